/*
 * Builds reconnect request 512 from the user id and password kept in local storage. The body is
 * the id followed by the password string.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseReq;
import com.master.ball.utils.BytesUtil;
import com.master.ball.utils.PublicUtil;

import java.io.OutputStream;

public class ReconnectionReq extends BaseReq{
	
	private int userId;
	private String password;

	public ReconnectionReq() {
		super();
		// Both values are read once, when the object is built. A later change in storage does not
		// affect a request that already exists.
		this.userId = PublicUtil.readIntegerData("lechao_basketball_userid");
		this.password = PublicUtil.readDataFromSharedPreferences("lechao_basketball_password");
	}

	@Override
	protected short cmd() {
		return 512;
	}

	@Override
	protected short size() {
		// 4 bytes for the int, plus the string's encoded size. The sum is cast to short, so it has
		// to stay within 32767.
		return (short) (4+BytesUtil.sizeof2INT(password));
	}

	@Override
	protected void toBytes(OutputStream output) {
		BytesUtil.putInt(output, userId);
		BytesUtil.putString(output, password);
	}
}
