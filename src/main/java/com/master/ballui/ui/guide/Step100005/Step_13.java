/*
 * Guide step that highlights barTask with the step_02_7 tip, the same text Step_61 uses. Its
 * onDestory clicks barTask.
 */
package com.master.ballui.ui.guide.Step100005;

import com.master.ball.ui.window.BaseGuide;
import com.master.ballui.R;

public class Step_13 extends BaseGuide {

	@Override
	protected void onDestory() {
		controller.findViewById(R.id.barTask).performClick();
	}
	
	@Override
	protected String setTip() {
		return resStr(R.string.step_02_7);
	}
	
	@Override
	protected void setUI() {
		cpGameUI(controller.findViewById(R.id.barTask),0,-170,-18);
	}
}
