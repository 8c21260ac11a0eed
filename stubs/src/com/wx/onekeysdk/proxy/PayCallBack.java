// Stand-in for the one-key login and pay SDK: the game's pay result listener (0 paid, -1 cancelled, -2 pending, other failed).
package com.wx.onekeysdk.proxy;

public interface PayCallBack {

	void onPayCallback(int retCode, String message);
}
