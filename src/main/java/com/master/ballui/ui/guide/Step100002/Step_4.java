/*
 * Highlights the buy view with the step_02_4 tip. onDestory then calls ShopWindow.buy on the
 * current popup instead of clicking that view.
 */
package com.master.ballui.ui.guide.Step100002;

import com.master.ball.ui.window.BaseGuide;
import com.master.ballui.R;
import com.master.ballui.ui.window.ShopWindow;

public class Step_4 extends BaseGuide {

    @Override
    protected void onDestory() {
        ((ShopWindow) controller.getCurPopupUI()).buy();
    }

    @Override
    protected String setTip() {
        return resStr(R.string.step_02_4);
    }

    @Override
    protected void setUI() {
        cpGameUI(controller.findViewById(R.id.buy), 1, 150, -30);
    }
}
