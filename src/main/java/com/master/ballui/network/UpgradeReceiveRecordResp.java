/*
 * Response for command 972 that decodes the full sync payload into the caller's SyncDataSet,
 * passing along the command code from the received header.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseResp;
import com.master.ball.thread.CallBackParam;
import com.master.ballui.model.Decoder;
import com.master.ballui.model.SyncDataSet;

public class UpgradeReceiveRecordResp extends BaseResp {
	private SyncDataSet syncDataSet;

	public UpgradeReceiveRecordResp(SyncDataSet syncDataSet, CallBackParam call) {
		super(call);
		this.syncDataSet = syncDataSet;
	}

	@Override
	public void fromBytes(byte[] _bytes, int off) {
		Decoder.decodeSyncDataAll(_bytes, off, syncDataSet, getHeader()
				.getCmd());
	}

	@Override
	public short getCMD() {
		return 972;
	}

}
