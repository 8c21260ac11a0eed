// Stand-in for the one-key login and pay SDK: a reply of the SDK gateway ("0000" is success; obj holds its data).
package com.wx.onekeysdk.proxy.utils;

public class ResponseResultVO {
	public String transType;
	public String responseCode;
	public String message;
	public Object obj;
}
