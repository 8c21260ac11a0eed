/*
 * Request for command 909 that carries the user ID and the NPC ID as two ints.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseReq;
import com.master.ball.utils.BytesUtil;

import java.io.OutputStream;

public class ChallengeArenaNpcReq extends BaseReq{
	private int userId;
	private int npcId;

	public ChallengeArenaNpcReq(int userId, int npcId) {
		this.userId = userId;
		this.npcId = npcId;
	}

	@Override
	protected short cmd() {
		return 909;
	}

	@Override
	protected void toBytes(OutputStream os) {
		BytesUtil.putInt(os, userId);
		BytesUtil.putInt(os, npcId);
	}

	@Override
	protected short size() {
		// Two 4-byte ints make 8 bytes, in the order toBytes writes them.
		return 8;
	}
}
