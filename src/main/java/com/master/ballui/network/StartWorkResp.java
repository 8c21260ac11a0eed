/*
 * Response for command 932 with nothing to decode; the outcome comes only through the callback.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseResp;
import com.master.ball.thread.CallBackParam;

public class StartWorkResp extends BaseResp {

	public StartWorkResp(CallBackParam call) {
		super(call);
	}

	@Override
	public short getCMD() {
		return 932;
	}

	@Override
	public void fromBytes(byte[] buf, int index) {

	}

}
