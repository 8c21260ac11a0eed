/*
 * Guide step that highlights the guide view of the current popup with the step_05_4 tip. Its
 * onDestory clicks that view.
 */
package com.master.ballui.ui.guide.Step100005;

import com.master.ball.ui.window.BaseGuide;
import com.master.ballui.R;
import com.master.ballui.ui.window.ActivateWindow;

public class Step_4 extends BaseGuide {
	
	private ActivateWindow scene;
	
	@Override
	protected void onDestory() {
		scene.getGuide().performClick();
	}
	
	@Override
	protected String setTip() {
		return resStr(R.string.step_05_4);
	}
	
	@Override
	protected void setUI() {
		// The cast throws if the open popup is not an ActivateWindow. The stored scene lets
		// onDestory click the same view that setUI highlighted.
		scene = (ActivateWindow)controller.getCurPopupUI();
		cpGameUI(scene.getGuide(),0,-230,60);
	}
}
