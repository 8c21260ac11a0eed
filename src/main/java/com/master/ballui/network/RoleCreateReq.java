/*
 * Request for command 712 that writes userId, nickName and playerId in that order, with size()
 * summing each field in that same order.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseReq;
import com.master.ball.utils.BytesUtil;

import java.io.OutputStream;

public class RoleCreateReq extends BaseReq {
	// C->S 712 account_id:I user_nickname:S player_id:I

	int userId;
	String nickName;
	int playerId;

	public RoleCreateReq(int userId, String nickName, int playerId) {
		super();
		this.userId = userId;
		this.nickName = nickName;
		this.playerId = playerId;
	}

	@Override
	protected short cmd() {
		return (short) 712;
	}

	@Override
	protected short size() {
		// 4 bytes for userId, plus the helper's size for nickName, plus 4 for playerId; changing a
		// field in toBytes means changing this sum too.
		return (short) (4 + BytesUtil.sizeof2INT(nickName) + 4);
	}

	@Override
	protected void toBytes(OutputStream os) {
		BytesUtil.putInt(os, userId);
		BytesUtil.putString(os, nickName);
		BytesUtil.putInt(os, playerId);
	}

}
