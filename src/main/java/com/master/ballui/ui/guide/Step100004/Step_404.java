/*
 * Guide step that points at btnBack with the goback tip. Its onDestory clicks that button and then
 * asks the controller to update the map, in that order.
 */
package com.master.ballui.ui.guide.Step100004;

import com.master.ball.ui.window.BaseGuide;
import com.master.ballui.R;

public class Step_404 extends BaseGuide {

	@Override
	protected void onDestory() {
		controller.findViewById(R.id.btnBack).performClick();
		controller.updateMap();
	}
	
	@Override
	protected String setTip() {
		return resStr(R.string.goback);
	}
	
	@Override
	protected void setUI() {
		cpGameUI(controller.findViewById(R.id.btnBack),1,80,-30);
	}
}
