/*
 * Builds command 1437 with an empty payload: toBytes writes nothing and size() is 0.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseReq;

import java.io.OutputStream;

public class Everyday51LoginDataReq extends BaseReq {


	@Override
	protected short cmd() {
		return 1437;
	}

	@Override
	protected void toBytes(OutputStream out) {
	}

	@Override
	protected short size() {
		return 0;
	}

}
