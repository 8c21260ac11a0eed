/*
 * Builds the command 0x2DE login request from sid and uin, plus the device id and the current
 * server's id.
 */
package com.master.ballui.network;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.master.ball.config.Config;
import com.master.ball.network.message.BaseReq;
import com.master.ball.utils.BytesUtil;
import com.master.ballui.utils.GlobalUtil;

import java.io.OutputStream;

public class Login91Req extends BaseReq {
	private String sid;
	private String uin;
	private String imei;

	public Login91Req(String sid, String uin) {
		this.sid = sid;
		this.uin = uin;
		// The device id is read once, in the constructor, from the TelephonyManager system
		// service, so Config.getController() must be available when the request is created.
		TelephonyManager tel = (TelephonyManager) Config.getController().getSystemService(Context.TELEPHONY_SERVICE);
		imei = tel.getDeviceId();
	}

	@Override
	protected short cmd() {
		return 0x2DE;
	}

	@Override
	protected void toBytes(OutputStream out) {
		BytesUtil.putString(out, sid);
		BytesUtil.putString(out, uin);
		BytesUtil.putString(out, imei);
		BytesUtil.putInt(out, GlobalUtil.getCurServer().getId());
	}

	@Override
	protected short size() {
		// Three strings measured by sizeof2INT, plus 4 for the server id int. Keep this in step
		// with toBytes.
		return (short) (BytesUtil.sizeof2INT(sid) + BytesUtil.sizeof2INT(uin)
				+ BytesUtil.sizeof2INT(imei) + 4);
	}

}
