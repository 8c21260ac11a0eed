/*
 * Response for command 909 that decodes the body into a ChallengeResult supplied by the caller. It
 * uses the same Decoder.decodeChallengeResult call as ChallengePlayerResp.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseResp;
import com.master.ball.thread.CallBackParam;
import com.master.ballui.model.ChallengeResult;
import com.master.ballui.model.Decoder;

public class ChallengeArenaNpcResp extends BaseResp {
	/**
	 * Owned by the caller, who reads it once fromBytes has filled it.
	 */
	private ChallengeResult challengeResult;

	public ChallengeArenaNpcResp(CallBackParam call, ChallengeResult challengeResult) {
		super(call);
		this.challengeResult = challengeResult;
	}

	@Override
	public void fromBytes(byte[] data, int offset) {
		Decoder.decodeChallengeResult(data, offset, challengeResult);
	}

	@Override
	public short getCMD() {
		return 909;
	}
}
