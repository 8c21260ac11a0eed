/*
 * Sends command 0x593 with the gift id as one int. size() reports 4 to match what toBytes writes.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseReq;
import com.master.ball.utils.BytesUtil;

import java.io.OutputStream;

public class VipShopBuyReq extends BaseReq {
	
	int giftId;
	
	public VipShopBuyReq(int id) {
		giftId = id;
	}

	@Override
	protected short cmd() {
		return 0x593;
	}

	@Override
	protected void toBytes(OutputStream out) {
		BytesUtil.putInt(out, giftId);
	}

	@Override
	protected short size() {
		return 4;
	}
}
