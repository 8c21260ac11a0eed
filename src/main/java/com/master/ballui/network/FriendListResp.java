/*
 * Response for command 0x02A8, the same code FriendListReq sends, that decodes the payload into
 * the SyncDataSet the caller supplies.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseResp;
import com.master.ball.thread.CallBackParam;
import com.master.ballui.model.Decoder;
import com.master.ballui.model.SyncDataSet;

public class FriendListResp extends BaseResp {
	
	private SyncDataSet syncDataSet;

	public FriendListResp(SyncDataSet syncDataSet, CallBackParam callBackParam) {
		super(callBackParam);
		this.syncDataSet = syncDataSet;		
	}

	@Override
	public short getCMD() {
		return 0x02A8;
	}

	@Override
	public void fromBytes(byte[] src, int position) {
		// Besides the data set it fills in place, the decoder also receives the command number
		// read from the received header.
		Decoder.decodeSyncDataAll(src, position, this.syncDataSet, this.getHeader().getCmd());
	}

}
