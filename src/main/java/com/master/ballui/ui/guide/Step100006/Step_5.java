/*
 * Guide step on the PVP result preview: setUI gets the alert from Config.getGameUI by key
 * resultPreviewAlert and MainActivity, passes its guide view to cpGameUI, and onDestory clicks
 * that view.
 */
package com.master.ballui.ui.guide.Step100006;

import com.master.ball.config.Config;
import com.master.ball.ui.window.BaseGuide;
import com.master.ballui.activity.MainActivity;
import com.master.ballui.ui.alert.PvpResultPreviewAlert;

public class Step_5 extends BaseGuide {
	private PvpResultPreviewAlert view;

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
		view = (PvpResultPreviewAlert) Config.getGameUI("resultPreviewAlert",
				MainActivity.class);
		cpGameUI(view.getGuide(), 1, 125, -32);
	}
}
