/*
 * Guide step that highlights the meet view with the step_04_402 tip, the same text Step_402 uses.
 * Its onDestory clicks that same meet view.
 */
package com.master.ballui.ui.guide.Step100004;

import com.master.ball.ui.window.BaseGuide;
import com.master.ballui.R;

public class Step_403 extends BaseGuide {

	@Override
	protected void onDestory() {
		controller.findViewById(R.id.meet).performClick();;
	}
	
	@Override
	protected String setTip() {
		return resStr(R.string.step_04_402);
	}
	
	@Override
	protected void setUI() {
		cpGameUI(controller.findViewById(R.id.meet),0,-230,-30);
	}
}
