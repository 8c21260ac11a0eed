/*
 * Response for command 712 that decodes no payload, so the callback passed to the base class is
 * the only way its result is delivered.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseResp;
import com.master.ball.thread.CallBackParam;

public class RoleCreateResp extends BaseResp {
	// S->C 712
	// 角色创建

	public RoleCreateResp(CallBackParam call) {
		super(call);
	}

	@Override
	public short getCMD() {
		return 712;
	}

	@Override
	public void fromBytes(byte[] buf, int index) {

	}

}
