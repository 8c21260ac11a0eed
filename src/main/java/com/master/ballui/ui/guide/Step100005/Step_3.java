/*
 * Guide step that highlights barActivity with the step_05_3 tip. Its onDestory clicks barActivity,
 * which carries the player into the next screen.
 */
package com.master.ballui.ui.guide.Step100005;

import com.master.ball.ui.window.BaseGuide;
import com.master.ballui.R;

public class Step_3 extends BaseGuide {

	@Override
	protected void onDestory() {
		controller.findViewById(R.id.barActivity).performClick();
	}
	
	@Override
	protected String setTip() {
		return resStr(R.string.step_05_3);
	}
	
	@Override
	protected void setUI() {
		cpGameUI(controller.findViewById(R.id.barActivity),1,80,-18);
	}
}
