/*
 * Response for command 726 that reads nothing from the buffer, so only the base class and callback
 * report the result.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseResp;
import com.master.ball.thread.CallBackParam;

public class RetrieveVerifiResp extends BaseResp {

	public RetrieveVerifiResp(CallBackParam call) {
		super(call);
	}

	@Override
	public short getCMD() {
		return 726;
	}

	@Override
	public void fromBytes(byte[] buf, int index) {

	}

}
