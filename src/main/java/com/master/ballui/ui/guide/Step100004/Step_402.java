/*
 * Guide step that highlights the barMeeting view with the step_04_402 tip through cpGameUI. Its
 * onDestory asks the controller to open the meet window.
 */
package com.master.ballui.ui.guide.Step100004;

import com.master.ball.ui.window.BaseGuide;
import com.master.ballui.R;

public class Step_402 extends BaseGuide {

	@Override
	protected void onDestory() {
		controller.openMeetWindow();
	}
	@Override
	protected String setTip() {
		return resStr(R.string.step_04_402);
	}
	@Override
	protected void setUI() {
		cpGameUI(controller.findViewById(R.id.barMeeting),0,-230,-10);
	}
}
