// Stand-in for the one-key login and pay SDK: builds the JSON text of a request to the SDK gateway.
package com.wx.onekeysdk.proxy.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonGenerator {
	private JSONObject json = new JSONObject();

	public JsonGenerator put(String key, Object value) {
		try {
			json.put(key, value);
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
		return this;
	}

	@Override
	public String toString() {
		return json.toString();
	}
}
