/*
 * Response for command 727 that decodes no payload, leaving the base class and its callback
 * parameter to carry the outcome.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseResp;
import com.master.ball.thread.CallBackParam;

public class RetrieveAccountResp extends BaseResp {
	public RetrieveAccountResp(CallBackParam call) {
		super(call);
	}

	@Override
	public short getCMD() {
		return 727;
	}

	@Override
	public void fromBytes(byte _bytes[], int off) {
	}

}
