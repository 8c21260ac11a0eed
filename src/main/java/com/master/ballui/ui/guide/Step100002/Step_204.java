/*
 * Targets low_star_card_checkbox with the step_02_204 tip. onDestory calls performClick on it, the
 * same view that setUI passed to cpGameUI.
 */
package com.master.ballui.ui.guide.Step100002;

import com.master.ball.ui.window.BaseGuide;
import com.master.ballui.R;

public class Step_204 extends BaseGuide {

    @Override
    protected void onDestory() {
        controller.findViewById(R.id.low_star_card_checkbox).performClick();
    }

    @Override
    protected String setTip() {
        return resStr(R.string.step_02_204);
    }

    @Override
    protected void setUI() {
        cpGameUI(controller.findViewById(R.id.low_star_card_checkbox), 1, 150, -32);
    }
}
