/*
 * Guide step that highlights btnBack with the goback tip. Its onDestory clicks btnBack, so the
 * back action runs as if the player tapped it.
 */
package com.master.ballui.ui.guide.Step100005;

import com.master.ball.ui.window.BaseGuide;
import com.master.ballui.R;

public class Step_11 extends BaseGuide {
	
	@Override
	protected void onDestory() {
		controller.findViewById(R.id.btnBack).performClick();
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
