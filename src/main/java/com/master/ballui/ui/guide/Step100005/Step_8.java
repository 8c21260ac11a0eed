/*
 * Guide step on the current FormPosInfoWindow popup: it highlights getEqListView(0) with the
 * step_05_8 tip, and its onDestory clicks that view.
 */
package com.master.ballui.ui.guide.Step100005;

import com.master.ball.ui.window.BaseGuide;
import com.master.ballui.R;
import com.master.ballui.ui.window.FormPosInfoWindow;

public class Step_8 extends BaseGuide {

	private FormPosInfoWindow scene ;
	
	@Override
	protected void onDestory() {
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
		// When getEqListView(0) is null there is no view to highlight, so step_05_8_1 is shown as
		// a message instead; the check in onDestory then skips the click.
		if (scene.getEqListView(0) != null) {
			cpGameUI(scene.getEqListView(0),0,-230,-15);
		} else {
			setMsgTip(resStr(R.string.step_05_8_1));
		}
	}
}
