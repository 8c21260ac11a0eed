// Stand-in for the one-key login and pay SDK: reads a reply of the SDK gateway into a ResponseResultVO holding a WX_UserInfoVo.
package com.wx.onekeysdk.proxy;

import com.wx.onekeysdk.proxy.utils.IJsonParse;
import com.wx.onekeysdk.proxy.utils.ResponseResultVO;

import org.json.JSONException;
import org.json.JSONObject;

public class WX_UserInfoParser implements IJsonParse {

	@Override
	public Object parseJson(String json) throws JSONException {
		JSONObject reply = new JSONObject(json);
		ResponseResultVO result = new ResponseResultVO();
		result.transType = reply.getString("transType");
		result.responseCode = reply.getString("responseCode");
		result.message = reply.optString("message");
		JSONObject data = reply.getJSONObject("data");
		WX_UserInfoVo vo = new WX_UserInfoVo();
		vo.setUserId(data.optString("userId", null));
		vo.setToken(data.optString("token", null));
		vo.setChannelUserId(data.optString("channelUserId", null));
		vo.setChannelUserName(data.optString("channelUserName", null));
		vo.setV5OrderId(data.optString("v5OrderId", null));
		vo.setGameOrderId(data.optString("gameOrderId", null));
		result.obj = vo;
		return result;
	}
}
