/*
 * Guide step that shows the step_04_401 text through setMsgTip and returns an empty tip. Its
 * onDestory does nothing, and fillScreen returns false.
 */
package com.master.ballui.ui.guide.Step100004;

import com.master.ball.ui.window.BaseGuide;
import com.master.ballui.R;

public class Step_401 extends BaseGuide {

	@Override
	protected String setTip() {
		return "";
	}
	@Override
	protected void setUI() {
		setMsgTip(resStr(R.string.step_04_401));
	}

	@Override
	protected void onDestory() {
		
	}
	
	@Override
	protected boolean fillScreen() {
		return false;
	}
}
