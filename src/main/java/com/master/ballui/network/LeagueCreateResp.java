/*
 * Handles the reply to command 0x641 by decoding the created league straight into the shared
 * Account.leagueVO, overwriting whatever league data it held.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseResp;
import com.master.ball.thread.CallBackParam;
import com.master.ballui.model.Account;
import com.master.ballui.model.Decoder;

public class LeagueCreateResp extends BaseResp{

	public LeagueCreateResp(CallBackParam call) {
		super(call);
	}

	@Override
	public void fromBytes(byte[] bytes, int offset) {
		Decoder.decodeLeagueVO(Account.leagueVO, bytes, offset);
	}

	@Override
	public short getCMD() {
		return 0x641;
	}

}
