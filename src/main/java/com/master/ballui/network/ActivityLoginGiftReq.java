/*
 * Sends the login activity request under command 1442 with no body, so size() returns 0 to match
 * the empty toBytes.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseReq;

import java.io.OutputStream;

/*
 * 活动登录 请求（领取）
 */
public class ActivityLoginGiftReq extends BaseReq {
	@Override
	protected void toBytes(OutputStream os) {
		
	}

	@Override
	protected short size() {
		return 0;
	}

	@Override
	protected short cmd() {
		return 1442;
	}
}
