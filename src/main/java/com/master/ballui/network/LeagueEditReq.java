/*
 * Sends league edits under command 0x652. The icon is taken from the shared Account.leagueVO
 * rather than from the passed object, while the affiche, level limit and verify flag come from the
 * CreateLeagueVO.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseReq;
import com.master.ball.utils.BytesUtil;
import com.master.ballui.model.Account;
import com.master.ballui.model.CreateLeagueVO;
import com.master.ballui.model.LeagueBase;

import java.io.OutputStream;

public class LeagueEditReq extends BaseReq {
	private CreateLeagueVO clv;

	public LeagueEditReq(LeagueBase base) {
		// Callers must pass a CreateLeagueVO, or this cast throws a ClassCastException.
		clv = (CreateLeagueVO) base;
	}

	@Override
	protected short cmd() {
		return 0x652;
	}

	@Override
	protected void toBytes(OutputStream out) {
		BytesUtil.putInt(out, Account.leagueVO.getGico());
		BytesUtil.putString(out, clv.getAffiche());
		BytesUtil.putShort(out, clv.getLvllimit());
		BytesUtil.putByte(out, clv.getVerify());
	}

	@Override
	protected short size() {
		// 4 covers the icon int, sizeof2INT covers the affiche, and 3 covers the short and the
		// byte.
		return (short) (4 + BytesUtil.sizeof2INT(clv.getAffiche()) + 3);
	}

}
