/*
 * Response for command 723 with no payload to decode; the outcome comes only through the callback.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseResp;
import com.master.ball.thread.CallBackParam;

public class UnBindResp extends BaseResp {

	public UnBindResp(CallBackParam call) {
		super(call);
	}

	@Override
	public short getCMD() {
		return 723;
	}

	@Override
	public void fromBytes(byte[] buf, int index) {

	}

}
