/*
 * Requests command 0x58b with an empty body: nothing is written and size() is 0.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseReq;

import java.io.OutputStream;

public class WorldBossRewardGetReq extends BaseReq {

	
	@Override
	protected short cmd() {
		return 0x58b;
	}

	@Override
	protected void toBytes(OutputStream out) {
		
	}

	@Override
	protected short size() {
		return 0;
	}

}
