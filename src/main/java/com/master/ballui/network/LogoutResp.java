/*
 * Decodes the two-byte logout result of command 713 and passes that value to the callback.
 */
package com.master.ballui.network;

import com.master.ball.exception.GameException;
import com.master.ball.network.message.BaseResp;
import com.master.ball.thread.CallBackParam;
import com.master.ball.utils.BytesUtil;

public class LogoutResp extends BaseResp {
	private short logout;
	
	public LogoutResp(CallBackParam call){
		super( call);

	}
	@Override
	public void fromBytes(byte[] buff, int startIndex) {
		logout=BytesUtil.getShort(buff, startIndex);
		startIndex = startIndex + 2;
	}

	@Override
	public short getCMD() {
		return 713;
	}

	@Override
	public void recv(Object... param) {
		// A GameException given as the first argument goes to BaseResp.recv unchanged; otherwise
		// call.onCall receives the decoded short, not the params.
		if (param.length > 0) {
			if (param[0] instanceof GameException) {
				super.recv(param);
				return;
			}
		}
		call.onCall(logout);
	}

}
