// Stand-in for the one-key login and pay SDK: the listener for the user info the SDK gateway sends back.
package com.wx.onekeysdk.proxy;

public interface WX_UserInfoListener {

	void onGotUserInfo(WX_UserInfoVo userInfo);

	void onGotError(int code);
}
