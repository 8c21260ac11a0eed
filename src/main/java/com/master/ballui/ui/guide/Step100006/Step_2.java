/*
 * Message-only guide step: setUI shows an arena prompt through setMsgTip, the tip is empty,
 * fillScreen returns false and onDestory does nothing.
 */
package com.master.ballui.ui.guide.Step100006;

import com.master.ball.ui.window.BaseGuide;

public class Step_2 extends BaseGuide {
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
		setMsgTip("球队实力已经得到了极大提升，和其他玩家较量一下吧竞技场结束后");
	}
}
