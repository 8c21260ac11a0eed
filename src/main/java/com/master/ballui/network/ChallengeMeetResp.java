/*
 * Response for command 761 that fills a MatchResult supplied by the caller.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseResp;
import com.master.ball.thread.CallBackParam;
import com.master.ballui.model.Decoder;
import com.master.ballui.model.MatchResult;

public class ChallengeMeetResp extends BaseResp {
	private MatchResult matchResult;
	
	public ChallengeMeetResp(MatchResult matchResult, CallBackParam call) {
		super(call);
		this.matchResult = matchResult;
	}

	@Override
	public void fromBytes(byte[] data, int offset) {
		// Each decoder returns the offset just past what it read, so the dynamic info is read
		// straight after the match data; reversing the two calls would misread both.
		offset = Decoder.decodeMatchData(offset, data, matchResult);
		offset = Decoder.decodeDynamicInfo(offset, data, matchResult);
	}

	@Override
	public short getCMD() {
		return 761;
	}
}
