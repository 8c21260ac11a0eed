/*
 * Fills the ItemData supplied by the caller from the reply to draw 971, so the caller reads the
 * result from its own object.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseResp;
import com.master.ball.thread.CallBackParam;
import com.master.ball.utils.BytesUtil;
import com.master.ballui.model.Decoder;
import com.master.ballui.model.ItemData;

public class LotteryGetPlayerResp extends BaseResp {
	private ItemData data;
	public LotteryGetPlayerResp(ItemData data ,CallBackParam call){
		super(call  );
		this.data =data;
	}

	@Override
	public void fromBytes(byte[] buff, int startIndex) {
		startIndex =Decoder.decodeLotteryGetPlayer(data , buff, startIndex);
		// Decoder returns the index just past the part it read, and the trailing four-byte int is
		// read from there into type4.
		data.setType4(BytesUtil.getInt(buff, startIndex));
		startIndex+=4;
		
	}

	@Override
	public short getCMD() {
		
		return 971;
	}


}
