/*
 * Requests pay data with command 976. There are no fields and the body is empty, so toBytes writes
 * nothing and size is 0.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseReq;

import java.io.OutputStream;

/**
 * 查询支付数据请求
 * 
 */
public class QueryPayDataReq extends BaseReq {
	public QueryPayDataReq() {
		
	}

	@Override
	protected short cmd() {

		return 976;
	}

	@Override
	protected void toBytes(OutputStream out) {

		
	}

	@Override
	protected short size() {

		return 0;
	}

}
