/*
 * Response for command 1412 that decodes no payload and leaves the result to the callback.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseResp;
import com.master.ball.thread.CallBackParam;

public class StarCollectGetResp extends BaseResp {

	public StarCollectGetResp(CallBackParam call) {
		super(call);
	}

	@Override
	public short getCMD() {
		return 1412;
	}

	@Override
	public void fromBytes(byte[] _bytes, int off) {

	}

}
