// Stand-in for the one-key login and pay SDK: shows a short toast on the UI thread.
package com.wx.onekeysdk.proxy.utils;

import android.app.Activity;
import android.widget.Toast;

public class ToastUtils {

	public static void show(final Activity activity, final String msg) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
