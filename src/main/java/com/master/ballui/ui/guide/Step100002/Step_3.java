/*
 * Casts the current popup to ShopWindow in setUI and highlights its getGuide view with the
 * step_02_3 tip. onDestory clicks that view, and clickDelayMillis is 300.
 */
package com.master.ballui.ui.guide.Step100002;

import com.master.ball.ui.window.BaseGuide;
import com.master.ballui.R;
import com.master.ballui.ui.window.ShopWindow;

public class Step_3 extends BaseGuide {
    /**
     * Null until setUI runs; onDestory needs it to be set.
     */
    private ShopWindow scene;

    @Override
    protected void onDestory() {
        scene.getGuide().performClick();
    }

    @Override
    protected String setTip() {
        return resStr(R.string.step_02_3);
    }

    @Override
    protected void setUI() {
        scene = (ShopWindow) controller.getCurPopupUI();
        cpGameUI(scene.getGuide(), 0, -210, -10);
    }

    @Override
    protected long clickDelayMillis() {
        return 300;
    }
}
