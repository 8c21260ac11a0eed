/*
 * Sends command 0x64a with the current user's league id as an 8-byte long.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseReq;
import com.master.ball.utils.BytesUtil;
import com.master.ballui.model.Account;

import java.io.OutputStream;

public class leagueLoadReq extends BaseReq {
	@Override
	protected short cmd() {
		return 0x64a;
	}

	@Override
	protected void toBytes(OutputStream out) {
		// The id is read from Account.user when the body is written, not when the request is
		// built, so Account.user must already be set.
		BytesUtil.putLong(out, Account.user.getLeagueId());
	}

	@Override
	protected short size() {
		return 8;
	}
}
