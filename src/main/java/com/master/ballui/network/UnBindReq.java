/*
 * Request for command 723 that writes userId as a 4-byte int and then the phone string, so its
 * size is 4 plus the string's size.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseReq;
import com.master.ball.utils.BytesUtil;

import java.io.OutputStream;

public class UnBindReq extends BaseReq {
	private int userId;
	private String phone;

	public UnBindReq(int userId, String phone) {
		super();
		this.userId = userId;
		this.phone = phone;
	}

	@Override
	protected short cmd() {
		return 723;
	}

	@Override
	protected void toBytes(OutputStream os) {
		BytesUtil.putInt(os, userId);
		BytesUtil.putString(os, phone);
	}

	@Override
	protected short size() {
		return (short) (4 + BytesUtil.sizeof2INT(phone));
	}

}
