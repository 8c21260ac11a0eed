/*
 * Response for command 714 that decodes the full sync payload into the SyncDataSet the caller
 * supplies.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseResp;
import com.master.ball.thread.CallBackParam;
import com.master.ballui.model.Decoder;
import com.master.ballui.model.SyncDataSet;

public class TeamDataResp extends BaseResp {
	private SyncDataSet syncDataSet;

	public TeamDataResp(SyncDataSet syncData, CallBackParam call) {
		super(call);
		syncDataSet = syncData;
	}

	@Override
	public void fromBytes(byte[] _bytes, int _off) {
		// The command code is taken from the received header and handed to the decoder along with
		// the buffer, offset and target set.
		Decoder.decodeSyncDataAll(_bytes, _off, syncDataSet, this.getHeader()
				.getCmd());
	}

	@Override
	public short getCMD() {
		return 714;
	}

}
