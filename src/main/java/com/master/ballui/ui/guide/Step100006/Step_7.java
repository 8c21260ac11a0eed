/*
 * Message-only guide step: setUI shows a daily-task prompt through setMsgTip, the tip is empty,
 * fillScreen returns false and onDestory does nothing.
 */
package com.master.ballui.ui.guide.Step100006;

import com.master.ball.ui.window.BaseGuide;

public class Step_7 extends BaseGuide {
	@Override
	protected void onDestory() {

	}

	@Override
	protected boolean fillScreen() {
		return false;
	}

	@Override
	protected String setTip() {
		return "";
	}

	@Override
	protected void setUI() {
		setMsgTip("完成任务会有不少奖励，每天都要做哦。");
	}
}
