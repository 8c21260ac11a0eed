/*
 * Guide step that takes the current popup as a TaskListWindow and highlights its button view with
 * the step_02_8 tip. Its onDestory clicks that button.
 */
package com.master.ballui.ui.guide.Step100005;

import com.master.ball.ui.window.BaseGuide;
import com.master.ballui.R;
import com.master.ballui.ui.alert.TaskListWindow;

public class Step_62 extends BaseGuide {
	/**
	 * setUI stores the popup here, so onDestory clicks the button of the same window.
	 */
	private TaskListWindow scene;
	
	@Override
	protected void onDestory() {
		scene.getButtonView().performClick();;
	}
	
	@Override
	protected String setTip() {
		return resStr(R.string.step_02_8);
	}
	
	@Override
	protected void setUI() {
		scene = (TaskListWindow)controller.getCurPopupUI();
		cpGameUI(scene.getButtonView(),0,-280,-25);
	}
}
