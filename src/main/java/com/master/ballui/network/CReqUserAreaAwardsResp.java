/*
 * Response for command 627; fromBytes keeps nothing from the body, so this object holds no decoded
 * data.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseResp;
import com.master.ball.thread.CallBackParam;

public class CReqUserAreaAwardsResp extends BaseResp {

	public CReqUserAreaAwardsResp(CallBackParam call) {
		super(call);
	}

	@Override
	public void fromBytes(byte[] data, int offset) {
		int index = offset + 4 + 1;
	}

	@Override
	public short getCMD() {
		return 627;
	}

}
