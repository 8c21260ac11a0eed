/*
 * Registration form with an account field and two password fields. The confirm button validates
 * the entries in a fixed order and only then starts RegisterInvoker, which sends account, password
 * and channel as a GET to the URL stored under "regist". A reply code of 0 caches the credentials
 * in shared preferences and dismisses the alert; any other code shows the server's desc text. Each
 * dismissal reopens the login alert and then runs the callback given to the constructor.
 */
package com.master.ballui.ui.alert;

import android.view.View;
import android.widget.EditText;

import com.master.ball.config.Config;
import com.master.ball.exception.GameException;
import com.master.ball.invoker.BaseShortInvoker;
import com.master.ball.thread.CallBack;
import com.master.ball.ui.alert.Alert;
import com.master.ball.utils.PublicUtil;
import com.master.ball.utils.StringUtil;
import com.master.ball.utils.VerifyUtil;
import com.master.ball.utils.ViewUtil;
import com.master.ballui.R;
import com.master.ballui.model.Account;
import com.master.ballui.network.HttpServerConnector;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterAlert extends Alert implements View.OnClickListener {

	private View window;
	private EditText etAccount,etPsw1,etPsw2;
	private CallBack call;
	/**
	 * call is kept for doOnDismiss, which runs it after the login alert is reopened.
	 */
	public RegisterAlert(CallBack call) {
		this.call = call;
		window = controller.inflate(R.layout.layout_register);
		ViewUtil.setBackground(window, R.id.alert_title, R.drawable.title_reg);
		etAccount = (EditText) window.findViewById(R.id.account);
		etPsw1 = (EditText) window.findViewById(R.id.password);
		etPsw2 = (EditText) window.findViewById(R.id.confirm_password);
		window.findViewById(R.id.confirm_register).setOnClickListener(this);
		window.findViewById(R.id.clostAlert).setOnClickListener(this);
		showEntry();
	}

	/**
	 * Sends the registration request; jsn holds the server reply from fire until onOK reads it.
	 */
	class RegisterInvoker extends BaseShortInvoker {

		private String username;
		private String password;
		private JSONObject jsn;

		public RegisterInvoker(String username, String password) {
			this.username = username;
			this.password = password;
		}

		@Override
		protected void fire() throws GameException {
			// acct and pass are the trimmed entries that passed validation; platform is the
			// configured channel.
			Map<String, String> params = new HashMap<String, String>();
			params.put("acct", this.username);
			params.put("pass", this.password);
			params.put("platform", Config.channel);
			jsn = HttpServerConnector.getGetResult(
					Account.urls.get("regist").getUrl(), params);
		}

		@Override
		protected void onOK() {
			try {
				// Code 0 means the account was created: name and password are stored and the alert
				// is dismissed, which triggers doOnDismiss. Any other code shows desc and keeps
				// the form open.
				if (0 == jsn.getInt("code")) {
					// 缓存
					PublicUtil.writeDataToSharedPreferences(
							"lechao_basketball_account", this.username);
					PublicUtil.writeDataToSharedPreferences(
							"lechao_basketball_password", this.password);
					RegisterAlert.this.dismiss();
				} else
					RegisterAlert.this.controller.alert(jsn.getString("desc"));
			} catch (JSONException e) {
				// A reply without code or desc is only printed; no alert is shown and the form
				// stays open.
				e.printStackTrace();
			}
		}

		@Override
		protected String failMsg() {
			return RegisterAlert.this.resStr(R.string.register_failure);
		}

		@Override
		protected String loadingMsg() {
			return RegisterAlert.this.resStr(R.string.register_ing);
		}
	}

	public void open() {
		show(window);
	}

	@Override
	protected int closeBt() {
		return R.id.clostAlert;
	}

	@Override
	protected void doOnDismiss() {
		controller.openLoginAlert();
		call.onCall();
	}
	
	@Override
	protected boolean isKey() {
		return true;
	}

	@Override
	public void onClick(View v) {

		// Checks stop at the first failure, which shows an alert and focuses the field to fix:
		// empty account, empty password, empty confirmation, mismatch, lengths, then allowed
		// characters.
		if (v.getId() == R.id.confirm_register) {
			String userName = etAccount.getText()
					.toString().trim();
			String userPwd = etPsw1.getText()
					.toString().trim();
			String confirmPwd = etPsw2.getText()
					.toString().trim();
			if (StringUtil.isNull(userName)) {
				Config.getController().alert(
						controller.getResources().getString(
								R.string.no_input_user_tips), false);
				etAccount.requestFocus();
			} else if (StringUtil.isNull(userPwd)) {
				Config.getController().alert(
						controller.getResources().getString(
								R.string.no_input_pass_tips), false);
				etPsw1.requestFocus();
			} else if (StringUtil.isNull(confirmPwd)) {
				Config.getController().alert(
						controller.getResources().getString(
								R.string.no_input_confirm_pass_tips), false);
				etPsw2.requestFocus();
			} else if (!userPwd.equals(confirmPwd)) {
				Config.getController().alert(
						controller.getResources().getString(
								R.string.pass_different), false);
				// On a mismatch focus goes back to the first password field.
				etPsw1.requestFocus();
			} else if (userName.length() < 6 || userName.length() > 12) {
				// Lengths must be 6 to 12 inclusive after trimming: "abc12" with 5 fails, "abc123"
				// with 6 passes.
				Config.getController().alert(
						controller.getResources().getString(
								R.string.account_lenth_incorrect), false);
				etAccount.requestFocus();
			} else if (userPwd.length() < 6 || userPwd.length() > 12) {
				Config.getController().alert(
						controller.getResources().getString(
								R.string.pass_lenth_incorrect), false);
				etPsw1.requestFocus();
			} else if (!VerifyUtil.isMatchNumChar(userName)) {
				// The character rule comes from VerifyUtil.isMatchNumChar and is applied to both
				// the account and the password.
				Config.getController().alert(
						controller.getResources()
								.getString(R.string.account_tips), false);
				etAccount.requestFocus();
			} else if (!VerifyUtil.isMatchNumChar(userPwd)) {
				Config.getController().alert(
						controller.getResources()
								.getString(R.string.password_tips), false);
				etPsw1.requestFocus();
			} else {
				new RegisterInvoker(userName, userPwd).start();
			}
		}
	}
	
	/**
	 * Makes the importing view visible; called once from the constructor.
	 */
	private void showEntry(){
		ViewUtil.setVisible(window, R.id.importing);
	}
}
