/*
 * Same pattern as Step_5, on the PVEWindow's getGuideAlert view with the txt_challenge tip. It
 * uses the same cpGameUI values and 500 delay, and onDestory clicks that view.
 */
package com.master.ballui.ui.guide.Step100001;

import com.master.ball.ui.window.BaseGuide;
import com.master.ballui.R;
import com.master.ballui.ui.window.PVEWindow;

public class Step_6 extends BaseGuide {
    /**
     * Assigned in setUI and read in onDestory; it stays null until setUI runs.
     */
    private PVEWindow scene;

    @Override
    protected void onDestory() {
        scene.getGuideAlert().performClick();
    }

    @Override
    protected String setTip() {
        return resStr(R.string.txt_challenge);
    }

    @Override
    protected void setUI() {
        scene = (PVEWindow) controller.getCurPopupUI();
        cpGameUI(scene.getGuideAlert(), 0, -160, -35);
    }

    @Override
    protected long clickDelayMillis() {
        return 500;
    }
}
