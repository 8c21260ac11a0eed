/*
 * Builds the bind request under command 722 from a user id and a short verification code type.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseReq;
import com.master.ball.utils.BytesUtil;

import java.io.OutputStream;

/*
 * (请求) 绑定
 */
public class BindReq extends BaseReq {
	private int userId;
	private short verifi;
		
	public BindReq(int userId, short verifiyCodeType) {
		this.userId = userId;
		this.verifi = verifiyCodeType;
	}

	@Override
	protected short cmd() {
		return 722;
	}

	@Override
	protected void toBytes(OutputStream os) {
		BytesUtil.putInt(os, userId);
		BytesUtil.putShort(os, verifi);
	}

	@Override
	protected short size() {
		// An int plus a short, 4 + 2 = 6 bytes, matching what toBytes writes.
		return 6;
	}

}
