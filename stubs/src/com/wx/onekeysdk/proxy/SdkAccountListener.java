// Stand-in for the one-key login and pay SDK: the marker a channel plug-in implements as the SDK's account listener.
package com.wx.onekeysdk.proxy;

public interface SdkAccountListener {
}
