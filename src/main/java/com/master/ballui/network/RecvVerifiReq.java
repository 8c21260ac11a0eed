/*
 * Builds request 721 from the user id and a phone number. RecvVerifiResp handles the reply.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseReq;
import com.master.ball.utils.BytesUtil;

import java.io.OutputStream;

public class RecvVerifiReq extends BaseReq {
	
	private int userId;
	private String phone;
	
	public RecvVerifiReq(int userId,String phone) {
		super();
		this.userId = userId;
		this.phone = phone;
	}

	@Override
	protected short cmd() {
		return 721;
	}

	@Override
	protected void toBytes(OutputStream output) {
		BytesUtil.putInt(output, userId);
		BytesUtil.putString(output, phone);
	}

	@Override
	protected short size() {
		// The int takes 4 bytes and the phone string adds its encoded size. The order matches
		// toBytes: int first, then string.
		return (short) (4+BytesUtil.sizeof2INT(phone));
	}
}
