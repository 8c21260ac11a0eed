// Stand-in for the one-key login and pay SDK: its gateway (sign-in and order service), answered in place without network through the plug-in's callback and parser.
package com.wx.onekeysdk.proxy.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.wx.onekeysdk.proxy.WXPayParams;
import com.wx.onekeysdk.proxy.WX_UserInfoVo;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpUtils_2 {

	public static JsonGenerator getLoginInfoRequest(WX_UserInfoVo userInfo) {
		return new JsonGenerator().put("transType", TRANSTYPE.CREATE_USER.toString())
				.put("token", userInfo.getToken());
	}

	public static JsonGenerator getPayInfoRequest(WXPayParams payParams, WX_UserInfoVo userInfo) {
		return new JsonGenerator().put("transType", TRANSTYPE.CREATE_ORDER.toString())
				.put("userId", userInfo.getUserId())
				.put("amount", payParams.getAmount())
				.put("gameOrderId", payParams.getOrderId())
				.put("extInfo", payParams.getExtInfo())
				.put("notifyUrl", payParams.getNotifyUrl());
	}

	/** The reply comes on the main looper, as the real gateway's does. */
	public void doPost(Activity activity, String url, final JSONObject params, final UrlRequestCallBack callBack,
			final IJsonParse parser) {
		final CallBackResult result = new CallBackResult();
		result.url = url;
		result.param = params.toString();
		callBack.urlRequestStart(result);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				try {
					result.backString = answer(params).toString();
					result.obj = parser.parseJson(result.backString);
				} catch (JSONException e) {
					callBack.urlRequestException(result);
					return;
				}
				callBack.urlRequestEnd(result);
			}
		});
	}

	/** CREATE_USER: a user id and token made from the channel's session id; CREATE_ORDER: a new order id. */
	private static JSONObject answer(JSONObject request) throws JSONException {
		String transType = request.getString("transType");
		JSONObject data = new JSONObject();
		if (TRANSTYPE.CREATE_USER.toString().equals(transType)) {
			String sid = request.getString("token");
			data.put("userId", "v5" + sid);
			data.put("token", "tk" + sid);
			data.put("channelUserId", sid);
			data.put("channelUserName", "uc" + sid);
		} else {
			data.put("v5OrderId", "V5" + System.currentTimeMillis());
			data.put("gameOrderId", request.getString("gameOrderId"));
		}
		JSONObject reply = new JSONObject();
		reply.put("transType", transType);
		reply.put("responseCode", "0000");
		reply.put("message", "success");
		reply.put("data", data);
		return reply;
	}
}
