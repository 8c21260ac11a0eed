/*
 * Shows a fixed illustration layout for daily tasks over a semi-transparent black backdrop, closed
 * by its close button.
 */
package com.master.ballui.ui.alert;

import android.view.View;

import com.master.ball.ui.alert.Alert;
import com.master.ballui.R;

public class DailyTaskIllustration extends Alert {
	
	private View window = controller.inflate(R.layout.layout_dailytask_illustration);
	
	public DailyTaskIllustration() {
		//设置透明黑色背景
		View tranBg = window.findViewById(R.id.tran_black_bg);
		// An alpha of 150 out of 255 lets the screen behind show partly through the backdrop.
		tranBg.getBackground().setAlpha(150);
	}
	
	@Override
	protected int closeBt() {
		return R.id.clostAlert;
	}
	
	public void open(){
		show(window);
	}
}
