/*
 * Sends command 0x643 with an empty body, so toBytes writes nothing and size() is 0.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseReq;

import java.io.OutputStream;

public class LeagueLeaveReq extends BaseReq{

	@Override
	protected short cmd() {
		return 0x643;
	}

	@Override
	protected void toBytes(OutputStream out) {
	}

	@Override
	protected short size() {
		return 0;
	}

}
