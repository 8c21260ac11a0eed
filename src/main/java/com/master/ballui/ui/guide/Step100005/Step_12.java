/*
 * Guide step that shows a message only: setUI sets the shared static Config.stepId to 0 and then
 * shows step_05_12 through setMsgTip. fillScreen returns false.
 */
package com.master.ballui.ui.guide.Step100005;

import com.master.ball.config.Config;
import com.master.ball.ui.window.BaseGuide;
import com.master.ballui.R;

public class Step_12 extends BaseGuide {

	@Override
	protected String setTip() {
		return "";
	}

	@Override
	protected void setUI() {
		Config.stepId = 0;
		setMsgTip(resStr(R.string.step_05_12));
	}

	@Override
	protected void onDestory() {

	}
	
	@Override
	protected boolean fillScreen() {
		return false;
	}
}
