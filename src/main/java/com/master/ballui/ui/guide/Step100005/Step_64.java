/*
 * Guide step that highlights getGuide(1) of the current MainWindow popup with the step_05_64 tip.
 * Its onDestory clicks that same view.
 */
package com.master.ballui.ui.guide.Step100005;

import com.master.ball.ui.window.BaseGuide;
import com.master.ballui.R;
import com.master.ballui.ui.window.MainWindow;

public class Step_64 extends BaseGuide {
	
	private MainWindow scene;
	
	@Override
	protected void onDestory() {
		scene.getGuide(1).performClick();
	}
	
	@Override
	protected String setTip() {
		return resStr(R.string.step_05_64);
	}
	
	@Override
	protected void setUI() {
		scene = (MainWindow) controller.getCurPopupUI();
		cpGameUI(scene.getGuide(1),0,-230,-12);
	}
}
