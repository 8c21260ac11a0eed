/*
 * Shows the step_01_2 message through setMsgTip, with an empty tip, fillScreen false and
 * runDelayMillis 0. It highlights no view and onDestory does nothing, like Step_1 but without the
 * nickname substitution.
 */
package com.master.ballui.ui.guide.Step100001;

import com.master.ball.ui.window.BaseGuide;
import com.master.ballui.R;

public class Step_2 extends BaseGuide {

    @Override
    protected void onDestory() {

    }

    @Override
    protected boolean fillScreen() {
        return false;
    }

    @Override
    protected String setTip() {
        return "";
    }

    @Override
    protected void setUI() {
        setMsgTip(resStr(R.string.step_01_2));
    }

    @Override
    protected long runDelayMillis() {
        return 0;
    }
}
