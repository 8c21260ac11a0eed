/*
 * Matches the command 918 reply; it reads no body and hands the callback to BaseResp.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseResp;
import com.master.ball.thread.CallBackParam;

public class EverydayLoginResp extends BaseResp {

	public EverydayLoginResp(CallBackParam call) {
		super(call);
	}

	@Override
	public void fromBytes(byte[] buff, int off) {
	}

	@Override
	public short getCMD() {
		return 918;
	}

}
