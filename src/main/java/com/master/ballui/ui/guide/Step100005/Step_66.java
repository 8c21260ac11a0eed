/*
 * Guide step that highlights getEqListView(0) of the current FormPosInfoWindow popup with the
 * step_05_8 tip. Its onDestory clicks that view.
 */
package com.master.ballui.ui.guide.Step100005;

import com.master.ball.ui.window.BaseGuide;
import com.master.ballui.R;
import com.master.ballui.ui.window.FormPosInfoWindow;

public class Step_66 extends BaseGuide {

	private FormPosInfoWindow scene ;
	
	@Override
	protected void onDestory() {
		// The click happens only when getEqListView(0) returns a view; on null, onDestory ends
		// without a click.
		if (scene.getEqListView(0) != null) {
			scene.getEqListView(0).performClick();
		}
	}
	
	@Override
	protected String setTip() {
		return resStr(R.string.step_05_8);
	}
	
	@Override
	protected void setUI() {
		scene = (FormPosInfoWindow) controller.getCurPopupUI();
		cpGameUI(scene.getEqListView(0),0,-230,-15);
	}
}
