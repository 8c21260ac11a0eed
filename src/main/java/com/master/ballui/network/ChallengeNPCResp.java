/*
 * Response for command 623 that decodes match data, energy and dynamic info in wire order into the
 * caller's MatchResult, and replaces the global user's energy along the way.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseResp;
import com.master.ball.thread.CallBackParam;
import com.master.ball.utils.BytesUtil;
import com.master.ballui.model.Account;
import com.master.ballui.model.Decoder;
import com.master.ballui.model.Energy;
import com.master.ballui.model.MatchResult;

public class ChallengeNPCResp extends BaseResp {
	private MatchResult matchResult;
	public ChallengeNPCResp(MatchResult matchResult, CallBackParam call) {
		super(call);
		this.matchResult = matchResult;
	}

	@Override
	public void fromBytes(byte[] data, int offset) {
		// The leading int is read and thrown away; only the 4-byte skip matters.
		BytesUtil.getInt(data, offset);
		offset += 4;
		offset = Decoder.decodeMatchData(offset, data, matchResult);
		Energy energy = new Energy();
		offset = Decoder.decodeEnergy(energy, data, offset);
		// This sets energy on the shared Account.user, so decoding changes global state as well as
		// matchResult.
		Account.user.setEnergy(energy);
		offset = Decoder.decodeDynamicInfo(offset, data, matchResult);
		matchResult.setMoment(data[offset]);
	}

	@Override
	public short getCMD() {
		return 623;
	}
}
