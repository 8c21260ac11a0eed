/*
 * Shows a prompt with two buttons, and both close the alert. The get button first opens the charge
 * money window.
 */
package com.master.ballui.ui.alert;

import android.view.View;

import com.master.ball.ui.alert.Alert;
import com.master.ballui.R;

public class ChargeGuideAlert extends Alert implements View.OnClickListener {
	private View window = controller.inflate(R.layout.charge_guide_layout);

	public ChargeGuideAlert() {
		window.findViewById(R.id.vipCloseAlert).setOnClickListener(this);
		window.findViewById(R.id.getVipBtn).setOnClickListener(this);
	}

	public void open() {
		show(window);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.vipCloseAlert) {
			dismiss();
		} else if (v.getId() == R.id.getVipBtn) {
			// Opens the charge window before dismissing this alert.
			controller.openChargeMoneyWindow();
			dismiss();
		}
	}

	@Override
	protected int closeBt() {
		return R.id.vipCloseAlert;
	}

	@Override
	protected boolean fillScreen() {
		return true;
	}

}
