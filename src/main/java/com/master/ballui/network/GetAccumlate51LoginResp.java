/*
 * Response for command 0x059E, the code GetAccumlate51LoginReq sends, that decodes a list of award
 * items into a list the caller passes in.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseResp;
import com.master.ball.thread.CallBackParam;
import com.master.ballui.model.Decoder;
import com.master.ballui.model.ItemData;

import java.util.List;

public class GetAccumlate51LoginResp extends BaseResp{

	private List<ItemData> list;
	
	public GetAccumlate51LoginResp(CallBackParam callBackParam, List<ItemData> list ) {
		super(callBackParam);
		this.list = list;
	}

	/*
	 * (non-Javadoc)
	 * @see com.master.ball.network.message.BaseResp#getCMD()
	 */
	@Override
	public short getCMD() {
		return 0x059E;
	}

	/*
	 * (non-Javadoc)
	 * @see com.master.ball.network.message.BaseResp#fromBytes(byte[], int)
	 */
	@Override
	public void fromBytes(byte[] src, int position) {
		// The decoder fills the caller's list and returns nothing, so the caller must keep its own
		// reference to read the awards after decoding.
		Decoder.decodeAwardList(list, src, position);  
	}

}
