/*
 * Guide step that highlights barTask with the step_02_7 tip, as Step_13 does but with other
 * cpGameUI offsets. Its onDestory clicks barTask.
 */
package com.master.ballui.ui.guide.Step100005;

import com.master.ball.ui.window.BaseGuide;
import com.master.ballui.R;

public class Step_61 extends BaseGuide {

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
		cpGameUI(controller.findViewById(R.id.barTask),0,-230,-15);
	}
}
