/*
 * Request for command 1411 with no body: toBytes writes nothing and size() is 0.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseReq;

import java.io.OutputStream;

public class CollectDataReq extends BaseReq {

	@Override
	protected short cmd() {
		return 1411;
	}

	@Override
	protected void toBytes(OutputStream os) {
		;
	}

	@Override
	protected short size() {
		return 0;
	}

}
