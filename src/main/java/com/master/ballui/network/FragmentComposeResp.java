/*
 * Response for command 0x03DF that decodes its payload into the ItemData given to the constructor,
 * so the caller reads the result from that same object once decoding finishes.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseResp;
import com.master.ball.thread.CallBackParam;
import com.master.ballui.model.Decoder;
import com.master.ballui.model.ItemData;

public class FragmentComposeResp extends BaseResp {
	
	private ItemData data;

	public FragmentComposeResp(CallBackParam callBackParam, ItemData data) {
		super(callBackParam);
		this.data = data;
	}

	@Override
	public short getCMD() {
		return 0x03DF;
	}

	@Override
	public void fromBytes(byte[] src, int position) {
		Decoder.decodeLotteryGetPlayer(data, src, position);
	}

}
