// Stand-in for the one-key login and pay SDK: the waiting dialog shown while the SDK gateway answers.
package com.wx.onekeysdk.proxy.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;

public class ProgressUtil {

	public static ProgressDialog showByString(Activity activity, String title, String message,
			DialogInterface.OnCancelListener cancelListener) {
		return ProgressDialog.show(activity, title, message, true, true, cancelListener);
	}

	/** The plug-in may hand in a dialog it has already dismissed and cleared. */
	public static void dismiss(ProgressDialog dialog) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
