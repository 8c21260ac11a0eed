/*
 * Guide step aimed at the task bar button: setUI passes it to cpGameUI with offsets, and onDestory
 * performs a click on it.
 */
package com.master.ballui.ui.guide.Step100006;

import com.master.ball.ui.window.BaseGuide;
import com.master.ballui.R;

public class Step_10 extends BaseGuide {
	@Override
	protected void onDestory() {
		controller.findViewById(R.id.barTask).performClick();
	}

	@Override
	protected String setTip() {
		return "点击任务";
	}

	@Override
	protected void setUI() {
		cpGameUI(controller.findViewById(R.id.barTask), 0, -170, -18);
	}
}
