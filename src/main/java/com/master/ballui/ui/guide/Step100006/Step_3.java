/*
 * Guide step aimed at the barChal button: setUI passes it to cpGameUI with offsets, and onDestory
 * performs a click on it.
 */
package com.master.ballui.ui.guide.Step100006;

import com.master.ball.ui.window.BaseGuide;
import com.master.ballui.R;

public class Step_3 extends BaseGuide {
	@Override
	protected void onDestory() {
		controller.findViewById(R.id.barChal).performClick();
	}

	@Override
	protected String setTip() {
		return "点击赏金战";
	}

	@Override
	protected void setUI() {
		cpGameUI(controller.findViewById(R.id.barChal), 1, 190, -10);
	}
}
