/*
 * Guide step that highlights the barArean view with the step_05_1 tip. Its onDestory asks the
 * controller to open the arena window.
 */
package com.master.ballui.ui.guide.Step100005;

import com.master.ball.ui.window.BaseGuide;
import com.master.ballui.R;

public class Step_1 extends BaseGuide {

	@Override
	protected void onDestory() {
		controller.openArenaWindow();
	}
	
	@Override
	protected String setTip() {
		return resStr(R.string.step_05_1);
	}
	
	@Override
	protected void setUI() {
		cpGameUI(controller.findViewById(R.id.barArean),0,-250,-20);
	}
}
