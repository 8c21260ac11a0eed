/*
 * Home screen that drives SDK login and reports role data to the SDK. The first time the server
 * selection alert is shown it starts SDK login. initLoginUI either starts game login with the user
 * id and token saved after a verified SDK login, or, when none exists yet, marks a second login
 * and asks the SDK again, so that the activity's verification callback starts game login instead.
 * The static flags are shared with V5MainActivity, which sets isLoginSuccess and clears
 * isSecondLogin.
 */
package com.master.ball.onekey_v5;

import android.app.Activity;
import android.util.Log;

import com.master.ball.config.Config;
import com.master.ball.utils.PublicUtil;
import com.master.ballui.model.Account;
import com.master.ballui.ui.Home;
import com.master.ballui.utils.GlobalUtil;
import com.wx.onekeysdk.proxy.WX_GameProxy;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class V5Home extends Home{
	/**
	 * Set true by the activity only after the SDK login passes its relogin check; cleared on
	 * logout, login failure or check failure.
	 */
	public static boolean isLoginSuccess=false;
	/**
	 * Static, so the automatic SDK login from showSelectServAlert happens only once per process.
	 */
	public static boolean isFriLogin = true;
	/**
	 * Tells the activity's login check callback to start game login itself, because initLoginUI
	 * found no verified login to use.
	 */
	public static boolean isSecondLogin = false;

	@Override
	public void showSelectServAlert() {
		super.showSelectServAlert();
		Log.e("biys","biys:showselectservalert");
		if(isFriLogin){
			isFriLogin = false;
			WX_GameProxy.getInstance().login((Activity)Config.getController().getUIContext(), "login");
		}

	}

	@Override
	public void createRole(){
		super.createRole();
		doSetExtData("createRole");
	}

	/**
	 * Builds role data tagged with the event name in _id and sends it to the SDK as a JSON string.
	 * User fields are added only when a user exists; vip and level come from the user when a team
	 * exists, otherwise both default to "1".
	 */
	private void doSetExtData(String _id){
		Map<String, String> datas = new HashMap<String, String>();
		datas.put("_id", _id);
		if(Account.user!=null){
			datas.put("roleId", ""+ Account.user.getId());
			datas.put("roleName", ""+Account.user.getNickname());
			datas.put("balance", ""+Account.user.getGoldCorn());
		}
		
		if(Account.team!=null){
			datas.put("vip", ""+(int)Account.user.getVipLevel());
			datas.put("roleLevel", ""+(int)Account.user.getLevel());
		}else{
			datas.put("vip", "1");
			datas.put("roleLevel", "1");
		}
		datas.put("zoneId", ""+GlobalUtil.getCurServer().getId());
		datas.put("zoneName", ""+GlobalUtil.getCurServer().getDesc());

		datas.put("partyName","无帮派");
		JSONObject obj=new JSONObject(datas);
		
		WX_GameProxy.getInstance().setExtData((Activity)Config.getController().getUIContext(), obj.toString());
	}


	@Override
	public void initLoginUI() {
		if(isLoginSuccess){
			// These keys are written by the activity's login check callback when SDK verification
			// succeeds.
			String userId = PublicUtil.readDataFromSharedPreferences("wx_login_userid");
			String token = PublicUtil.readDataFromSharedPreferences("wx_login_token");
			new LoginLogicInvoker(userId, token).start();
		}else{
			Log.e("biys", "biys:showselectservalert login again");
			isSecondLogin = true;
			WX_GameProxy.getInstance().login((Activity)Config.getController().getUIContext(), "login");
		}
	}
}
