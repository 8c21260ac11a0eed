/*
 * Guide step that highlights btnChangeItem with the step_05_9 tip and clicks it in onDestory.
 * Step_65 and Step_67 have the same body.
 */
package com.master.ballui.ui.guide.Step100005;

import com.master.ball.ui.window.BaseGuide;
import com.master.ballui.R;

public class Step_9 extends BaseGuide {

	@Override
	protected void onDestory() {
		controller.findViewById(R.id.btnChangeItem).performClick();
	}
	
	@Override
	protected String setTip() {
		return resStr(R.string.step_05_9);
	}
	
	@Override
	protected void setUI() {
		cpGameUI(controller.findViewById(R.id.btnChangeItem),1,122,-25);
	}
}
