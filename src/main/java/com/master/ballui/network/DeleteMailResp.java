/*
 * Matches the command 842 reply; its body is not read, and the constructor just hands the callback
 * to BaseResp.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseResp;
import com.master.ball.thread.CallBackParam;

public class DeleteMailResp extends BaseResp {

	public DeleteMailResp(CallBackParam call) {
		super(call);
	}

	@Override
	public void fromBytes(byte[] buff, int off) {
	}

	@Override
	public short getCMD() {
		return 842;
	}

}
