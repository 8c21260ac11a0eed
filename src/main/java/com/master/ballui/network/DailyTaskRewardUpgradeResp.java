/*
 * Accepts a reply and reads nothing from its body; it sets no command code of its own.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseResp;

public class DailyTaskRewardUpgradeResp extends BaseResp{

	@Override
	public void fromBytes(byte[] buff, int off) {
		
	}

}
