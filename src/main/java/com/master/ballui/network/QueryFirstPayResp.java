/*
 * Reply to 974. Decoder.decodeFirstChargeGift gets only the buffer and the index, with no target
 * object, so Decoder decides where the decoded gifts are kept.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseResp;
import com.master.ball.thread.CallBackParam;
import com.master.ballui.model.Decoder;

public class QueryFirstPayResp extends BaseResp {

	public QueryFirstPayResp(CallBackParam param) {
		super(param);
	}

	@Override
	public void fromBytes(byte[] buf, int index) {
		Decoder.decodeFirstChargeGift(buf, index);
	}

	@Override
	public short getCMD() {
		return 974;
	}

}
