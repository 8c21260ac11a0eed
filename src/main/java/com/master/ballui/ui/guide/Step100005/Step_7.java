/*
 * Guide step that calls formBarToRight on the current MainWindow popup and highlights its
 * getGuide(4) view with the add_bench_player tip. Its onDestory clicks that view.
 */
package com.master.ballui.ui.guide.Step100005;

import com.master.ball.ui.window.BaseGuide;
import com.master.ballui.R;
import com.master.ballui.ui.window.MainWindow;

public class Step_7 extends BaseGuide {

	private MainWindow scene;
	@Override
	protected void onDestory() {
		scene.getGuide(4).performClick();
	}
	
	@Override
	protected String setTip() {
		return resStr(R.string.add_bench_player);
	}
	
	@Override
	protected void setUI() {
		
		scene = (MainWindow) controller.getCurPopupUI();
		// formBarToRight runs before cpGameUI, so the highlight is placed after the form bar has
		// been moved.
		scene.formBarToRight();
		cpGameUI(scene.getGuide(4),0,-230,-12);
	
	}
}
