/*
 * Detail page with buttons that open further popups on top of it without closing it: btn1 opens
 * MaydayAlert and btn2 opens MaydayLoginAlert.
 */
package com.master.ballui.ui.alert;

import android.view.View;

import com.master.ball.config.Config;
import com.master.ball.ui.alert.Alert;
import com.master.ballui.R;
import com.master.ballui.ui.window.tabwindow.MaydayLoginAlert;

/**
 * 详情页面
 *
 */
public class Detailed51Alert extends Alert implements View.OnClickListener{

	/**
	 * The layout is inflated once, when the field is set, and the same view is shown on every call
	 * to show.
	 */
	private View window = Config.getController().inflate(R.layout.mayday_detaile_alert);
	
	public Detailed51Alert() {
		window.findViewById(R.id.btn1).setOnClickListener(this);
		window.findViewById(R.id.btn2).setOnClickListener(this);
		window.findViewById(R.id.btn3).setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn1) {
			new MaydayAlert().show();;
		}
		if (v.getId() == R.id.btn2) {
			new MaydayLoginAlert().show();
		}
		if (v.getId() == R.id.btn3) {
		}
	}
	
	public void show() {
		show(window);
	}
	
	@Override
	protected int closeBt() {
		return R.id.clostAlert;
	}
}
