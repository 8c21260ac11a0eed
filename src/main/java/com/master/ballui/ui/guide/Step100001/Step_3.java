/*
 * Passes the barMatchTable view to cpGameUI with the step_01_3 tip. onDestory clicks that same
 * view, looking it up again by id.
 */
package com.master.ballui.ui.guide.Step100001;

import com.master.ball.ui.window.BaseGuide;
import com.master.ballui.R;

public class Step_3 extends BaseGuide {
    @Override
    protected void onDestory() {
        // performClick runs the view's click listener as if the player had tapped it.
        controller.findViewById(R.id.barMatchTable).performClick();
    }

    @Override
    protected String setTip() {
        return resStr(R.string.step_01_3);
    }

    @Override
    protected void setUI() {
        cpGameUI(controller.findViewById(R.id.barMatchTable), 0, -300, -10);
    }
}
