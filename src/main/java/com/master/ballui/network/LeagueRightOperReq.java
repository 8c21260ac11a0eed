/*
 * Sends command 0x644 with rightOper and type as shorts followed by uid as an int. The fixed
 * size() of 8 is 2 + 2 + 4 and must change if a field is added or resized.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseReq;
import com.master.ball.utils.BytesUtil;

import java.io.OutputStream;

public class LeagueRightOperReq extends BaseReq {
	private short rightOper;
	private short type;
	private int uid;

	public LeagueRightOperReq(short rightOper, short type, int uid) {
		this.rightOper = rightOper;
		this.type = type;
		this.uid = uid;
	}

	@Override
	protected short cmd() {
		return 0x644;
	}

	@Override
	protected void toBytes(OutputStream out) {
		BytesUtil.putShort(out, rightOper);
		BytesUtil.putShort(out, type);
		BytesUtil.putInt(out, uid);
	}

	@Override
	protected short size() {
		return 8;
	}

}
