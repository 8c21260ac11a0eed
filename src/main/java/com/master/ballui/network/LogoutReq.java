/*
 * Logout request 713. Its body is only the four-byte user id, so size is fixed at 4.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseReq;
import com.master.ball.utils.BytesUtil;

import java.io.OutputStream;

/**
 * 账号退出协议
 *
 *
 */
public class LogoutReq extends BaseReq {
	private int userId;

	public LogoutReq(int userId) {
		this.userId = userId;
	}

	@Override
	protected short cmd() {
		return 713;
	}

	@Override
	protected void toBytes(OutputStream out) {
		BytesUtil.putInt(out, userId);
	}

	@Override
	protected short size() {
		// This must stay equal to the number of bytes that toBytes writes.
		return 4;
	}

}
