// Stand-in for the one-key login and pay SDK: the Application class a game extends.
package com.wx.onekeysdk.proxy;

import android.app.Application;

public class WXApplication extends Application {
}
