/*
 * Request for command 840 that writes the sender id, the receiver id and a zero stamp id, then the
 * mail's theme, state, type, sender id, sender nickname and content, and then two zero ints. The
 * byte count in size() has to match the order and widths used in toBytes.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseReq;
import com.master.ball.utils.BytesUtil;
import com.master.ballui.model.Mail;

import java.io.OutputStream;

public class SendMailReq extends BaseReq {
	private int userId;
	private int receUserId;
	private Mail mail;

	public SendMailReq(int userId, int receUserId, Mail mail) {
		this.userId = userId;
		this.receUserId = receUserId;
		this.mail = mail;
	}

	@Override
	protected short cmd() {
		return (short) 840;
	}

	@Override
	protected void toBytes(OutputStream os) {
		BytesUtil.putInt(os, userId);
		BytesUtil.putInt(os, receUserId);
		BytesUtil.putInt(os, 0);// stamp_id
		BytesUtil.putString(os, mail.getMailTheme());
		BytesUtil.putByte(os, mail.getMailState());
		BytesUtil.putByte(os, mail.getMailType());
		BytesUtil.putInt(os, mail.getSendMailUserId());
		BytesUtil.putString(os, mail.getSendMailUserNickname());
		BytesUtil.putString(os, mail.getMailContent());// 邮件内容
		BytesUtil.putInt(os, 0);
		BytesUtil.putInt(os, 0);// /附件数量
	}

	@Override
	protected short size() {
		// Six 4-byte ints give 24 and the two single bytes give 2, so the size is the three string
		// sizes plus 26; with all three strings sized at 10 bytes each, the total is 56.
		return (short) (BytesUtil.sizeof2INT(mail.getMailTheme()) + 24
				+ BytesUtil.sizeof2INT(mail.getSendMailUserNickname())
				+ BytesUtil.sizeof2INT(mail.getMailContent()) + 2);
	}

}
