/*
 * Requests the league list at position pos under command 0x640. The position is written as one
 * int, so size() is 4.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseReq;
import com.master.ball.utils.BytesUtil;

import java.io.OutputStream;

public class LeagueListReq extends BaseReq {
	private int pos;

	public LeagueListReq(int pos) {
		this.pos = pos;
	}

	@Override
	protected short cmd() {
		return 0x640;
	}

	@Override
	protected void toBytes(OutputStream out) {
		BytesUtil.putInt(out, pos);
	}

	@Override
	protected short size() {
		return 4;
	}

}
