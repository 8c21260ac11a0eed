/*
 * Decodes the command 850 reply into the SyncDataSet supplied by the caller, handing the whole
 * body to Decoder.decodeSyncDataAll.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseResp;
import com.master.ball.thread.CallBackParam;
import com.master.ballui.model.Decoder;
import com.master.ballui.model.SyncDataSet;

public class DailyTasksDataResp extends BaseResp {

	SyncDataSet syncData;
	
	public DailyTasksDataResp(SyncDataSet syncData,CallBackParam call) {
		super(call);
		this.syncData = syncData;
	}

	@Override
	public void fromBytes(byte[] buff, int off) {
		// The command passed to the decoder comes from the received header, not from the constant
		// that getCMD returns.
		Decoder.decodeSyncDataAll(buff, off, syncData,getHeader().getCmd());
	}

	@Override
	public short getCMD() {
		return 850;
	}

}
