/*
 * Decodes the reply to command 1410 into the SyncDataSet the caller supplies, the same path the
 * accumulated-login and backpack replies use.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseResp;
import com.master.ball.thread.CallBackParam;
import com.master.ballui.model.Decoder;
import com.master.ballui.model.SyncDataSet;

/*
 * 获取活动信息 响应
 */
public class ActivityScheduleResp extends BaseResp {

	private SyncDataSet syncDataSet;
	
	public ActivityScheduleResp(SyncDataSet syncData,CallBackParam callback) {
		super(callback);
		syncDataSet =syncData;
	}
	
	@Override
	public void fromBytes(byte[] data, int off) {
		
		// Takes the command from the received header, not the constant from getCMD.
		Decoder.decodeSyncDataAll(data,off,syncDataSet,getHeader().getCmd());
		
	}

	@Override
	public short getCMD() {
		return 1410;
	}

}
