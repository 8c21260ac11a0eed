/*
 * Response for command 934; fromBytes ignores the body, so nothing is decoded here.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseResp;
import com.master.ball.thread.CallBackParam;

public class CompletedImmWorkResp extends BaseResp {
	public CompletedImmWorkResp(CallBackParam call) {
		super(call);
	}

	@Override
	public void fromBytes(byte[] data, int offset) {

	}

	@Override
	public short getCMD() {
		return 934;
	}
}
