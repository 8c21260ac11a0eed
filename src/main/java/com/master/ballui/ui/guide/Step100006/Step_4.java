/*
 * Guide step on the challenge popup: setUI takes the current popup as ChallengeWindow and posts a
 * cpGameUI call on its guide view; onDestory clicks that view, so setUI must run first.
 */
package com.master.ballui.ui.guide.Step100006;

import com.master.ball.ui.window.BaseGuide;
import com.master.ballui.ui.window.ChallengeWindow;

public class Step_4 extends BaseGuide {
	private ChallengeWindow view;
	@Override
	protected void onDestory() {
		view.getGuide().performClick();
	}
	@Override
	protected String setTip() {
		return "点击";
	}

	@Override
	protected void setUI() {
		view = (ChallengeWindow) controller.getCurPopupUI();
		window.post(new Runnable() {
			@Override
			public void run() {
				cpGameUI(view.getGuide(), 1, 100, -32);
			}
		});
	}
}
