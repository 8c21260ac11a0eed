/*
 * Builds the command 0x2E0 login request from uid, the device id and the id of the server returned
 * by GlobalUtil.getCurServer().
 */
package com.master.ballui.network;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.master.ball.config.Config;
import com.master.ball.network.message.BaseReq;
import com.master.ball.utils.BytesUtil;
import com.master.ballui.utils.GlobalUtil;

import java.io.OutputStream;

public class LoginPingCooReq extends BaseReq {
	private String uid;
	private String imei;

	public LoginPingCooReq(String uid) {
		this.uid = uid;
		// The device id comes from the TelephonyManager service at construction time, so
		// Config.getController() must already be set.
		TelephonyManager tel = (TelephonyManager) Config.getController().getSystemService(Context.TELEPHONY_SERVICE);
		imei = tel.getDeviceId();
	}

	@Override
	protected short cmd() {
		return 0x2E0;
	}

	@Override
	protected void toBytes(OutputStream out) {
		BytesUtil.putString(out, uid);
		BytesUtil.putString(out, imei);
		BytesUtil.putInt(out, GlobalUtil.getCurServer().getId());
	}

	@Override
	protected short size() {
		// Two strings measured by sizeof2INT plus 4 for the server id int. This must stay equal to
		// what toBytes writes.
		return (short) (BytesUtil.sizeof2INT(uid) + BytesUtil.sizeof2INT(imei) + 4);
	}

}
