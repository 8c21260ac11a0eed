/*
 * Builds command 842 to delete one mail, sending the user id and the mail id as two ints, 8 bytes
 * in total as size() reports.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseReq;
import com.master.ball.utils.BytesUtil;

import java.io.OutputStream;

public class DeleteMailReq extends BaseReq {

	private int userId;
	private int mailId;

	public DeleteMailReq(int userId, int mailId) {
		this.userId = userId;
		this.mailId = mailId;
	}

	@Override
	protected short cmd() {
		return 842;
	}

	@Override
	protected void toBytes(OutputStream out) {
		BytesUtil.putInt(out, userId);
		BytesUtil.putInt(out, mailId);
	}

	@Override
	protected short size() {
		return 8;
	}

}
