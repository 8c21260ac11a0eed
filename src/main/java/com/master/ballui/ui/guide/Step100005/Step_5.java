/*
 * Guide step that highlights btnStar4 with the step_05_5 tip. Its onDestory clicks btnStar4, so
 * the guide goes on from that button.
 */
package com.master.ballui.ui.guide.Step100005;

import com.master.ball.ui.window.BaseGuide;
import com.master.ballui.R;

public class Step_5 extends BaseGuide {

	@Override
	protected void onDestory() {
		controller.findViewById(R.id.btnStar4).performClick();
	}
	
	@Override
	protected String setTip() {
		return resStr(R.string.step_05_5);
	}
	
	@Override
	protected void setUI() {
		cpGameUI(controller.findViewById(R.id.btnStar4),0,-230,60);
	}
}
