/*
 * Decodes the reply to command 970 into a fresh LotteryData and delivers that object in place of
 * the raw params.
 */
package com.master.ballui.network;

import com.master.ball.exception.GameException;
import com.master.ball.network.message.BaseResp;
import com.master.ball.thread.CallBackParam;
import com.master.ballui.model.Decoder;
import com.master.ballui.model.LotteryData;

public class LotteryDataResp extends BaseResp {
	private LotteryData data ;
	public LotteryDataResp(CallBackParam call){
		super(call );
	}
	@Override
	public void fromBytes(byte[] buff, int startIndex) {
		data =new LotteryData();
		Decoder.decodeLotteryData(data,buff, startIndex);
	}

	@Override
	public short getCMD() {
		
		return 970;
	}

	@Override
	public void recv(Object... param) {
		// An error that arrives as a GameException skips the decoded data and is passed to
		// BaseResp.recv as it is.
		if (param.length > 0) {
			if (param[0] instanceof GameException) {
				super.recv(param);
				return;
			}
		}
		super.recv(data);
	}

}
