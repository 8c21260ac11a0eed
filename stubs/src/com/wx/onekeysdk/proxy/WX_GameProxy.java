// Stand-in for the one-key login and pay SDK: loads the channel plug-in named by the manifest meta-data WX_USERMANAGER_CLASS and hands it the game's calls.
package com.wx.onekeysdk.proxy;

import android.app.Activity;
import android.content.Intent;

public class WX_GameProxy {
	private static WX_GameProxy instance;
	private WX_UserManagerBase userManager;

	public static WX_GameProxy getInstance() {
		if (instance == null) {
			instance = new WX_GameProxy();
		}
		return instance;
	}

	/** The plug-in is loaded on the first call, which brings the activity to read the manifest from. */
	private WX_UserManagerBase userManager(Activity activity) {
		if (userManager == null) {
			try {
				Class<?> c = Class.forName(WXUtils.getManifestMeta(activity, "WX_USERMANAGER_CLASS"));
				userManager = (WX_UserManagerBase) c.getMethod("getInstance").invoke(null);
			} catch (Exception e) {
				throw new RuntimeException("channel plug-in not loaded", e);
			}
		}
		return userManager;
	}

	public void applicationInit(Activity activity) {
		userManager(activity).applicationInit(activity);
	}

	public void onCreate(Activity activity) {
		userManager(activity).onCreate(activity);
	}

	public void setUserListener(Activity activity, WX_UserListener listener) {
		userManager(activity).setUserListener(listener);
	}

	public void login(Activity activity, Object customParams) {
		userManager(activity).doLogin(activity, customParams);
	}

	public void logout(Activity activity, Object customParams) {
		userManager(activity).doLogout(activity, customParams);
	}

	/** price is in fen; extInfo and notifyUrl go with the order to the SDK gateway. */
	public void startPay(Activity activity, int price, String orderId, String extInfo, String notifyUrl,
			PayCallBack callBack) {
		userManager(activity).doStartPay(activity, new WXPayParams(price, orderId, extInfo, notifyUrl, callBack));
	}

	public void setExtData(Activity activity, String json) {
		userManager(activity).setExtData(activity, json);
	}

	public void exit(Activity activity, WXExitCallback callback) {
		userManager(activity).doSdkQuit(activity, callback);
	}

	public void onStop(Activity activity) {
		userManager(activity).onStop(activity);
	}

	public void onRestart(Activity activity) {
		userManager(activity).onRestart(activity);
	}

	public void onResume(Activity activity) {
		userManager(activity).onResume(activity);
	}

	public void onPause(Activity activity) {
		userManager(activity).onPause(activity);
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		userManager(activity).onActivityResult(activity, requestCode, resultCode, data);
	}

	public void onDestroy(Activity activity) {
		userManager(activity).onDestroy(activity);
	}

	public void applicationDestroy(Activity activity) {
		userManager(activity).applicationDestroy(activity);
	}
}
