/*
 * Requests lottery data with command 970. The request has no fields and an empty body, hence size
 * 0.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseReq;

import java.io.OutputStream;

/**
 * 请求抽卡数据
 * 
 */
public class LotteryDataReq extends BaseReq {
	public LotteryDataReq(){
		
	}
	@Override
	protected short cmd() {
		return 970; 
	}

	@Override
	protected void toBytes(OutputStream out) {
		
		
	}

	@Override
	protected short size() {

		return 0;
	}

}
