/*
 * Request with command code 0x0000 and no body, so toBytes writes nothing and size returns 0.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseReq;

import java.io.OutputStream;

public class HeartReq extends BaseReq {

	@Override
	protected short cmd() {
		return 0x0000;
	}

	@Override
	protected void toBytes(OutputStream out) {

	}

	@Override
	protected short size() {
		return 0;
	}

}
