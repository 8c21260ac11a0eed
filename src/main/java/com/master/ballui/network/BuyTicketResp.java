/*
 * Response for command 1422 that decodes rewards into a list the caller passes in. The caller then
 * reads the rewards from its own list once fromBytes has run.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseResp;
import com.master.ball.thread.CallBackParam;
import com.master.ballui.model.Decoder;
import com.master.ballui.model.ItemData;

import java.util.List;

/**
 * 福利彩票 应答
 */
public class BuyTicketResp extends BaseResp {
	private List<ItemData> rewards;

	public BuyTicketResp(List<ItemData> response, CallBackParam call) {
		super(call);
		this.rewards = response;
	}

	@Override
	public void fromBytes(byte[] b, int offset) {
		Decoder.decodeAwardList(rewards, b, offset);
	}

	@Override
	public short getCMD() {
		return 1422;
	}
}
