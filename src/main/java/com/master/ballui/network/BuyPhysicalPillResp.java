/*
 * Response for command 532, paired with BuyPhysicalPillReq; fromBytes reads no fields from the
 * body.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseResp;
import com.master.ball.thread.CallBackParam;

public class BuyPhysicalPillResp extends BaseResp{

	public BuyPhysicalPillResp(CallBackParam call) {
		super(call);
	}

	@Override
	public void fromBytes(byte[] data, int offset) {

	}

	@Override
	public short getCMD() {
		return 532;
	}

}
