/*
 * Request for command 901 that sends a user ID, a short player index and a player ID.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseReq;
import com.master.ball.utils.BytesUtil;

import java.io.OutputStream;

public class ChallengePlayerReq extends BaseReq{
	
	private int userId;
	private short playerIndex;
	private int playerId;

	public ChallengePlayerReq(int userId, short playerIndex, int playerId) {
		this.userId = userId;
		this.playerIndex = playerIndex;
		this.playerId = playerId;
	}

	@Override
	protected short cmd() {
		return 901;
	}

	@Override
	protected void toBytes(OutputStream os) {
		BytesUtil.putInt(os, userId);
		BytesUtil.putShort(os, playerIndex);
		BytesUtil.putInt(os, playerId);
	}

	@Override
	protected short size() {
		// 4 + 2 + 4 = 10 bytes, matching the int, short, int order in toBytes.
		return 10;
	}
	
	
}
