/*
 * Runs a two-step password recovery by phone: one button requests an SMS code for a typed number,
 * and the other submits that code with a new password. A successful code request saves the phone
 * under the preference key phone_retrieve. The reset step reads the number back from that key
 * rather than from the input field, so a reset needs a stored number. Closing the alert runs the
 * caller's callback and then opens the login alert.
 */
package com.master.ballui.ui.alert;

import android.view.View;
import android.widget.EditText;

import com.master.ball.access.PrefAccess;
import com.master.ball.config.Config;
import com.master.ball.exception.GameException;
import com.master.ball.invoker.BaseInvoker;
import com.master.ball.ui.alert.Alert;
import com.master.ball.utils.PublicUtil;
import com.master.ball.utils.StringUtil;
import com.master.ball.utils.VerifyUtil;
import com.master.ball.utils.ViewUtil;
import com.master.ballui.R;
import com.master.ballui.biz.GameBiz;

public class RetrieveTip extends Alert implements View.OnClickListener {
	private static int LAYOUT = R.layout.retrieve_alert;
	private com.master.ball.thread.CallBack call;
	private View content;
	private String phone;
	private EditText verifi;// 验证码
	private String newPwd;
	private short verifiCode;

	public RetrieveTip(com.master.ball.thread.CallBack call) {
		this.call = call;
		content = controller.inflate(LAYOUT);
		ViewUtil.setText(content.findViewById(R.id.alert_title), controller.getResources().getString(R.string.retriever));
		content.findViewById(R.id.recve).setOnClickListener(this);
		verifi = (EditText) content.findViewById(R.id.verifi);
		content.findViewById(R.id.send).setOnClickListener(this);
	}

	public void open() {
		show(content);
	}

	@Override
	protected int closeBt() {
		return R.id.clostAlert;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.recve) {
			// The phone format is checked locally before any request is made.
			phone = ViewUtil.getText(content, R.id.phone);
			if (VerifyUtil.isMobileNO(phone)) {
				new RetrieveInvoket().start();
			} else {
				controller.alert(controller.getResources().getString(R.string.phone_format_is_error));
			}
		}
		if (v.getId() == R.id.send) {
			EditText etVerifi = (EditText) content.findViewById(R.id.verifi);
			EditText etPsw = (EditText) content.findViewById(R.id.newPwd);
			newPwd = etPsw.getText().toString().trim();
			// This local shadows the verifi field, which is the EditText that the SMS auto-fill
			// writes into.
			String verifi = etVerifi.getText().toString().trim();
			if (StringUtil.isNull(verifi)) {// 验证码不能为空
				controller.alert(controller.getResources().getString(R.string.verifi_not_null));
				etVerifi.requestFocus();
			} else if (StringUtil.isNull(newPwd)) {// 密码不能为空
				controller.alert(controller.getResources().getString(R.string.new_password_is_not_empty));
				etPsw.requestFocus();
			} else if (newPwd.length() >= 6 && newPwd.length() <= 12) {
				if (!VerifyUtil.isMatchNumChar(newPwd)) {// 密码格式不正确
					Config.getController().alert(controller.getResources().getString(R.string.password_tips), false);
					etPsw.requestFocus();
				} else if (StringUtil.isNull(PrefAccess.readStringData("phone_retrieve"))) {
					controller.alert(controller.getResources().getString(R.string.bind_phone_error));// 发送的手机号不正确
				} else {
					try {
						// The code must fit a short: values above 32767, such as 123456, throw and
						// get the format alert.
						verifiCode = Short.parseShort(verifi);
					} catch (NumberFormatException e) {
						controller.alert("验证码格式不正确");
						etVerifi.requestFocus();
						return;
					}
					new VerifiInvoker().start();
				}
			} else {
				Config.getController().alert(controller.getResources().getString(R.string.pass_lenth_incorrect), false);
				etPsw.requestFocus();
			}
		}
	}

	class RetrieveInvoket extends BaseInvoker {

		@Override
		protected String failMsg() {
			return controller.getResources().getString(R.string.load_data_failed);
		}

		@Override
		protected void fire() throws GameException {
			GameBiz.getInstance().recvRetrieveVerifi(phone, this);
		}

		@Override
		protected String loadingMsg() {
			return controller.getResources().getString(R.string.loading_data);
		}

		@Override
		protected void onOK() {
			// Stored before the notice so the reset step uses this number even if the field is
			// edited later.
			PrefAccess.writeStringData("phone_retrieve", phone);
			controller.alert("您的验证码已经通过短信发送", true, new com.master.ball.thread.CallBack() {

				@Override
				public void onCall() {
					// After the user closes the notice, AutoRetrieve is shown. Its callback copies
					// Config.verifiCode into the code field.
					new AutoRetrieve(new com.master.ball.thread.CallBack() {
						@Override
						public void onCall() {
							ViewUtil.setText(verifi, Config.verifiCode);
						}
					}).show();
				}
			});
		}

	}
	
	@Override
	protected void doOnDismiss() {
		call.onCall();
		controller.openLoginAlert();
	}
	
	class  VerifiInvoker  extends BaseInvoker{

		 private String phone;
		/**
		 * The number is read when the invoker is built, at the click that passed all checks.
		 */
		public VerifiInvoker() {
			phone = PrefAccess.readStringData("phone_retrieve");
		}
		@Override
		protected String failMsg() {
			return "重置密码中，请重试...";
		}

		@Override
		protected void fire() throws GameException {
			GameBiz.getInstance().retrieveAccount(phone, newPwd, verifiCode, this);
		}

		@Override
		protected String loadingMsg() {
			return "重置密码中，请稍等...";
		}
		
		@Override
		protected void onOK() {
			// The recovered phone and new password are saved as the stored login credentials
			// before the success alert closes the dialog.
			PublicUtil.writeDataToSharedPreferences("lechao_basketball_account", phone);
			PublicUtil.writeDataToSharedPreferences("lechao_basketball_password", newPwd);
			controller.alert("重置密码成功",true, new com.master.ball.thread.CallBack() {
				@Override
				public void onCall() {
					dismiss();
				}
			});
		}
		
	}

}
