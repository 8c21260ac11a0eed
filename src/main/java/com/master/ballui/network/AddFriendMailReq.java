/*
 * Builds the send-mail request under command 845 from a user id, a mail id and a short type.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseReq;
import com.master.ball.utils.BytesUtil;

import java.io.OutputStream;

/*
 * 发邮件
 */
public class AddFriendMailReq extends BaseReq {
	private int userId;
	private int mailId;
	private short type;

	public AddFriendMailReq(int userId, int mailId, short type) {
		this.userId = userId;
		this.mailId = mailId;
		this.type = type;
	}

	@Override
	protected short cmd() {
		return 845;
	}

	@Override
	protected void toBytes(OutputStream os) {
		BytesUtil.putInt(os, userId);
		BytesUtil.putInt(os, mailId);
	    BytesUtil.putShort(os, type);
	}

	@Override
	protected short size() {
		// The body is two ints and a short written in that order, 4 + 4 + 2 = 10 bytes, so this
		// value must change if a field is added.
		return 10;
	}

}
