/*
 * Highlights btnStrengthItem with the step_02_203 tip and clicks it in onDestory. It passes
 * cpGameUI the same values as Step_205.
 */
package com.master.ballui.ui.guide.Step100002;

import com.master.ball.ui.window.BaseGuide;
import com.master.ballui.R;

public class Step_203 extends BaseGuide {
    @Override
    protected void onDestory() {
        controller.findViewById(R.id.btnStrengthItem).performClick();
    }

    @Override
    protected String setTip() {
        return resStr(R.string.step_02_203);
    }

    @Override
    protected void setUI() {
        cpGameUI(controller.findViewById(R.id.btnStrengthItem), 1, 122, -32);
    }
}
