/*
 * Highlights btnBack with the step_02_206 tip. onDestory clicks back twice and then calls
 * controller.updateMap.
 */
package com.master.ballui.ui.guide.Step100002;

import com.master.ball.ui.window.BaseGuide;
import com.master.ballui.R;

public class Step_206 extends BaseGuide {
    @Override
    protected void onDestory() {
        // go back twice to return to the map
        controller.findViewById(R.id.btnBack).performClick();
        // Looks the button up again rather than reusing the first result, so it clicks whichever
        // view has this id after the first click.
        controller.findViewById(R.id.btnBack).performClick();
        controller.updateMap();
    }

    @Override
    protected String setTip() {
        return resStr(R.string.step_02_206);
    }

    @Override
    protected void setUI() {
        cpGameUI(controller.findViewById(R.id.btnBack), 1, 80, -30);
    }
}
