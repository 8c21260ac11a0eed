/*
 * Decodes the reply to command 610 by handing the whole body to the shared sync-data decoder,
 * which writes into the caller's SyncDataSet.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseResp;
import com.master.ball.thread.CallBackParam;
import com.master.ballui.model.Decoder;
import com.master.ballui.model.SyncDataSet;

public class QuestInfoResp extends BaseResp{
	
	private SyncDataSet syncDataSet;

	public QuestInfoResp(SyncDataSet syncData,
			CallBackParam callBackParam) {
		super(callBackParam);
		this.syncDataSet = syncData;
	}

	@Override
	public void fromBytes(byte[] input, int pos) {
		// The command from the received header is passed along, so this one decoder entry point
		// serves several replies.
		Decoder.decodeSyncDataAll(input, pos, syncDataSet, getHeader().getCmd());
	}

	@Override
	public short getCMD() {
		return 610;
	}

}
