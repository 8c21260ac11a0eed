/*
 * Decodes the reply to command 0x587 into the ChallengeResult the caller supplied. The lineup is
 * set first, then a fresh MatchResult is set.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseResp;
import com.master.ball.thread.CallBackParam;
import com.master.ball.utils.BytesUtil;
import com.master.ballui.cache.CacheMgr;
import com.master.ballui.model.ChallengeResult;
import com.master.ballui.model.Decoder;
import com.master.ballui.model.MatchResult;
import com.master.ballui.model.Player;

import java.util.ArrayList;
import java.util.List;

public class WorldBossChallengeResp extends BaseResp {

	private ChallengeResult challengeResult;
	
	public WorldBossChallengeResp(CallBackParam callback, ChallengeResult cr) {
		super(callback);
		challengeResult = cr;
	}

	@Override
	public void fromBytes(byte[] bytes, int position) {
		// The body starts with an int count, then count int player ids. Each id is resolved
		// through CacheMgr.playerCache, and the list keeps whatever that lookup returns.
		int offset = position, size = BytesUtil.getInt(bytes, offset), id;
		offset+=4;
		List<Player> lineUp = new ArrayList<Player>();
		for(int i=0; i<size; i++) {
			id = BytesUtil.getInt(bytes, offset);
			offset+=4;
			lineUp.add(CacheMgr.playerCache.getProperty(id));
		}
		challengeResult.setLineUp(lineUp);
		MatchResult result = new MatchResult();
		// decodeMatchData returns the offset where its data ends, and decodeDynamicInfo continues
		// from there. With 3 ids, match data begins at position + 4 + 12 = position + 16.
		Decoder.decodeDynamicInfo(Decoder.decodeMatchData(offset, bytes, result), bytes, result);
		challengeResult.setResult(result);
	}

	@Override
	public short getCMD() {
		return 0x587;
	}

}
