// Stand-in for the one-key login and pay SDK: checks a signed-in user again; in place, a user with a token passes.
package com.wx.onekeysdk.proxy;

import android.app.Activity;
import android.text.TextUtils;

public class WXCheckReLogin {
	private Activity activity;

	public WXCheckReLogin(Activity activity) {
		this.activity = activity;
	}

	public void checkLogin(final WXUser user, final DoAfter<String> doAfter) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (!TextUtils.isEmpty(user.getToken())) {
					doAfter.afterSuccess(user.getUserId());
				} else {
					doAfter.afterFailed("登录校验失败", null);
				}
			}
		});
	}
}
