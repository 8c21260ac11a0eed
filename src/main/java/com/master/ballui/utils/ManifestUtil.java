/*
 * Reads the WX_ONEKEY_CHANNEL_ID meta-data value from the app's own manifest entry and returns it
 * as a string.
 */
package com.master.ballui.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class ManifestUtil {

    /**
     * 微信登录的channelID
     */
    
    public static final String WX_ONEKEY_CHANNEL_ID = "WX_ONEKEY_CHANNEL_ID";
    
    /**
     * 获取微信的channelID
     * @param context
     * @return
     */
    public static String getWXChannel(Context context)
    {
        String strDevName = null;
        try
        {
            // Returns null only when the package lookup fails. A missing meta-data bundle or key
            // throws NullPointerException to the caller.
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            Object value = appInfo.metaData.get(WX_ONEKEY_CHANNEL_ID);
            strDevName = value.toString();
        }
        catch(PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }
        return strDevName;
    }
}
