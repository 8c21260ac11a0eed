// Stand-in for the one-key login and pay SDK: one request to the SDK gateway and its reply.
package com.wx.onekeysdk.proxy.utils;

public class CallBackResult {
	public String url;
	public String param;
	public String backString;
	/** The reply as the request's IJsonParse read it. */
	public Object obj;
}
