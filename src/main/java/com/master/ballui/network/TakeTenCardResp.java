/*
 * Response for command 1432 that decodes the award list straight into the list the caller passes
 * in, so the caller reads the results from its own list.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseResp;
import com.master.ball.thread.CallBackParam;
import com.master.ballui.model.Decoder;
import com.master.ballui.model.ItemData;

import java.util.List;

public class TakeTenCardResp extends BaseResp {

	private List<ItemData> itemList;

	public TakeTenCardResp(CallBackParam call, List<ItemData> list) {
		super(call);
		itemList = list;
	}

	@Override
	public void fromBytes(byte[] _bytes, int off) {
		Decoder.decodeAwardList(itemList, _bytes, off);
	}

	@Override
	public short getCMD() {
		return 1432;
	}

}
