/*
 * Asks to join a league under command 0x642, sending the id as one long, which gives the 8-byte
 * size.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseReq;
import com.master.ball.utils.BytesUtil;

import java.io.OutputStream;

public class LeagueJoinReq extends BaseReq {

	private long id;
	
	public LeagueJoinReq(long id) {
		this.id = id;
	}
	@Override
	protected short cmd() {
		return 0x642;
	}

	@Override
	protected void toBytes(OutputStream out) {
		BytesUtil.putLong(out, id);
	}

	@Override
	protected short size() {
		return 8;
	}

}
