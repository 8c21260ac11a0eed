/*
 * Response for command 0x0597, the code GetAccumlateLoginReq sends, that decodes a list of award
 * items into a list the caller passes in.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseResp;
import com.master.ball.thread.CallBackParam;
import com.master.ballui.model.Decoder;
import com.master.ballui.model.ItemData;

import java.util.List;

public class GetAccumlateLoginResp extends BaseResp{

	private List<ItemData> list;
	
	public GetAccumlateLoginResp(CallBackParam callBackParam, List<ItemData> list ) {
		super(callBackParam);
		this.list = list;
	}

	/*
	 * (non-Javadoc)
	 * @see com.master.ball.network.message.BaseResp#getCMD()
	 */
	@Override
	public short getCMD() {
		return 0x0597;
	}

	/*
	 * (non-Javadoc)
	 * @see com.master.ball.network.message.BaseResp#fromBytes(byte[], int)
	 */
	@Override
	public void fromBytes(byte[] src, int position) {
		// The decoder fills the caller's list and returns nothing, so the caller must keep its own
		// reference to read the gift items after decoding.
		Decoder.decodeAwardList(list, src, position);  
	}

}
