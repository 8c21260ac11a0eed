/*
 * Decodes reply 980 into a PvpObject list that the caller owns. The caller reads that list once
 * decoding is done.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseResp;
import com.master.ball.thread.CallBackParam;
import com.master.ballui.model.Decoder;
import com.master.ballui.model.PvpObject;

import java.util.List;

public class RefreshChallengeObjectResp extends BaseResp {
	
	private List<PvpObject> list;

	public RefreshChallengeObjectResp(CallBackParam param,List<PvpObject> List) {
		super(param);
		this.list = List;
	}

	@Override
	public void fromBytes(byte[] input, int pos) {
		// The decoder fills the passed-in list in place. No new list is returned.
		Decoder.decodeChallengeObject(input, pos, list);
	}

	@Override
	public short getCMD() {
		return 980;
	}

}
