/*
 * Application subclass of the SDK's application base that holds process-wide UI state: a login
 * flag, the last viewed player and equipment page indexes, and one shared window layout params
 * object.
 */
package com.master.ball.onekey_v5;

import android.view.WindowManager;

import com.wx.onekeysdk.proxy.WXApplication;

public class BallApplication extends WXApplication{
	
	private boolean isLogin=false;
	private int lastPlayerPage=0;
	private int lastEquipmentPage=0;
	/**
	 * Created once per application instance; getMywmParams hands out this same object, so a change
	 * made by any caller is seen by every other caller.
	 */
	private WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams();
	
	public WindowManager.LayoutParams getMywmParams(){
		
		return wmParams;
	}

	public boolean isLogin() {
		return isLogin;
	}

	public void setLogin(boolean isLogin) {
		this.isLogin = isLogin;
	}

	public int getLastPlayerPage() {
		return lastPlayerPage;
	}

	public void setLastPlayerPage(int lastPlayerPage) {
		this.lastPlayerPage = lastPlayerPage;
	}

	public int getLastEquipmentPage() {
		return lastEquipmentPage;
	}

	public void setLastEquipmentPage(int lastEquipmentPage) {
		this.lastEquipmentPage = lastEquipmentPage;
	}

	
	
}
