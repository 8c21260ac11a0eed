/*
 * Builds login request 729 from an account, a session id and a time, plus the device id read from
 * Android's TelephonyManager when the object is created; toBytes writes the fields in a fixed
 * order, and size must agree with that layout.
 */
package com.master.ballui.network;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.master.ball.config.Config;
import com.master.ball.network.message.BaseReq;
import com.master.ball.utils.BytesUtil;

import java.io.OutputStream;

public class LoginPipawReq extends BaseReq {
	private String account;
	private String imei;
	private String sid;
	private int time;

	public LoginPipawReq(String account, String sid, int time) {
		this.account = account;
		this.sid = sid;
		this.time = time;

		TelephonyManager tel = (TelephonyManager) Config.getController().getSystemService(Context.TELEPHONY_SERVICE);
		this.imei = tel.getDeviceId(); 
	}

	@Override
	protected short cmd() {
		return 729;
	}

	@Override
	protected void toBytes(OutputStream out) {
		BytesUtil.putString(out, account);
		BytesUtil.putString(out, sid);
		BytesUtil.putInt(out, time);
		BytesUtil.putString(out, imei);
	}

	@Override
	protected short size() {
		// The three strings are each sized by BytesUtil.sizeof2INT, and 4 more bytes are added for
		// the int time.
		return (short) (BytesUtil.sizeof2INT(account) + BytesUtil.sizeof2INT(sid) + BytesUtil.sizeof2INT(imei) + 4);
	}

}
