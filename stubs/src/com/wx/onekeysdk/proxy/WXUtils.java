// Stand-in for the one-key login and pay SDK: reads the app's name and its manifest meta-data.
package com.wx.onekeysdk.proxy;

import android.app.Activity;
import android.content.pm.PackageManager;

public class WXUtils {

	public static String getAppName(Activity activity) {
		return activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString();
	}

	/** A number in the manifest comes back as its text; an absent key as "null". */
	public static String getManifestMeta(Activity activity, String key) {
		try {
			return String.valueOf(activity.getPackageManager().getApplicationInfo(activity.getPackageName(),
					PackageManager.GET_META_DATA).metaData.get(key));
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}
