/*
 * Handles the reply to command 0x592. fromBytes passes the body offset and the list the caller
 * supplied to Decoder.decodeAwardList, and the caller reads the gift rewards from that same list.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseResp;
import com.master.ball.thread.CallBackParam;
import com.master.ballui.model.Decoder;
import com.master.ballui.model.ItemData;

import java.util.List;

public class VipDailyGiftResp extends BaseResp {

	List<ItemData> rewards;
	
	public VipDailyGiftResp(List<ItemData> rewards, CallBackParam callback) {
		super(callback);
		this.rewards = rewards;
	}

	@Override
	public void fromBytes(byte[] bytes, int position) {
		Decoder.decodeAwardList(rewards, bytes, position);
	}

	@Override
	public short getCMD() {
		return 0x592;
	}


}
