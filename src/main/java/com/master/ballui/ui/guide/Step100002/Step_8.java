/*
 * Casts the current popup to TaskListWindow and highlights its getButtonView with the step_02_8
 * tip. onDestory clicks that view.
 */
package com.master.ballui.ui.guide.Step100002;

import com.master.ball.ui.window.BaseGuide;
import com.master.ballui.R;
import com.master.ballui.ui.alert.TaskListWindow;

public class Step_8 extends BaseGuide {

    /**
     * Set in setUI and read by onDestory, which throws NullPointerException if setUI has not run.
     */
    private TaskListWindow scene;

    @Override
    protected void onDestory() {
        scene.getButtonView().performClick();
    }

    @Override
    protected String setTip() {
        return resStr(R.string.step_02_8);
    }

    @Override
    protected void setUI() {
        scene = (TaskListWindow) controller.getCurPopupUI();
        cpGameUI(scene.getButtonView(), 0, -280, -25);
    }
}
