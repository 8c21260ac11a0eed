/*
 * Claims the big winner reward under command 1441 with an empty body, so size() is 0.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseReq;

import java.io.OutputStream;

/*
 * 获取中奖奖励
 */
public class BigWinnerGetRewardReq extends BaseReq {

	@Override
	protected void toBytes(OutputStream os) {
	}

	@Override
	protected short size() {
		return 0;
	}

	@Override
	protected short cmd() {
		return 1441;
	}

}
