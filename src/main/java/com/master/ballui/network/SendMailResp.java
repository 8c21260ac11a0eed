/*
 * Response for command 840 with no payload to decode; the result reaches the caller only through
 * the callback.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseResp;
import com.master.ball.thread.CallBackParam;

public class SendMailResp extends BaseResp {

	public SendMailResp(CallBackParam call) {
		super(call);
	}

	@Override
	public short getCMD() {
		return 840;
	}

	@Override
	public void fromBytes(byte[] _bytes, int off) {

	}

}
