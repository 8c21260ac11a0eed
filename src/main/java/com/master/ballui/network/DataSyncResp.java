/*
 * Handles the command 511 reply: fromBytes decodes a fresh SyncDataSet, and recv then either
 * applies it through Account.updateSyncData and passes it to the controller's updateUI, or sends
 * the UI a new, empty set carrying a GameException. Errors thus reach the UI as a SyncDataSet
 * whose exception field is set.
 */
package com.master.ballui.network;

import android.util.Log;

import com.master.ball.config.Config;
import com.master.ball.exception.GameException;
import com.master.ball.network.message.BaseResp;
import com.master.ballui.model.Account;
import com.master.ballui.model.Decoder;
import com.master.ballui.model.SyncDataSet;

public class DataSyncResp extends BaseResp {

	private SyncDataSet syncDataSet;

	@Override
	public void fromBytes(byte[] buff, int off) {
		// A new set is built on each decode, so no data from an earlier reply carries over.
		syncDataSet = new SyncDataSet();
		Decoder.decodeSyncDataSet(buff, off, syncDataSet);
	}
	
	@Override
	public void recv(Object... objs) {
		// With no arguments the decoded set is applied; with arguments, only a GameException in
		// the first slot triggers an update, and any other arguments lead to no action.
		if(objs.length>0){
			if(objs[0] instanceof GameException){
				GameException ge = (GameException) objs[0];
				syncDataSet = new SyncDataSet();
				syncDataSet.exception = ge;
				Config.getController().updateUI(syncDataSet);
			}
		}else{
			try {
				Account.updateSyncData(syncDataSet);
				Config.getController().updateUI(syncDataSet);
			} catch (GameException e) {
				// If the account update throws, the error is logged and the UI gets a new set
				// with the exception attached.
				Log.e("DataSyncResp","DataSyncResp"+e.getMessage(),e);
				syncDataSet = new SyncDataSet();
				syncDataSet.exception = e;
				Config.getController().updateUI(syncDataSet);
			}
		}
	}

	@Override
	public short getCMD() {
		return 511;
	}

}
