/*
 * Queries MoonCard state with command 1428, sending an empty body of size 0.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseReq;

import java.io.OutputStream;

public class QueryMoonCardReq extends BaseReq{

	@Override
	protected short cmd() {
		
		return 1428;
	}

	@Override
	protected void toBytes(OutputStream out) {
		
		
	}

	@Override
	protected short size() {
		
		return 0;
	}
	

}
