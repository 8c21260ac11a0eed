/*
 * Matches the command 724 reply without reading any body; the constructor only forwards the
 * callback to BaseResp.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseResp;
import com.master.ball.thread.CallBackParam;

public class EditPwdResp extends BaseResp {

	public EditPwdResp(CallBackParam call) {
		super(call);
	}

	@Override
	public void fromBytes(byte[] buff, int off) {
	}

	@Override
	public short getCMD() {
		return 724;
	}

}
