/*
 * Full-screen prompt with two buttons. Cancel calls openSecretary(10002) and pay opens the
 * recharge window, and either one then closes the prompt.
 */
package com.master.ballui.ui.alert;

import android.view.View;

import com.master.ball.ui.alert.Alert;
import com.master.ballui.R;

/**
 * 收费提示窗口
 */
public class PayPromptAlert extends Alert implements View.OnClickListener {
	protected View window;
	
	public PayPromptAlert() {
		window = controller.inflate(R.layout.not_enough_diamond_layout);
		window.findViewById(R.id.cancelBtn).setOnClickListener(this);
		window.findViewById(R.id.payBtn).setOnClickListener(this);
	}

	public void open(){
		show(window);
	}

	@Override
	protected int closeBt() {
		return 0;
	}

	protected boolean isAnim() {
		return false;
	}
	@Override
	protected boolean fillScreen() {
		return true;
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.cancelBtn){
			controller.openSecretary(10002);
		}else if(v.getId() == R.id.payBtn){
			controller.openChargeMoneyWindow();
			
		}
		// Runs for every click, so both buttons close the prompt after their action.
		this.dismiss();
	}
	
}
