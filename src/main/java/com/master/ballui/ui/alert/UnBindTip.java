/*
 * Asks for a phone number and, if it passes the mobile-number check, unbinds the account on the
 * server. The number is kept in a field so the invoker can read it when it fires. On success the
 * stored phone is cleared, the caller's callback runs, the alert closes and a confirmation message
 * appears.
 */
package com.master.ballui.ui.alert;

import android.view.View;
import android.view.View.OnClickListener;

import com.master.ball.exception.GameException;
import com.master.ball.invoker.BaseInvoker;
import com.master.ball.thread.CallBack;
import com.master.ball.ui.alert.Alert;
import com.master.ball.utils.VerifyUtil;
import com.master.ball.utils.ViewUtil;
import com.master.ballui.R;
import com.master.ballui.biz.GameBiz;
import com.master.ballui.model.Account;

public class UnBindTip extends Alert implements OnClickListener {

	private static int LAYOUT = R.layout.unbind_alert;
	private View content;
	private String phone;
	private CallBack call;

	/**
	 * call must not be null, because onOK calls it without a check.
	 */
	public UnBindTip(CallBack call) {
		this.call = call;
		content = controller.inflate(LAYOUT);
		ViewUtil.setText(content.findViewById(R.id.alert_title), controller.getResources().getString(R.string.unbindAccount));
		content.findViewById(R.id.relieve).setOnClickListener(this);
	}

	public void open(){
		show(content);
	}

	@Override
	protected int closeBt() {
		return R.id.clostAlert;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.relieve) {
			phone = ViewUtil.getText(content, R.id.phone);
			// An invalid number only shows a message; the alert stays open and nothing is sent.
			if (VerifyUtil.isMobileNO(phone)) {
				new UnBindInvoket().start();
			}else {
				controller.alert("手机格式不正确");
			}
		}
	}

	class UnBindInvoket extends BaseInvoker {

		@Override
		protected String failMsg() {
			return controller.getResources().getString(
					R.string.load_data_failed);
		}

		@Override
		protected void fire() throws GameException {
			GameBiz.getInstance().UnBindAccount(Account.user.getId(), phone,
					this);
		}

		@Override
		protected String loadingMsg() {
			return controller.getResources().getString(R.string.loading_data);
		}

		@Override
		protected void onOK() {
			Account.user.setPhone("");
			call.onCall();
			dismiss();
			controller.alert("解除成功");
		}

	}

}
