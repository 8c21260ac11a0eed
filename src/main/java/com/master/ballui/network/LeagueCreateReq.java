/*
 * Serializes a league-creation request under command 0x641, the same code that LeagueCreateResp
 * reports.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseReq;
import com.master.ball.utils.BytesUtil;
import com.master.ballui.model.CreateLeagueVO;
import com.master.ballui.model.LeagueBase;

import java.io.OutputStream;

public class LeagueCreateReq extends BaseReq{
	private CreateLeagueVO clv;
	
	
	public LeagueCreateReq(LeagueBase base){
		// The cast requires callers to pass a CreateLeagueVO; any other LeagueBase fails with a
		// ClassCastException here.
		clv = (CreateLeagueVO)base;
	}
	
	@Override
	protected short cmd() {
		return 0x641;
	}

	@Override
	protected void toBytes(OutputStream out) {
		BytesUtil.putInt(out, clv.getGico());
		BytesUtil.putString(out, clv.getName());
		BytesUtil.putString(out, clv.getAffiche());
		BytesUtil.putShort(out, clv.getLvllimit());
		BytesUtil.putByte(out, clv.getVerify());
	}

	@Override
	protected short size() {
		// Must match toBytes: the two strings are measured with sizeof2INT, and 7 covers the int,
		// short and byte (4 + 2 + 1).
		return (short) (BytesUtil.sizeof2INT(clv.getName())
				+ BytesUtil.sizeof2INT(clv.getAffiche()) + 7);
	}

}
