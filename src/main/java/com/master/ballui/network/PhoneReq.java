/*
 * Requests the phone number for a user with command 728. The body is just the four-byte user id.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseReq;
import com.master.ball.utils.BytesUtil;

import java.io.OutputStream;

public class PhoneReq extends BaseReq {
	private int userId;

	public PhoneReq(int userId) {
		this.userId = userId;
	}

	@Override
	protected short cmd() {
		return 728;
	}

	@Override
	protected void toBytes(OutputStream out) {
		BytesUtil.putInt(out, userId);
	}

	@Override
	protected short size() {
		return 4;
	}

}
