/*
 * Decodes reply 844 through the shared sync-data decoder, which writes into the SyncDataSet
 * supplied by the caller.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseResp;
import com.master.ball.thread.CallBackParam;
import com.master.ballui.model.Decoder;
import com.master.ballui.model.SyncDataSet;

public class ReceiveMailListResp extends BaseResp {
	
	private SyncDataSet syncDataSet;

	public ReceiveMailListResp(SyncDataSet syncDataSet, CallBackParam callBackParam) {
		super(callBackParam);
		this.syncDataSet = syncDataSet;
	}

	@Override
	public void fromBytes(byte[] input, int pos) {
		// The received header's command is passed in, just as QuestInfoResp does, so the decoder
		// can handle this reply through the same call.
		Decoder.decodeSyncDataAll(input, pos, syncDataSet, getHeader().getCmd());
	}

	@Override
	public short getCMD() {
		return 844;
	}

}
