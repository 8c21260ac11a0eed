// Stand-in for the one-key login and pay SDK: the kinds of request the SDK gateway serves.
package com.wx.onekeysdk.proxy.utils;

public enum TRANSTYPE {
	CREATE_USER, CREATE_ORDER
}
