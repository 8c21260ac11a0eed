/*
 * Response for command 0x395 that reads one int from the payload and, on success, gives it to the
 * callback in place of the raw parameters.
 */
package com.master.ballui.network;

import com.master.ball.exception.GameException;
import com.master.ball.network.message.BaseResp;
import com.master.ball.thread.CallBackParam;
import com.master.ball.utils.BytesUtil;

public class FundRaisingResp extends BaseResp {

	public FundRaisingResp( CallBackParam callBackParam) {
		super(callBackParam);
	}

	private int fundCount;
	@Override
	public short getCMD() {
		return 0x395;
	}

	@Override
	public void fromBytes(byte[] src, int position) {
        fundCount = BytesUtil.getInt(src, position);
        position += 4;
	}

	@Override
	public void recv(Object... param) {
		// Error parameters pass through unchanged. Otherwise the callback gets fundCount, which is
		// still 0 unless fromBytes ran before recv.
		if(param.length > 0 && param[0] instanceof GameException){
			super.recv(param);
		}else{
			super.recv(fundCount);
		}
	}
	

}
