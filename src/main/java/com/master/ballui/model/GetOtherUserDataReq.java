/*
 * Builds the request for command 725, whose body is two ints: the caller's id, then the target's
 * id.
 */
package com.master.ballui.model;

import com.master.ball.network.message.BaseReq;
import com.master.ball.utils.BytesUtil;

import java.io.OutputStream;

/**
 * 获取阵容消息
 * 
 */
public class GetOtherUserDataReq extends BaseReq {
	private int userId;
	private int targetId;

	public GetOtherUserDataReq(int userId, int targetId) {
		this.userId = userId;
		this.targetId = targetId;
	}

	@Override
	protected short cmd() {
		return 725;
	}

	@Override
	protected void toBytes(OutputStream os) {
		BytesUtil.putInt(os, userId);
		BytesUtil.putInt(os, targetId);
	}

	@Override
	protected short size() {
		// Must equal the number of bytes toBytes writes: two ints of 4 bytes each.
		return 8;
	}
}
