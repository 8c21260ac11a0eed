/*
 * Request for command 623 that sends a user ID, a field ID and a moment flag byte.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseReq;
import com.master.ball.utils.BytesUtil;

import java.io.OutputStream;

public class ChallengeNPCReq extends BaseReq {
	/**
	 * 玩家ID
	 */
	int userID;
	int fieldID;
	/** 
	 * 是否是时时刻刻数据
	 */
	byte isMomentable;
	
	public ChallengeNPCReq(int userID, int fieldID, byte isMomentable) {
		this.userID = userID;
		this.fieldID = fieldID;
		this.isMomentable = isMomentable;
	}

	@Override
	protected short cmd() {
		return 623;
	}

	@Override
	protected void toBytes(OutputStream os) {
		BytesUtil.putInt(os, userID);
		BytesUtil.putInt(os, fieldID);
		BytesUtil.putByte(os, isMomentable);
	}

	@Override
	protected short size() {
		// 4 (user ID) + 4 (field ID) + 1 (flag byte) = 9, in the same order as toBytes.
		return 9;
	}
	
}
