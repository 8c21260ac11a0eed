/*
 * Request for command 934 whose body is only the user ID as one 4-byte int, matching size() of 4.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseReq;
import com.master.ball.utils.BytesUtil;

import java.io.OutputStream;

public class CompletedImmWorkReq extends BaseReq {
	private int userId;

	public CompletedImmWorkReq(int userId) {
		this.userId = userId;
	}

	@Override
	protected short cmd() {
		return 934;
	}

	@Override
	protected void toBytes(OutputStream os) {
		BytesUtil.putInt(os, userId);
	}

	@Override
	protected short size() {
		return 4;
	}

}
