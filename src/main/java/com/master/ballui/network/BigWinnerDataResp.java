/*
 * Decodes the reply to command 1439 into the BigWinnerData given to the constructor, so the caller
 * reads the results from that object.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseResp;
import com.master.ball.thread.CallBackParam;
import com.master.ballui.model.BigWinnerData;
import com.master.ballui.model.Decoder;

/*
 * 获取大奖数据
 */
public class BigWinnerDataResp extends BaseResp {
	
	private BigWinnerData data;
	
	public BigWinnerDataResp(BigWinnerData data,CallBackParam callback) {
		super(callback);
		this.data = data;
	}

	@Override
	public void fromBytes(byte[] raw, int off) {
		// The returned value, which BigWinnerLotteryResp adds to its offset, is not used here.
		Decoder.decodeBigWinnerData(data, raw, off);
	}

	@Override
	public short getCMD() {
		return 1439;
	}

}
