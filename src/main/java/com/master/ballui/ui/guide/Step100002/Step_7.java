/*
 * Highlights the barTask view with the step_02_7 tip and clicks it in onDestory. It passes
 * cpGameUI the same values as the barShop step in Step_2.
 */
package com.master.ballui.ui.guide.Step100002;

import com.master.ball.ui.window.BaseGuide;
import com.master.ballui.R;

public class Step_7 extends BaseGuide {

    @Override
    protected void onDestory() {
        controller.findViewById(R.id.barTask).performClick();
    }

    @Override
    protected String setTip() {
        return resStr(R.string.step_02_7);
    }

    @Override
    protected void setUI() {
        cpGameUI(controller.findViewById(R.id.barTask), 0, -230, -20);
    }
}
