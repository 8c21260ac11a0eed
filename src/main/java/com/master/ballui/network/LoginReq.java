/*
 * Builds account and password login request 710. The device id is read from TelephonyManager when
 * the object is created, but the current server's id is looked up through GlobalUtil only when the
 * body is written.
 */
package com.master.ballui.network;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.master.ball.config.Config;
import com.master.ball.network.message.BaseReq;
import com.master.ball.utils.BytesUtil;
import com.master.ballui.utils.GlobalUtil;

import java.io.OutputStream;

public class LoginReq extends BaseReq {
	private String account;
	private String password;
	private String imei;
	private int channel;

	/**
	 * 登录
	 * @param account
	 * @param password
	 * @param channel
	 */
	public LoginReq(String account, String password, int channel) {
		this.account = account;
		this.password = password;

		TelephonyManager tel = (TelephonyManager) Config.getController().getSystemService(Context.TELEPHONY_SERVICE);
		this.imei = tel.getDeviceId();
		this.channel = channel;
	}

	@Override
	protected short cmd() {
		return 710;
	}

	@Override
	protected short size() {
		// The three strings are sized by BytesUtil.sizeof2INT, and 8 more bytes cover the channel
		// int and the server id int that toBytes appends.
		return (short) (BytesUtil.sizeof2INT(account) + BytesUtil.sizeof2INT(password) + BytesUtil.sizeof2INT(imei) + 8);
	}

	@Override
	protected void toBytes(OutputStream out) {
		BytesUtil.putString(out, account);
		BytesUtil.putString(out, password);
		BytesUtil.putString(out, imei);
		BytesUtil.putInt(out, channel);
		// The server id is not stored in a field, so the id sent is that of the server selected at
		// send time.
		BytesUtil.putInt(out, GlobalUtil.getCurServer().getId());
	}

}
