/*
 * Guide step that shows a message only: step_05_63 through setMsgTip. Its tip is empty, its
 * onDestory does nothing, and fillScreen returns false.
 */
package com.master.ballui.ui.guide.Step100005;

import com.master.ball.ui.window.BaseGuide;
import com.master.ballui.R;

public class Step_63 extends BaseGuide {

	@Override
	protected String setTip() {
		return "";
	}

	@Override
	protected void setUI() {
		setMsgTip(resStr(R.string.step_05_63));
	}

	@Override
	protected void onDestory() {
		
	}
	
	@Override
	protected boolean fillScreen() {
		return false;
	}
	
	/**
	 * Returns 0 here, while the other message-only steps in this package keep the runDelayMillis
	 * they inherit.
	 */
	@Override
	protected long runDelayMillis() {
		return 0;
	}
}
