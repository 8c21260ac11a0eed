/*
 * Message-only guide step: setUI shows a prompt about raising team strength through setMsgTip, the
 * tip is empty, fillScreen returns false and onDestory does nothing.
 */
package com.master.ballui.ui.guide.Step100006;

import com.master.ball.ui.window.BaseGuide;

public class Step_9 extends BaseGuide {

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
		setMsgTip("为了取得世界冠军，球队必须不断提升实力。副本、偶遇、竞技场、挑战、挖角等都是必点内容哦~");
	}
}
