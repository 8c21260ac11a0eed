/*
 * Casts the current popup to PVEWindow and highlights its getBtn view through cpGameUI with the
 * btn_click tip. onDestory clicks that button, and clickDelayMillis returns 500.
 */
package com.master.ballui.ui.guide.Step100001;

import com.master.ball.ui.window.BaseGuide;
import com.master.ballui.R;
import com.master.ballui.ui.window.PVEWindow;

public class Step_5 extends BaseGuide {
    private PVEWindow scene;

    @Override
    protected void onDestory() {
        scene.getBtn().performClick();
    }

    @Override
    protected String setTip() {
        return resStr(R.string.btn_click);
    }

    @Override
    protected void setUI() {
        scene = (PVEWindow) controller.getCurPopupUI();
        // The cast throws ClassCastException if the current popup is not a PVEWindow.
        cpGameUI(scene.getBtn(), 0, -160, -35);
    }

    @Override
    protected long clickDelayMillis() {
        return 500;
    }
}
