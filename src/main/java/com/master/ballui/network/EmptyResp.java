/*
 * Ignores any reply body and reports command code 960; it has no constructor taking a callback.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseResp;

public class EmptyResp extends BaseResp {

	@Override
	public void fromBytes(byte[] buff, int off) {
		
	}

	@Override
	public short getCMD() {
		return 960;
	}

}
