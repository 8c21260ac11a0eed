/*
 * Builds command 0x651, writing uid as an int and then pos as a short. This is why size() returns
 * 6 (4 + 2), and the two must change together.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseReq;
import com.master.ball.utils.BytesUtil;

import java.io.OutputStream;

public class LeagueInviteHelpReq extends BaseReq {
	private int uid;
	private short pos;

	public LeagueInviteHelpReq(int uid, short pos) {
		this.uid = uid;
		this.pos = pos;
	}

	@Override
	protected short cmd() {
		return 0x651;
	}

	@Override
	protected void toBytes(OutputStream out) {
		BytesUtil.putInt(out, uid);
		BytesUtil.putShort(out, pos);
	}

	@Override
	protected short size() {
		return 6;
	}

}
