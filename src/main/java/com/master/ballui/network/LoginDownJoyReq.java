/*
 * Builds the command 0x2DD login request from mid and token plus the device id. Unlike the other
 * login requests here, it sends no server id.
 */
package com.master.ballui.network;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.master.ball.config.Config;
import com.master.ball.network.message.BaseReq;
import com.master.ball.utils.BytesUtil;

import java.io.OutputStream;

public class LoginDownJoyReq extends BaseReq {
	private String mid;
	private String token;
	private String imei;

	public LoginDownJoyReq(String mid, String token) {
		this.mid = mid;
		this.token = token;
		// The device id is fetched in the constructor through Config.getController(), so the
		// controller must exist before this request is built.
		TelephonyManager tel = (TelephonyManager) Config.getController().getSystemService(Context.TELEPHONY_SERVICE);
		imei = tel.getDeviceId();
	}

	@Override
	protected short cmd() {
		return 0x2DD;
	}

	@Override
	protected void toBytes(OutputStream out) {
		BytesUtil.putString(out, mid);
		BytesUtil.putString(out, token);
		BytesUtil.putString(out, imei);
	}

	@Override
	protected short size() {
		// Only the three strings are measured, with no fixed part, because toBytes writes nothing
		// but strings.
		return (short) (BytesUtil.sizeof2INT(mid) + BytesUtil.sizeof2INT(token)
				+ BytesUtil.sizeof2INT(imei));
	}

}
