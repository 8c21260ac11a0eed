/*
 * Guide step on the task list popup: setUI takes the current popup as TaskListWindow and passes
 * its button view to cpGameUI; onDestory clicks that button, so setUI must run first.
 */
package com.master.ballui.ui.guide.Step100006;

import com.master.ball.config.Config;
import com.master.ball.ui.window.BaseGuide;
import com.master.ballui.activity.MainActivity;
import com.master.ballui.ui.alert.TaskListWindow;

public class Step_8 extends BaseGuide {
	private TaskListWindow scene;
	@Override
	protected void onDestory() {
		scene.getButtonView().performClick();
	}

	@Override
	protected String setTip() {
		return "点击领取任务";
	}

	@Override
	protected void setUI() {
		scene = (TaskListWindow) controller.getCurPopupUI();
		cpGameUI(scene.getButtonView(), 0, -220, -30);
	}
}
