/*
 * Decodes the 0x640 reply into the list passed to the constructor. The caller keeps a reference to
 * that list and reads the decoded leagues from it afterwards, since this class exposes no getter.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseResp;
import com.master.ball.thread.CallBackParam;
import com.master.ballui.model.Decoder;
import com.master.ballui.model.LeagueInfo;

import java.util.List;

public class LeagueListResp extends BaseResp {
	private List<LeagueInfo> infoList;

	public LeagueListResp(List<LeagueInfo> infoList, CallBackParam call) {
		super(call);
		this.infoList = infoList;
	}

	@Override
	public void fromBytes(byte[] bytes, int offset) {
		Decoder.decodeLeagueInfoList(infoList, bytes, offset);
	}

	@Override
	public short getCMD() {
		return 0x640;
	}
}
