// Stand-in for the one-key login and pay SDK: the base class of a channel plug-in, to which WX_GameProxy hands the game's calls.
package com.wx.onekeysdk.proxy;

import android.app.Activity;
import android.content.Intent;

public abstract class WX_UserManagerBase {
	private WX_UserListener userListener;

	public void setUserListener(WX_UserListener userListener) {
		this.userListener = userListener;
	}

	public WX_UserListener getUserListener() {
		return userListener;
	}

	public abstract void doLogin(Activity activity, Object customParams);

	public abstract void doLogout(Activity activity, Object customParams);

	protected abstract void doStartPay(Activity activity, WXPayParams params);

	/** A channel without its own exit screen lets the game ask the player. */
	protected void doSdkQuit(Activity activity, WXExitCallback callback) {
		callback.onNo3rdExiterProvide();
	}

	public void setExtData(Activity activity, String json) {
	}

	public void applicationInit(Activity activity) {
	}

	public void onCreate(Activity activity) {
	}

	public void onStop(Activity activity) {
	}

	public void onRestart(Activity activity) {
	}

	public void onResume(Activity activity) {
	}

	public void onPause(Activity activity) {
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
	}

	public void onDestroy(Activity activity) {
	}

	public void applicationDestroy(Activity activity) {
	}
}
