/*
 * Builds command 918, whose payload is the user id alone; EverydayLoginResp matches its reply.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseReq;
import com.master.ball.utils.BytesUtil;

import java.io.OutputStream;

public class EverydayLoginReq extends BaseReq {

	private int userId;

	public EverydayLoginReq(int userId) {
		this.userId = userId;
	}

	@Override
	protected short cmd() {
		return 918;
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
