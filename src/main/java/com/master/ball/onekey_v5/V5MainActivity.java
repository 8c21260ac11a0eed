/*
 * Main activity for this channel that ties the game to the one-key SDK. onCreate initializes the
 * SDK and registers a user listener before the base setup runs. A successful SDK login is verified
 * through a relogin check, which stores the user id and token, sets V5Home's login flag and, if
 * V5Home asked for a second login, starts game login. Lifecycle callbacks are forwarded to the SDK
 * after the base class runs, role data is reported at key game events, payments go through one
 * lazily created V5ChargeWindow, and quitting goes through the SDK exit flow.
 */
package com.master.ball.onekey_v5;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.master.ball.R;
import com.master.ball.config.Config;
import com.master.ball.thread.CallBack;
import com.master.ball.utils.PublicUtil;
import com.master.ball.utils.StringUtil;
import com.master.ballui.activity.MainActivity;
import com.master.ballui.invoker.LogoutInvoker;
import com.master.ballui.model.Account;
import com.master.ballui.utils.GlobalUtil;
import com.master.ballui.utils.UmengUtil;
import com.wx.onekeysdk.proxy.DoAfter;
import com.wx.onekeysdk.proxy.WXCheckReLogin;
import com.wx.onekeysdk.proxy.WXExitCallback;
import com.wx.onekeysdk.proxy.WXUser;
import com.wx.onekeysdk.proxy.WX_GameProxy;
import com.wx.onekeysdk.proxy.WX_UserListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class V5MainActivity extends MainActivity{
	private static final String TAG = MainActivity.class.getSimpleName();
	   /**
	    * Current SDK user: set on login success, cleared on logout, and read by doCheckLogin and
	    * its callbacks.
	    */
	   private WXUser mUser;

	/**
	 * Created on the first charge window open or the first pay request, whichever comes first,
	 * then reused by both.
	 */
	private V5ChargeWindow payWindow;


    /**
     * 用户登录监听
     */
    private WX_UserListener mUserListener = new WX_UserListener() {

        /**
         * 用户退出
         */
        @Override
        public void onLogout(Object customObject) {
            // Clearing the user and the flag makes the next V5Home.initLoginUI ask the SDK to log
            // in again.
            mUser = null;
            V5Home.isLoginSuccess = false;
            Log.d(TAG, "登出");
        }

        /**
         * @param customObject 是调用login(Activity activity, Object customObject)方法传入的参数
         */
        @Override
        public void onLoginSuccess(WXUser user, Object customObject) {
            mUser = user;

            Log.d(TAG, "biys:channelUsername: " + mUser.getChannelUserName() + "  ;v5_uid:"
                    + mUser.getUserId()
                    +"  ;channelUserId:: "+mUser.getChannelUserId());
            // Verification runs through a callback; the token is saved and the flag set only once
            // it succeeds.
            doCheckLogin();
        }

        /**
         * 登陆失败
         */
        @Override
        public void onLoginFailed(String arg0, Object customObject) {
            Log.i(TAG, "biys:登录失败 + arg0=" + arg0 + " ;customObject=" + customObject);
			V5Home.isLoginSuccess = false;
			getHandler().post(new Runnable() {
				@Override
				public void run() {
					// home is null until initSDK creates it, so a failure before then shows
					// nothing.
					if(home != null) {
						home.showSelectServAlert();
					}
				}
			});
        }
    };
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		    // The SDK is initialized and the listener registered before super.onCreate runs the
		    // base setup, so login callbacks have a listener from the start.
		    WX_GameProxy.getInstance().applicationInit(this);
		    WX_GameProxy.getInstance().onCreate(this);
		    
		    /*
		     * 添加用户登陆回调接口
		     */
		    WX_GameProxy.getInstance().setUserListener(this, mUserListener);
		    
		super.onCreate(savedInstanceState);
		
		Config.setChannel("1001");
		
	}
	
	@Override
	protected void initSDK() {
		// Replaces the base home with V5Home so SDK login hooks into server selection and
		// initLoginUI.
		this.home=new V5Home();
		home.doOpen();
		UmengUtil.getInstance().onPaperStart("home");
		
	}
	
	@Override
	public void initAccount() {
	
	   super.initAccount();
	}
	
	@Override
	public void openMainWindow() {
		super.openMainWindow();
		doSetExtData("enterServer");
		
	}
	
	@Override
	public void openUpgradeTip() {
		super.openUpgradeTip();
		doSetExtData("levelUp");
		
	}
	
	@Override
	public void openChargeMoneyWindow() {
		// Role data is reported only when the window is first created here, not on later opens.
		if(payWindow==null){
			payWindow = new V5ChargeWindow();
			
			doSetExtData("levelUp");
		}
		payWindow.open();
	}
	
	@Override
	public void startPay(Object orderid, int price, int diamond,int type,int buyId) {
		if(payWindow==null){
			payWindow = new V5ChargeWindow();
		}
		payWindow.startPay(orderid, price, diamond, type, buyId);
	}
	/**
	 * Does nothing when no SDK user is set. Otherwise the SDK checks the user; on success the user
	 * id and token are saved for V5Home.initLoginUI, the flag is set, and a pending second login
	 * starts game login at once with the same credentials; on failure the flag is cleared.
	 */
	protected void doCheckLogin() {
		if(mUser!=null){
			WXCheckReLogin reLoginChecker=new WXCheckReLogin(this);
			reLoginChecker.checkLogin(mUser, new DoAfter<String>() {

				@Override
				public void afterSuccess(String paramT) {
					Log.e("biys", "channelUserId = "+ mUser.getChannelUserId()+"; channelName = "+mUser.getChannelUserName()+" ;paramT="+paramT);
					PublicUtil.writeDataToSharedPreferences("wx_login_userid", mUser.getUserId());
					PublicUtil.writeDataToSharedPreferences("wx_login_token", mUser.getToken());
					V5Home.isLoginSuccess = true;
					if(V5Home.isSecondLogin){
						V5Home.isSecondLogin = false;
						home.new LoginLogicInvoker(mUser.getUserId(), mUser.getToken()).start();
					}
				}
				
				@Override
				public void afterFailed(String errMsg, Exception e) {
					V5Home.isLoginSuccess = false;
				}
			});
			
		}
	}
	
	/**
	 * Same payload as V5Home.doSetExtData: event name, role fields when a user exists, vip and
	 * level or defaults of "1", zone id and name from the current server, and a fixed party name,
	 * sent as a JSON string.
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
	protected void onStop() {
		// Each lifecycle hook below runs the base class first and then forwards the event to the
		// SDK.
		super.onStop();
		WX_GameProxy.getInstance().onStop(this);
	}
	 
	 @Override
	protected void onRestart() {
		 super.onRestart();
		WX_GameProxy.getInstance().onRestart(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		WX_GameProxy.getInstance().onActivityResult(this, requestCode, resultCode, data);
	};
	 @Override
	protected void onDestroy() {
		 super.onDestroy();
		 // Activity-level SDK teardown runs before application-level teardown, followed by the
		 // analytics process-kill hook.
		 WX_GameProxy.getInstance().onDestroy(this);
		 WX_GameProxy.getInstance().applicationDestroy(this);
		 UmengUtil.getInstance().onKillProcess(this);
	}
	 @Override
	protected void onResume() {
		 super.onResume();
		 WX_GameProxy.getInstance().onResume(this);
	 }
	 
	 @Override
	protected void onPause() {
		 super.onPause();
		 WX_GameProxy.getInstance().onPause(this);
	 }
	 
	
	@Override
	public void quit() {
		// onExit runs when the SDK provides its own exit flow and the player confirms; it tears
		// down the SDK and finishes the activity.
		WX_GameProxy.getInstance().exit(this, new WXExitCallback() {
			@Override
			public void onExit() {
				WX_GameProxy.getInstance().applicationDestroy(V5MainActivity.this);
				V5MainActivity.this.finish();
			}
			
			@Override
			public void onNo3rdExiterProvide() {
				// Without an SDK exit flow and with no main window, the process is ended directly.
				if(mainWindow==null){
					V5MainActivity.this.finish();
					android.os.Process.killProcess(android.os.Process.myPid());
					System.exit(0);
				}
				
				// When mainWindow.isPopup() is true the player is asked to confirm; otherwise quit
				// does nothing further here.
				if (mainWindow.isPopup()) {
					confirm(StringUtil.getResString(R.string.exit_warning), new CallBack() {
						
						@Override
						public void onCall() {
							   // The server logout runs first; only its callback tears down the
							   // SDK, stops the daily reset timer, destroys the SDK wrapper and
							   // ends the process.
							   new LogoutInvoker(new CallBack() {
						        	
					 			    @Override
					 			    public void onCall() {
					 			    	Log.e("out", "GameOut");
					 					WX_GameProxy.getInstance().applicationDestroy(V5MainActivity.this);
					 			    	dailyResetStopTimer();
					 			    	destroySdk();
					 			        finish();
					 			    	android.os.Process.killProcess(android.os.Process.myPid());
					 			    	System.exit(0);
					 			    }
					 			}).start();
						}
					}, null);
				}
			}
		});

	}

}
