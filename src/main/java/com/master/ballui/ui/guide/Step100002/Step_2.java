/*
 * Highlights the barShop view with the step_02_2 tip and clicks it in onDestory. Each method looks
 * the view up by id separately.
 */
package com.master.ballui.ui.guide.Step100002;

import com.master.ball.ui.window.BaseGuide;
import com.master.ballui.R;

public class Step_2 extends BaseGuide {

    @Override
    protected void onDestory() {
        controller.findViewById(R.id.barShop).performClick();
    }

    @Override
    protected String setTip() {
        return resStr(R.string.step_02_2);
    }

    @Override
    protected void setUI() {
        cpGameUI(controller.findViewById(R.id.barShop), 0, -230, -20);
    }
}
