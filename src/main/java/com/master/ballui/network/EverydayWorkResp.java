/*
 * Decodes the command 930 reply into the caller's SyncDataSet with Decoder.decodeSyncDataAll,
 * passing the command taken from the received header rather than the constant from getCMD.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseResp;
import com.master.ball.thread.CallBackParam;
import com.master.ballui.model.Decoder;
import com.master.ballui.model.SyncDataSet;

public class EverydayWorkResp extends BaseResp {

	private SyncDataSet syncDataSet;

	public EverydayWorkResp(SyncDataSet syncDataSet, CallBackParam call) {
		super(call);
		this.syncDataSet = syncDataSet;
	}

	@Override
	public void fromBytes(byte[] buff, int off) {
		Decoder.decodeSyncDataAll(buff, off, syncDataSet,
				getHeader().getCmd());
	}

	@Override
	public short getCMD() {
		return 930;
	}

}
