/*
 * Builds request 980 from a short type and a nickname string. Its reply is decoded by
 * RefreshChallengeObjectResp.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseReq;
import com.master.ball.utils.BytesUtil;

import java.io.OutputStream;

public class RefreshChallengeObjectReq extends BaseReq {
	
	private short type;
	private String nickName;

	public RefreshChallengeObjectReq(short type,String nickName) {
		super();
		this.type = type;
		this.nickName = nickName;
	}

	@Override
	protected short cmd() {
		return 980;
	}

	@Override
	protected short size() {
		// 2 bytes for the short, plus the nickname's encoded size. This mirrors the two writes in
		// toBytes.
		return (short) (2 + BytesUtil.sizeof2INT(nickName));
	}

	@Override
	protected void toBytes(OutputStream output) {
		BytesUtil.putShort(output, type);
		BytesUtil.putString(output, nickName);
	}

}
