/*
 * Response for command 685 that decodes no payload, so the result is reported only through the
 * callback.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseResp;
import com.master.ball.thread.CallBackParam;

public class TalkInfoResp extends BaseResp {

	public TalkInfoResp(CallBackParam call) {
		super(call);
	}

	@Override
	public short getCMD() {
		return 685;
	}

	@Override
	public void fromBytes(byte[] _bytes, int off) {

	}

}
