/*
 * Reply 843 carries no body fields that this class reads. The caller is served through the
 * callback parameter alone.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseResp;
import com.master.ball.thread.CallBackParam;

public class ReceiveMailAttachmentResp extends BaseResp {
	
	public ReceiveMailAttachmentResp(CallBackParam callBackParam) {
		super(callBackParam);
	}

	@Override
	public void fromBytes(byte[] input, int pos) {

	}

	@Override
	public short getCMD() {
		return 843;
	}

}
