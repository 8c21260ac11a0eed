/*
 * Guide step that highlights btnBack with the goback tip, with the same cpGameUI values as Step_6.
 * Its onDestory clicks btnBack.
 */
package com.master.ballui.ui.guide.Step100005;

import com.master.ball.ui.window.BaseGuide;
import com.master.ballui.R;

public class Step_50 extends BaseGuide {
	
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
		cpGameUI(controller.findViewById(R.id.btnBack),0,-200,-20);
	}
}
