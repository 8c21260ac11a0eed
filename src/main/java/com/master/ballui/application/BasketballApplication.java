/*
 * Application subclass holding process-wide mutable state: a login flag, the last page shown in
 * the player and equipment lists (both starting at 0), and one WindowManager.LayoutParams object.
 */
package com.master.ballui.application;

import android.app.Application;
import android.view.WindowManager;

public class BasketballApplication extends Application{

	private boolean isLogin=false;

	private int lastPlayerPage=0;
	
	private int lastEquipmentPage=0;

	
	/**
	 * Created once with the application; getMywmParams returns this same instance every time, so
	 * edits by one caller are seen by all.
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
