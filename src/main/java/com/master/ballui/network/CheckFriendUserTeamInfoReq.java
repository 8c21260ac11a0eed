/*
 * Request for command 714 about a target user; it sends the requesting user ID, then the target
 * ID.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseReq;
import com.master.ball.utils.BytesUtil;

import java.io.OutputStream;

public class CheckFriendUserTeamInfoReq extends BaseReq {
	private int userId;
	private int targetId;

	public CheckFriendUserTeamInfoReq(int userId, int targetId) {
		this.userId = userId;
		this.targetId = targetId;
	}

	@Override
	protected short cmd() {
		return 714;
	}

	@Override
	protected void toBytes(OutputStream os) {
		BytesUtil.putInt(os, userId);
		BytesUtil.putInt(os, targetId);
	}

	@Override
	protected short size() {
		// Two ints make 8 bytes.
		return 8;
	}
}
