/*
 * Fills the PayData object the caller passed in from the reply to 976, so the caller keeps the
 * reference and reads the results from it.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseResp;
import com.master.ball.thread.CallBackParam;
import com.master.ballui.model.Decoder;
import com.master.ballui.model.PayData;

/**
 * 查询支付数据响应
 * 
 */
public class QueryPayDataResp extends BaseResp {
	private PayData payData ;
	public QueryPayDataResp(PayData payData,CallBackParam call){
		super(call);
		this.payData  =payData;
	}
	@Override
	public void fromBytes(byte[] buff, int startIndex) {
		Decoder.decodePayData(buff, startIndex, payData);
		
	}

	@Override
	public short getCMD() {
		
		return 976;
	}

}
