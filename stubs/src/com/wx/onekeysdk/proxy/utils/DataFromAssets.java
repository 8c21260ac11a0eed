// Stand-in for the one-key login and pay SDK: the channel settings the real SDK reads from its assets file; here landscape follows the activity and the rest start empty.
package com.wx.onekeysdk.proxy.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

public class DataFromAssets {
	private boolean mIsLandscape;
	private String notifyUri;
	private int exchangeRate;
	private String productName;
	private String mExpandParam1;
	private String mExpandParam2;
	private String mExpandParam3;
	private String mExpandParam4;

	public DataFromAssets(Activity activity) {
		mIsLandscape = activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
	}

	public boolean ismIsLandscape() {
		return mIsLandscape;
	}

	public String getNotifyUri() {
		return notifyUri;
	}

	public int getExchangeRate() {
		return exchangeRate;
	}

	public String getProductName() {
		return productName;
	}

	public String getmExpandParam1() {
		return mExpandParam1;
	}

	public String getmExpandParam2() {
		return mExpandParam2;
	}

	public void setmExpandParam2(String mExpandParam2) {
		this.mExpandParam2 = mExpandParam2;
	}

	public String getmExpandParam3() {
		return mExpandParam3;
	}

	public void setmExpandParam3(String mExpandParam3) {
		this.mExpandParam3 = mExpandParam3;
	}

	public String getmExpandParam4() {
		return mExpandParam4;
	}

	public void setmExpandParam4(String mExpandParam4) {
		this.mExpandParam4 = mExpandParam4;
	}

	@Override
	public String toString() {
		return "DataFromAssets[landscape=" + mIsLandscape + ", notifyUri=" + notifyUri + ", params="
				+ mExpandParam1 + "," + mExpandParam2 + "," + mExpandParam3 + "," + mExpandParam4 + "]";
	}
}
