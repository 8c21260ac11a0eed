// Stand-in for the one-key login and pay SDK: reads a reply of the SDK gateway.
package com.wx.onekeysdk.proxy.utils;

import org.json.JSONException;

public interface IJsonParse {

	Object parseJson(String json) throws JSONException;
}
