/*
 * Response for command 0x0389 that decodes an award list into the caller's rewardList. Because
 * fromBytes returns nothing, the caller reads that list after decoding.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseResp;
import com.master.ball.thread.CallBackParam;
import com.master.ballui.model.Decoder;
import com.master.ballui.model.ItemData;

import java.util.List;

public class GetAwardResp extends BaseResp {
	
	private List<ItemData> rewardList;

	public GetAwardResp(List<ItemData> rewardList, CallBackParam callBackParam) {
		super(callBackParam);
		this.rewardList = rewardList;
	}

	@Override
	public short getCMD() {
		return 0x0389;
	}

	@Override
	public void fromBytes(byte[] src, int position) {
		Decoder.decodeAwardList(rewardList, src, position);	
	}

}
