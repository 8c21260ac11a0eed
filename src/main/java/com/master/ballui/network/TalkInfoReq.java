/*
 * Request for command 685 that writes userId (int), msgType (short), objId (int) and the msg
 * string, in that order.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseReq;
import com.master.ball.utils.BytesUtil;

import java.io.OutputStream;

public class TalkInfoReq extends BaseReq {
	private int userId;
	private short msgType;
	private int objId;
	private String msg;

	public TalkInfoReq(int userId, short msgType, int objId, String msg) {
		super();
		this.userId = userId;
		this.msgType = msgType;
		this.objId = objId;
		this.msg = msg;
	}

	@Override
	protected short cmd() {
		return (short) 685;
	}

	@Override
	protected void toBytes(OutputStream os) {
		BytesUtil.putInt(os, userId);
		BytesUtil.putShort(os, msgType);
		BytesUtil.putInt(os, objId);
		BytesUtil.putString(os, msg);
	}

	@Override
	protected short size() {
		// The int, short and int fields add up to 10 bytes, and the message's string size is added
		// on top, so a message sized at 20 bytes gives 30.
		return (short) (BytesUtil.sizeof2INT(msg) + 10);
	}

}
