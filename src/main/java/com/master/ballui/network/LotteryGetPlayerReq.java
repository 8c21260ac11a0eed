/*
 * Draw request 971, which sends an item id and a cooldown flag.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseReq;
import com.master.ball.utils.BytesUtil;

import java.io.OutputStream;

/**
 * 抽卡协议
 * 
 */
public class LotteryGetPlayerReq extends BaseReq  {
	private int itemId;
	private short  isCd;
	public LotteryGetPlayerReq(int itemId ,boolean isCd){
		this.itemId =itemId;
		// The boolean is sent as a two-byte short, 1 for true and 0 for false; together with the
		// four-byte id this gives size 6.
		this.isCd =isCd?(short)1:(short)0;
	}


	@Override
	protected short cmd() {
		
		return 971; 
	}

	@Override
	protected void toBytes(OutputStream out) {
		BytesUtil.putInt(out, itemId);
		BytesUtil.putShort(out, isCd);
		
	}

	@Override
	protected short size() {
		
		return 6;
	}

}
