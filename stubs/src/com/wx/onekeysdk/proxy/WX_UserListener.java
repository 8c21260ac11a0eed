// Stand-in for the one-key login and pay SDK: the game's login listener, called by the channel plug-in.
package com.wx.onekeysdk.proxy;

public interface WX_UserListener {

	void onLoginSuccess(WXUser user, Object customObject);

	void onLoginFailed(String message, Object customObject);

	void onLogout(Object customObject);
}
