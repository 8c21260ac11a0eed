/*
 * Decodes reply 985 into the caller's ItemData: first the player data, then a trailing int stored
 * as type4.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseResp;
import com.master.ball.thread.CallBackParam;
import com.master.ball.utils.BytesUtil;
import com.master.ballui.model.Decoder;
import com.master.ballui.model.ItemData;

public class ReselectCardResp extends BaseResp {
	
	private ItemData itemData;
	

	public ReselectCardResp(ItemData itemData, CallBackParam callBackParam) {
		super(callBackParam);
		this.itemData = itemData;
	}

	@Override
	public void fromBytes(byte[] input, int pos) {
		// The decoder returns the offset after the player data. The trailing int is read from
		// there.
		int newPos = Decoder.decodeLotteryGetPlayer(itemData, input, pos);
		itemData.setType4(BytesUtil.getInt(input, newPos));
		newPos += 4;
	}

	@Override
	public short getCMD() {
		return 985;
	}

}
