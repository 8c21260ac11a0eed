/*
 * Decodes reply 841 into the caller's Mail object and then passes it to CacheMgr.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseResp;
import com.master.ball.thread.CallBackParam;
import com.master.ballui.cache.CacheMgr;
import com.master.ballui.model.Decoder;
import com.master.ballui.model.Mail;

public class ReceiveMailResp extends BaseResp {
	
	private Mail mail;
	

	public ReceiveMailResp(Mail mail, CallBackParam callBackParam) {
		super(callBackParam);
		this.mail = mail;
	}

	@Override
	public void fromBytes(byte[] input, int pos) {
		Decoder.decodeWholeMail(mail, input, pos);
		// This runs after decoding, so fillWholeMail sees the fields that decodeWholeMail just
		// set.
		CacheMgr.fillWholeMail(mail);
	}

	@Override
	public short getCMD() {
		return 841;
	}

}
