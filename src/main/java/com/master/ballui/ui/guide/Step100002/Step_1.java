/*
 * Opening message of this sequence: shows step_02_1 through setMsgTip with an empty tip,
 * fillScreen false and runDelayMillis 0. It targets no view, so onDestory has nothing to click.
 */
package com.master.ballui.ui.guide.Step100002;

import com.master.ball.ui.window.BaseGuide;
import com.master.ballui.R;

public class Step_1 extends BaseGuide {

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
        setMsgTip(resStr(R.string.step_02_1));
    }

    @Override
    protected long runDelayMillis() {
        return 0;
    }
}
