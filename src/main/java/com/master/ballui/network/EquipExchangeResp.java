/*
 * Matches the command 718 reply, reading nothing from the body and passing the callback to
 * BaseResp.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseResp;
import com.master.ball.thread.CallBackParam;

public class EquipExchangeResp extends BaseResp {

	public EquipExchangeResp(CallBackParam call) {
		super(call);
	}

	@Override
	public short getCMD() {
		return 718;
	}

	@Override
	public void fromBytes(byte[] buff, int off) {
	}

}
