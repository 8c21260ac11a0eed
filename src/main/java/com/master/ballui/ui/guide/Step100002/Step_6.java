/*
 * Shows the step_02_6 message through setMsgTip with no tip and fillScreen false. Unlike Step_1 it
 * does not override runDelayMillis, and onDestory does nothing.
 */
package com.master.ballui.ui.guide.Step100002;

import com.master.ball.ui.window.BaseGuide;
import com.master.ballui.R;

public class Step_6 extends BaseGuide {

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
        setMsgTip(resStr(R.string.step_02_6));
    }

}
