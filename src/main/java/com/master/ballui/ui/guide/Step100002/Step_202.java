/*
 * Casts the current popup to MainWindow and passes its getGuide(4) view to cpGameUI with the
 * step_02_202 tip. onDestory clicks that same view.
 */
package com.master.ballui.ui.guide.Step100002;

import com.master.ball.ui.window.BaseGuide;
import com.master.ballui.R;
import com.master.ballui.ui.window.MainWindow;

public class Step_202 extends BaseGuide {

    private MainWindow scene;

    @Override
    protected void onDestory() {
        // Uses the same argument, 4, as setUI so that the clicked view is the highlighted one.
        scene.getGuide(4).performClick();
    }

    @Override
    protected String setTip() {
        return resStr(R.string.step_02_202);
    }

    @Override
    protected void setUI() {
        scene = (MainWindow) controller.getCurPopupUI();
        cpGameUI(scene.getGuide(4), 1, 70, -18);
    }
}
