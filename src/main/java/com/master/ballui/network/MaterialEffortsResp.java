/*
 * A response whose fromBytes reads nothing and which sets no command code of its own.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseResp;

public class MaterialEffortsResp extends BaseResp {

	@Override
	public void fromBytes(byte[] buf, int index) {

	}

}
