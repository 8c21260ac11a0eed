/*
 * Highlights btnStartXunlian with the step_02_205 tip and clicks it in onDestory. It passes
 * cpGameUI the same values as Step_203.
 */
package com.master.ballui.ui.guide.Step100002;

import com.master.ball.ui.window.BaseGuide;
import com.master.ballui.R;

public class Step_205 extends BaseGuide {

    @Override
    protected void onDestory() {
        controller.findViewById(R.id.btnStartXunlian).performClick();
    }

    @Override
    protected String setTip() {
        return resStr(R.string.step_02_205);
    }

    @Override
    protected void setUI() {
        cpGameUI(controller.findViewById(R.id.btnStartXunlian), 1, 122, -32);
    }
}
