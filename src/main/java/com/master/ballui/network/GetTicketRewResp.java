/*
 * Response for command 0x058F that reads a type from the payload and decodes the rewards only when
 * it matches the type the caller expects.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseResp;
import com.master.ball.thread.CallBackParam;
import com.master.ball.utils.BytesUtil;
import com.master.ballui.model.Decoder;
import com.master.ballui.model.ItemData;

import java.util.List;

/**
 * 领取门票奖励返回
 *
 */
public class GetTicketRewResp extends BaseResp {

	
	private short type;
	
	private List<ItemData> rewards;
	
	public GetTicketRewResp(short type, List<ItemData> rewards, CallBackParam callBackParam) {
		super(callBackParam);
		this.type = type;
		this.rewards = rewards;
	}



	@Override
	public short getCMD() {
		return 0x058F;
	}

	@Override
	public void fromBytes(byte[] src, int position) {
		int type = BytesUtil.getShort(src, position);
		position += 2;
		// On a mismatch the rewards list stays as the caller passed it. For example, expecting
		// type 3 but reading 5 decodes nothing.
		if (this.type == type) {
			Decoder.decodeAwardList(rewards, src, position);
		}
	}

}
