/*
 * Shows the login dialog, checks the typed account and password, and signs in through a login
 * server before handing the returned credentials to GameBiz. The account and password typed for
 * each successful login are saved to shared preferences, and the remember checkbox only decides
 * whether open() refills the fields from them. A one-tap shortcut registers an account built from
 * the device IMEI, saves it, then runs the same login invoker. After a successful login the dialog
 * closes, a phone request runs in the background, and the home callback set through setHomeCall is
 * called.
 */
package com.master.ballui.ui.alert;

import android.content.Context;
import android.graphics.Paint;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.TextView;

import com.master.ball.config.Config;
import com.master.ball.config.Setting;
import com.master.ball.exception.GameException;
import com.master.ball.invoker.BaseInvoker;
import com.master.ball.invoker.BaseShortInvoker;
import com.master.ball.thread.CallBack;
import com.master.ball.ui.alert.Alert;
import com.master.ball.utils.PublicUtil;
import com.master.ball.utils.StringUtil;
import com.master.ball.utils.VerifyUtil;
import com.master.ball.utils.ViewUtil;
import com.master.ballui.R;
import com.master.ballui.biz.GameBiz;
import com.master.ballui.model.Account;
import com.master.ballui.network.HttpServerConnector;
import com.master.ballui.utils.GlobalUtil;
import com.master.ballui.utils.ManifestUtil;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginAlert extends Alert implements OnClickListener {
	private View window = controller.inflate(R.layout.layout_login);
	private EditText etAccount, etPsw;
	private TextView tvFindPsw;
	private CallBack homeCall;
	private CheckBox cbPsw;

	public LoginAlert() {
		ViewUtil.setBackground(window, R.id.alert_title, R.drawable.title_login);
		etAccount = (EditText) window.findViewById(R.id.account);
		etPsw = (EditText) window.findViewById(R.id.password);
		cbPsw = (CheckBox) window.findViewById(R.id.cbPsw);
		window.findViewById(R.id.login_btn).setOnClickListener(this);
		window.findViewById(R.id.reg_btn).setOnClickListener(this);
		tvFindPsw = (TextView) window.findViewById(R.id.tv_find_psw);
		tvFindPsw.setOnClickListener(this);
		tvFindPsw.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		window.findViewById(R.id.clostAlert).setOnClickListener(this);
		// The shortcut button only works when neither an account nor a password is saved; if
		// either exists it is hidden.
		String userName=PublicUtil.readDataFromSharedPreferences("lechao_basketball_account");
		String userPwd=PublicUtil.readDataFromSharedPreferences("lechao_basketball_password");
		if (StringUtil.isNull(userName)&&StringUtil.isNull(userPwd)) {
			window.findViewById(R.id.shortcut).setOnClickListener(this);
		} else {
			ViewUtil.setGone(window, R.id.shortcut);
		}
		cbPsw.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Persists the remember choice at once, so the next open() reads it back through
				// Setting.isRecodeAccount().
				if (cbPsw.isChecked()) {
					Setting.recodeAccount(true);
				}else {
					Setting.recodeAccount(false);
				}
			}
		});
		// Passed to the register and retrieve dialogs so that, when they call back, the fields are
		// refilled from the saved preferences.
		callBack = new CallBack() {
			
			@Override
			public void onCall() {
				updateUI();
			}
		};
		
	}
	private CallBack callBack;

	/**
	 * The dialog is shown first, then the fields are either refilled from the saved preferences or
	 * cleared, depending on the remember setting.
	 */
	public void open() {
		show(window);
		if (Setting.isRecodeAccount()) {
			cbPsw.setChecked(true);
			updateUI();
		}else {
			cbPsw.setChecked(false);
			etAccount.setText("");
			etPsw.setText("");
		}
	}

	/**
	 * Must be set before any login succeeds, because LoginLogicInvoker.onOK calls it without a
	 * null check.
	 */
	public void setHomeCall(CallBack homeCall) {
		this.homeCall = homeCall;
	}
	
	private void updateUI() {
		String userName=PublicUtil.readDataFromSharedPreferences("lechao_basketball_account");
		String userPwd=PublicUtil.readDataFromSharedPreferences("lechao_basketball_password");
		etAccount.setText(userName);
		etPsw.setText(userPwd);
	}

	/**
	 * Sends the account and password to the login URL and, on a zero code, logs in to the game
	 * with the acct and pass the server returns.
	 */
	public class LoginLogicInvoker extends BaseInvoker {
		private JSONObject jsn;
		private String uid;
		private String token;

		public LoginLogicInvoker(String uid, String token) {
			this.uid = uid;
			this.token = token;
		}

		@Override
		protected void fire() throws GameException {
			Map<String, String> map = new HashMap<String, String>();
			map.put("platform", Config.channel);
			map.put("acct", uid);
			map.put("pass", token);
			map.put("code", ManifestUtil.getWXChannel(Config.getController().getUIContext()));// 微信渠道
			jsn = HttpServerConnector.getGetResult(Account.urls.get("login").getUrl(), map);
			try {
				int code = jsn.getInt("code");
				// Any non-zero code aborts with the server's desc as the message; a desc
				// containing "timed" is replaced by the local timeout text.
				if (code != 0) {
					String desc = jsn.getString("desc");
					if (desc.contains("timed")) {
						desc = resStr(R.string.login_out_time);
					}
					throw new GameException(desc);
				}
				// On success desc is an object rather than a string, and its acct and pass are the
				// credentials GameBiz uses, not the typed ones.
				String acct = jsn.getJSONObject("desc").getString("acct");
				String pass = jsn.getJSONObject("desc").getString("pass");
				PublicUtil.writeDataToSharedPreferences("lechao_basketball_account", uid);
				PublicUtil.writeDataToSharedPreferences("lechao_basketball_password", token);
				GameBiz.getInstance().login(acct, pass, this);
			} catch (JSONException e) {
				e.printStackTrace();
				// A response missing code, desc or its fields falls back to the generic
				// verify-failure message.
				throw new GameException(failMsg());
			}
		}

		@Override
		protected void onOK() {
			// A phone request runs in the background before control returns to the home screen.
			dismiss();
			new phoneInvoket().start();;
			homeCall.onCall();
		}

		@Override
		protected String failMsg() {
			return resStr(R.string.login_verify_failure);
		}

		@Override
		protected String loadingMsg() {
			return resStr(R.string.login_verify);
		}

	}

	@Override
	protected boolean isKey() {
		return true;
	}

	@Override
	protected int closeBt() {
		return 0;
	}

	@Override
	public void onClick(View v) {
		// The four dialog buttons are matched in one chain; the shortcut id is checked separately
		// below.
		int id = v.getId();
		if (id == R.id.login_btn) {
			login();
		} else if (id == R.id.reg_btn) {
			new RegisterAlert(callBack).open();
			dismiss();
		} else if (id == R.id.tv_find_psw) {
			new RetrieveTip(callBack).open();
			dismiss();
		} else if (id == R.id.clostAlert) {
			// Closing the login dialog opens server selection, whose callback reopens this login
			// dialog.
			new SelectServAlert().open(new CallBack() {

				@Override
				public void onCall() {
					controller.openLoginAlert();
				}
			});
			dismiss();
		}
		if (v.getId()==R.id.shortcut) {
			TelephonyManager tel=(TelephonyManager) Config.getController().getSystemService(Context.TELEPHONY_SERVICE);
			// Without an IMEI no shortcut account name can be built, so only an alert is shown.
			if (tel.getDeviceId()==null) {
				controller.alert("IMEI NULL");
			}else {
				new ShortcutInvoket().start();
			}
			
		}
	}

	/**
	 * Checks run in order: empty account, empty password, lengths of 6 to 12 each, then
	 * VerifyUtil.isMatchNumChar on each; the first failure alerts, focuses its field and stops.
	 * For example, "abc12" has 5 characters and fails the account length check before any
	 * character check.
	 */
	private void login() {
		String userName = etAccount.getText().toString().trim();
		String userPwd = etPsw.getText().toString().trim();
		if (StringUtil.isNull(userName)) {
			Config.getController().alert(controller.getResources().getString(R.string.no_input_user_tips), false);
			etAccount.requestFocus();
			return;
		}
		if (StringUtil.isNull(userPwd)) {
			Config.getController().alert(controller.getResources().getString(R.string.no_input_pass_tips), false);
			etPsw.requestFocus();
			return;
		}

		if (userName.length() < 6 || userName.length() > 12) {
			Config.getController().alert(controller.getResources().getString(R.string.account_lenth_incorrect), false);
			etAccount.requestFocus();
			return;
		} else if (userPwd.length() < 6 || userPwd.length() > 12) {
			Config.getController().alert(controller.getResources().getString(R.string.pass_lenth_incorrect), false);
			etPsw.requestFocus();
			return;
		} else {
			if (!VerifyUtil.isMatchNumChar(userName)) {
				Config.getController().alert(controller.getResources().getString(R.string.account_tips), false);
				etAccount.requestFocus();
				return;
			}
			if (!VerifyUtil.isMatchNumChar(userPwd)) {
				etPsw.requestFocus();
				Config.getController().alert(controller.getResources().getString(R.string.password_tips), false);
				return;
			}
		}

		new LoginLogicInvoker(userName, userPwd).start();
	}
	/**
	 * Registers a device-based account on the current server and then logs in with it.
	 */
	class ShortcutInvoket extends BaseShortInvoker{
		private String username;
		private String password;
		private JSONObject jsn;

		public ShortcutInvoket() {
			// 获取手机IMEI
			TelephonyManager tel=(TelephonyManager) Config.getController().getSystemService(Context.TELEPHONY_SERVICE);
			String imei=tel.getDeviceId();
			// The name is "lc" plus the IMEI from index 6; a 15-digit IMEI gives "lc" and 9
			// digits, 11 characters.
			username="lc"+imei.substring(6);
			// Ten random digits: one derived from the IMEI could be guessed from the account name.
			password=String.format("%010d", (new SecureRandom().nextLong() >>> 1) % 10000000000L);
		}

		@Override
		protected void fire() throws GameException {
			Map<String, String> map = new HashMap<String, String>();
			map.put("acct", username);
			map.put("pass", password);
			map.put("platform", Config.channel);
			map.put("sid", String.valueOf(GlobalUtil.getCurServer().getId()));
			// The registration response is stored but not read in this class.
			jsn = HttpServerConnector.getGetResult(Account.urls.get("regist").getUrl(), map);
			
		}

		@Override
		protected void onOK() {
			// The generated credentials are saved before login, so they remain even if the
			// following login fails.
			PublicUtil.writeDataToSharedPreferences("lechao_basketball_account", username);
			PublicUtil.writeDataToSharedPreferences("lechao_basketball_password", password);
			new LoginLogicInvoker(username, password).start();
		}

		@Override
		protected String failMsg() {
			return resStr(R.string.register_failure);
		}

		@Override
		protected String loadingMsg() {
			return resStr(R.string.register_ing);
		}

		
	}
	/**
	 * Sends the logged-in user's id to GameBiz.phone after a successful login.
	 */
	class phoneInvoket extends BaseInvoker{

		@Override
		protected String failMsg() {
			return controller.getResources().getString(R.string.load_data_failed);
		}

		@Override
		protected void fire() throws GameException {
			GameBiz.getInstance().phone(Account.user.getId(),this);
		}

		@Override
		protected String loadingMsg() {
			return controller.getResources().getString(R.string.loading_data);
			}

		@Override
		protected void onOK() {
		}

		/**
		 * Overridden with an empty body, so a failed phone request does nothing here.
		 */
		@Override
		protected void onFail(GameException exception) {
		}
		
		
	}
}
