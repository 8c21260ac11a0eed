/*
 * Queries first-charge data with command 974. There are no fields and the body is empty, so size
 * is 0.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseReq;

import java.io.OutputStream;

/**
 * 查询首冲列表
 *
 */
public class QueryFirstPayReq extends BaseReq {
	public QueryFirstPayReq(){}
	@Override
	protected short cmd() {
		return 974;
	}

	@Override
	protected void toBytes(OutputStream out) {

	}

	@Override
	protected short size() {
		return 0;
	}

}
