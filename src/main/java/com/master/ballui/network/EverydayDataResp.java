/*
 * Decodes a command 915 reply into the EverydayData given at construction via
 * Decoder.decodeEverydayLoginData; EverydayLoginDataResp uses the same code but decodes into a
 * SyncDataSet.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseResp;
import com.master.ball.thread.CallBackParam;
import com.master.ballui.model.Decoder;
import com.master.ballui.model.EverydayData;

public class EverydayDataResp extends BaseResp {

	private EverydayData ed;

	public EverydayDataResp(EverydayData ed, CallBackParam call) {
		super(call);
		this.ed = ed;
	}

	@Override
	public void fromBytes(byte[] buff, int off) {
		Decoder.decodeEverydayLoginData(buff, off, ed);
	}

	@Override
	public short getCMD() {
		return 915;
	}

}
