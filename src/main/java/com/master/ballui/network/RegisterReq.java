/*
 * Builds registration request 711 from an account name, a password, a channel number read from
 * config, and the device id. The three strings and the int are written in that order.
 */
package com.master.ballui.network;

import android.telephony.TelephonyManager;

import com.master.ball.config.Config;
import com.master.ball.network.message.BaseReq;
import com.master.ball.utils.BytesUtil;

import java.io.OutputStream;

public class RegisterReq extends BaseReq{
	
	private String account;
	private String password;
	private int channle;
	private String imei;

	public RegisterReq(String account, String password) {
		super();
		this.account = account;
		this.password = password;
		// Integer.valueOf throws NumberFormatException if the "channle" config value is not
		// numeric. A failure there stops construction.
		this.channle = Integer.valueOf(Config
				.getConfig("channle"));
		TelephonyManager tel = (TelephonyManager) Config.getController().getSystemService("phone");
		imei = tel.getDeviceId();
	}

	@Override
	protected short cmd() {
		return 711;
	}

	@Override
	protected void toBytes(OutputStream output) {
		BytesUtil.putString(output, account);
		BytesUtil.putString(output, password);
		BytesUtil.putInt(output, channle);
		BytesUtil.putString(output, imei);
	}

	@Override
	protected short size() {
		// The three string sizes plus 4 for the channel int. The order in which they are added
		// does not change the total.
		return (short) (BytesUtil.sizeof2INT(account)+BytesUtil.sizeof2INT(password)+BytesUtil.sizeof2INT(imei)+4);
	}

}
