/*
 * Response for command 0x0595 that decodes reward items into the caller's itemList.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseResp;
import com.master.ball.thread.CallBackParam;
import com.master.ballui.model.Decoder;
import com.master.ballui.model.ItemData;

import java.util.List;

public class GetMoonCardRewResp extends BaseResp{

	private List<ItemData> itemList;
	
	public GetMoonCardRewResp(CallBackParam callBackParam, List<ItemData> itemList) {
		super(callBackParam);
		this.itemList = itemList;
	}

	/*
	 * (non-Javadoc)
	 * @see com.master.ball.network.message.BaseResp#getCMD()
	 */
	@Override
	public short getCMD() {
		return 0x0595;
	}

	/*
	 * (non-Javadoc)
	 * @see com.master.ball.network.message.BaseResp#fromBytes(byte[], int)
	 */
	@Override
	public void fromBytes(byte[] src, int position) {
     // The field is never reassigned, so the list the caller gave the constructor is where the
     // decoded rewards appear.
     Decoder.decodeAwardList(itemList, src, position);		
	}
	
	

}
