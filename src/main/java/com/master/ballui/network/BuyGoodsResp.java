/*
 * Response for command 530; fromBytes ignores the body, so nothing is decoded from this reply.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseResp;
import com.master.ball.thread.CallBackParam;

public class BuyGoodsResp extends BaseResp{
	public BuyGoodsResp(CallBackParam call) {
		super(call);
	}

	@Override
	public void fromBytes(byte[] data, int offset) {

	}

	@Override
	public short getCMD() {
		return 530;
	}
}
