package com.master.ballui.network;

import com.master.ball.network.message.BaseResp;
import com.master.ball.thread.CallBackParam;
import com.master.ballui.model.Decoder;
import com.master.ballui.model.ItemData;

import java.util.List;

/**
 * Response to 941. Decoded award items are added to the caller-supplied list.
 */
public class ShopBuyResp extends BaseResp {
	private List<ItemData> backItem;

	public ShopBuyResp(List<ItemData> backItem, CallBackParam call) {
		super(call);
		this.backItem = backItem;
	}

	/**
	 * Fills backItem in place, so the caller reads its own list after the callback.
	 */
	@Override
	public void fromBytes(byte[] buf, int index) {
		Decoder.decodeAwardList(backItem, buf, index);
	}

	@Override
	public short getCMD() {
		return 941;
	}

}
