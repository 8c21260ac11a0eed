/*
 * Builds request 843, asking to collect one mail's attachment. The body is the user id followed by
 * the mail id.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseReq;
import com.master.ball.utils.BytesUtil;

import java.io.OutputStream;

public class ReceiveMailAttachmentReq extends BaseReq {
	
	private int userId;
	private int mailId;

	public ReceiveMailAttachmentReq(int userId,int mailId) {
		super();
		this.userId = userId;
		this.mailId = mailId;
	}

	@Override
	protected short cmd() {
		return 843;
	}

	@Override
	protected void toBytes(OutputStream output) {
		BytesUtil.putInt(output, userId);
		BytesUtil.putInt(output, mailId);
	}

	@Override
	protected short size() {
		// Eight bytes, for the two ints written in toBytes (4 + 4).
		return 8;
	}

}
