/*
 * Decodes the challenge reply to 981 into the ChallengeResult the caller passed in, and that
 * object then holds the outcome.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseResp;
import com.master.ball.thread.CallBackParam;
import com.master.ballui.model.ChallengeResult;
import com.master.ballui.model.Decoder;

public class PvpPlayerResp extends BaseResp {
	private ChallengeResult cr;
	
	public PvpPlayerResp(ChallengeResult cr,CallBackParam call) {
		super(call);
		
		this.cr = cr;
	}

	@Override
	public void fromBytes(byte[] buf, int index) {
		Decoder.decodeChallengeResult(buf, index, cr);
	}

	@Override
	public short getCMD() {
		return 981;
	}

}
