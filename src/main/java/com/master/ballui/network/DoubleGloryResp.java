/*
 * Matches the command 1416 reply; nothing is read from its body and the callback is passed to
 * BaseResp.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseResp;
import com.master.ball.thread.CallBackParam;

public class DoubleGloryResp extends BaseResp {
	public DoubleGloryResp(CallBackParam call) {
		super(call);
	}

	@Override
	public void fromBytes(byte[] buff, int off) {

	}

	@Override
	public short getCMD() {
		return 1416;
	}
}
