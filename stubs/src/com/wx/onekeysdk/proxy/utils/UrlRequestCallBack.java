// Stand-in for the one-key login and pay SDK: the listener of a request to the SDK gateway.
package com.wx.onekeysdk.proxy.utils;

public interface UrlRequestCallBack {

	void urlRequestStart(CallBackResult result);

	void urlRequestEnd(CallBackResult result);

	void urlRequestException(CallBackResult result);
}
