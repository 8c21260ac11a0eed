/*
 * Handles the command 1437 reply by passing the whole body to Decoder.decodeBateActivity, which
 * receives no target object from this class.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseResp;
import com.master.ball.thread.CallBackParam;
import com.master.ballui.model.Decoder;

public class Everyday51LoginDataResp  extends BaseResp {

	public Everyday51LoginDataResp(CallBackParam call) {
		super(call);
	}

	@Override
	public void fromBytes(byte[] buff, int off) {
		Decoder.decodeBateActivity(buff, off);
	}

	@Override
	public short getCMD() {
		return 1437;
	}
}
