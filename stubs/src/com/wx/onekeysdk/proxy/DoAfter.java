// Stand-in for the one-key login and pay SDK: the answer of a check such as WXCheckReLogin.
package com.wx.onekeysdk.proxy;

public interface DoAfter<T> {

	void afterSuccess(T t);

	void afterFailed(String errMsg, Exception e);
}
