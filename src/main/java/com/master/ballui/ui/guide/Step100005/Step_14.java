/*
 * Guide step that highlights the guide view of the current ArenaWindow popup with the step_05_14
 * tip. Its onDestory clicks that same view.
 */
package com.master.ballui.ui.guide.Step100005;

import com.master.ball.ui.window.BaseGuide;
import com.master.ballui.R;
import com.master.ballui.ui.window.ArenaWindow;

public class Step_14 extends BaseGuide {
	
	private ArenaWindow view;
	
	@Override
	protected void onDestory() {
		view.getGuide().performClick();
	}
	
	@Override
	protected String setTip() {
		return resStr(R.string.step_05_14);
	}
	
	@Override
	protected void setUI() {
		view = (ArenaWindow) controller.getCurPopupUI();
		// The highlight goes through window.post instead of running at once, so view.getGuide() is
		// only read when the Runnable runs.
		window.post(new Runnable() {
			@Override
			public void run() {
				cpGameUI(view.getGuide(),0,-480,-25);
			}
		});
	}
}
