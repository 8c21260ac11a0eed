/*
 * Level ranking request, command 948, with an empty body and size 0.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseReq;

import java.io.OutputStream;

public class QueryLevelRankReq extends BaseReq {

	@Override
	protected short cmd() {
		return 948;
	}

	@Override
	protected void toBytes(OutputStream out) {

	}

	@Override
	protected short size() {
		return 0;
	}

}
