/*
 * Shows a connection-error dialog and tries to recover. A reconnect invoker calls the business
 * layer's reconnect, and on failure codes 601 or 602 it falls back to a full login using the
 * account and password saved in shared preferences. open starts the reconnect automatically only
 * for user ids below 5; other users must press the reconnect button, which checks the network
 * first. One ReconnectInvoket is created lazily and shared by both paths. A successful reconnect
 * or login dismisses the dialog.
 */
package com.master.ballui.ui.alert;

import android.view.View;

import com.master.ball.config.Config;
import com.master.ball.exception.GameException;
import com.master.ball.invoker.BaseInvoker;
import com.master.ball.ui.alert.Alert;
import com.master.ball.utils.PublicUtil;
import com.master.ball.utils.StringUtil;
import com.master.ballui.R;
import com.master.ballui.biz.GameBiz;
import com.master.ballui.model.Account;
import com.master.ballui.network.HttpServerConnector;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ExceptionAlert extends Alert implements View.OnClickListener {
	private View window;
	private ReconnectInvoket reconnectInvoket;
	
	public ExceptionAlert() {
		super();
		window = controller.inflate(R.layout.exception_alert);
		window.findViewById(R.id.reconnectBtn).setOnClickListener(this);
	}

	public void open() {
		show(window);
		// For example, user id 3 starts reconnecting at once, while id 10 waits for the button.
		if(Account.user.getId()<5){
			if(reconnectInvoket == null){
				reconnectInvoket = new ReconnectInvoket();
			}
			reconnectInvoket.start();	
		}
	}

	@Override
	protected int closeBt() {
		return 0;
	}
	
	@Override
	public void onClick(View v) {
		if(reconnectInvoket == null){
			reconnectInvoket = new ReconnectInvoket();
		}
		int id = v.getId();
		if(id == R.id.reconnectBtn){
			// A null or empty result is treated as no network: the user sees an alert and no
			// reconnect is started.
			String str = Config.checkNetwork();
			if(StringUtil.isNull(str)){
				controller.alert(StringUtil.getResString(R.string.checkNet_error_msg));
			}else{
				reconnectInvoket.start();
			} 
		}
	}
	
	/*网络连接正常时，重连操作*/
	class ReconnectInvoket extends BaseInvoker{
		/**
		 * With flag 0, the messages mention reconnecting and fire calls reconnect. With any other
		 * value, the messages mention logging in and fire does nothing.
		 */
		int flag = 0;
		protected String loadingMsg(){
			return flag == 0 ? "正在重连中..." : "登入中...";
		};
		
		protected String failMsg(){
			return flag == 0 ? "重连失败" : "登入失败";
		};
		
		protected void fire() throws GameException {
			if(flag == 0){
				GameBiz.getInstance().reconnect(this);
			}
		};
		
		protected void onOK(){
			flag = 0;
			ExceptionAlert.this.dismiss();
		}
		
		protected void onFail(GameException ge){
			// Codes 601 and 602 start a fresh login with the saved credentials. Code 51 uses the
			// base failure handling. Any other code just resets flag. The dialog is dismissed in
			// every case.
			if(ge.getResult() == 601 || ge.getResult() == 602){
				new LoginLogicInvoker(PublicUtil.readDataFromSharedPreferences("lechao_basketball_account"),PublicUtil.readDataFromSharedPreferences("lechao_basketball_password")).start();
			}else if(ge.getResult() == 51){
				super.onFail(ge);
			}else{
				flag = 0;
			}
			ExceptionAlert.this.dismiss();
		};
	}
	//拉取服务器返回数据并登陆
	public class LoginLogicInvoker extends BaseInvoker{
		private String uid,token;
		private JSONObject jsn;
		public LoginLogicInvoker(String uid,String token){
			this.uid = uid;
			this.token = token;
		};
		protected void fire() throws GameException {
			Map<String, String> map = new HashMap<String, String>();
			// These values go as parameters of a GET request to the "login" URL taken from
			// Account.urls.
			map.put("platform", Config.channel);
			map.put("acct", uid);
			map.put("pass", token);
				//拉取服务器返回数据
			jsn = HttpServerConnector.getGetResult(Account.urls.get("login").getUrl(),map);
			try {
				int code = jsn.getInt("code");
				if(code == 0){
					String account = jsn.getJSONObject("desc").getString("acct");
					String password = jsn.getJSONObject("desc").getString("pass");
					// The credentials are saved again only when code is 0. The game login then
					// uses the account and password returned by the server, not the local ones.
					PublicUtil.writeDataToSharedPreferences("lechao_basketball_account",uid);
					PublicUtil.writeDataToSharedPreferences("lechao_basketball_password",token);
					GameBiz.getInstance().login(account, password, this);
				}else{
					String error = jsn.getString("desc");
					// Any description containing "timed" is replaced by a fixed login-timeout
					// message. Other descriptions are thrown unchanged.
					if(error.contains("timed")){
						error = "登录超时，请重新登录！";
					}
					throw new GameException(error);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				// A response missing the expected JSON fields becomes a GameException carrying
				// this invoker's failure text.
				throw new GameException(failMsg());
			}
			
		}
		protected void onOK(){
			ExceptionAlert.this.dismiss();
		}
		/*用户登录失败*/
		protected String failMsg(){
			return "重新登录失败";
		};
		/*用户登录中*/
		protected String loadingMsg(){
			return "重新登录";
		};
	}
}
