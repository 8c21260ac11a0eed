/*
 * Response for command 1420 that fills the caller's reward list from the body through
 * Decoder.decodeAwardList, the same decoding that BuyTicketResp uses.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseResp;
import com.master.ball.thread.CallBackParam;
import com.master.ballui.model.Decoder;
import com.master.ballui.model.ItemData;

import java.util.List;

public class CDKeyResp extends BaseResp {
	private List<ItemData> rewards;

	public CDKeyResp(List<ItemData> response, CallBackParam call) {
		super(call);
		this.rewards=response;
	}

	@Override
	public void fromBytes(byte[] b, int offset) {
		Decoder.decodeAwardList(rewards, b, offset);
	}

	@Override
	public short getCMD() {
		return 1420;
	}
}
