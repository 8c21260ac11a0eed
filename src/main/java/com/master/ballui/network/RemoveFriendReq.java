/*
 * Builds request 686, which removes a friend. The body is the user id, a short fromType, and the
 * friend's user id.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseReq;
import com.master.ball.utils.BytesUtil;

import java.io.OutputStream;

public class RemoveFriendReq extends BaseReq {
	private int userId;
	private short fromType;
	private int friendUserId;

	public RemoveFriendReq(int userId, short fromType, int friendUserId) {
		super();
		this.userId = userId;
		this.fromType = fromType;
		this.friendUserId = friendUserId;
	}

	@Override
	protected short cmd() {
		return 686;
	}

	@Override
	protected void toBytes(OutputStream output) {
		BytesUtil.putInt(output, userId);
		BytesUtil.putShort(output, fromType);
		BytesUtil.putInt(output, friendUserId);
	}

	@Override
	protected short size() {
		// 4 + 2 + 4 = 10 bytes. This matches the int, short, int sequence in toBytes.
		return 10;
	}
}
