/*
 * Handles command 0x64a by decoding league data into the shared Account.leagueVO. LeagueCreateResp
 * fills the same object, so either reply overwrites it.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseResp;
import com.master.ball.thread.CallBackParam;
import com.master.ballui.model.Account;
import com.master.ballui.model.Decoder;

public class LeagueLoadResp extends BaseResp {

	public LeagueLoadResp(CallBackParam call) {
		super(call);
	}

	@Override
	public void fromBytes(byte[] bytes, int offset) {
		Decoder.decodeLeagueVO(Account.leagueVO, bytes, offset);
	}

	@Override
	public short getCMD() {
		return 0x64a;
	}

}
