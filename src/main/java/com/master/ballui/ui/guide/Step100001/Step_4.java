/*
 * Takes the current popup as a PVEWindow in setUI and hands its getGuide view to cpGameUI.
 * onDestory reports a click on that view through onItemClick, and clickDelayMillis is 300.
 */
package com.master.ballui.ui.guide.Step100001;

import com.master.ball.ui.window.BaseGuide;
import com.master.ballui.R;
import com.master.ballui.ui.window.PVEWindow;

public class Step_4 extends BaseGuide {
    /**
     * Set only by setUI and dereferenced by onDestory, so setUI must run first.
     */
    private PVEWindow scene;

    @Override
    protected void onDestory() {
        scene.onItemClick(null, scene.getGuide(), 0, 0);
    }

    @Override
    protected String setTip() {
        return resStr(R.string.step_01_4);
    }

    @Override
    protected void setUI() {
        scene = (PVEWindow) controller.getCurPopupUI();
        cpGameUI(scene.getGuide(), 0, -210, -18);
    }

    @Override
    protected long clickDelayMillis() {
        return 300;
    }
}
