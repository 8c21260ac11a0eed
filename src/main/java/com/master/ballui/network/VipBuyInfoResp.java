/*
 * Decodes the reply to command 0x590 into a map from int keys to short counts, then gives the
 * callback that map instead of the raw parameters. buyInfo stays null until fromBytes has run.
 */
package com.master.ballui.network;

import android.annotation.SuppressLint;

import com.master.ball.exception.GameException;
import com.master.ball.network.message.BaseResp;
import com.master.ball.thread.CallBackParam;
import com.master.ball.utils.BytesUtil;

import java.util.HashMap;

public class VipBuyInfoResp extends BaseResp {

	HashMap<Integer, Short> buyInfo = null;
	
	public VipBuyInfoResp(CallBackParam callback) {
		super(callback);
	}

	@SuppressLint("UseSparseArrays")
	@Override
	public void fromBytes(byte[] bytes, int position) {
		
		buyInfo = new HashMap<Integer, Short>();
		// The body is an int count followed by that many records, each an int key and a short
		// value (6 bytes). A count of 2 spans 4 + 12 = 16 bytes. A repeated key keeps the last
		// value read.
		int offset = position, size = BytesUtil.getInt(bytes, offset);
		offset+=4;
		for(int i=0; i<size; i++) {
			int postion = BytesUtil.getInt(bytes, offset);
			offset+=4;
			short times = BytesUtil.getShort(bytes, offset);
			offset+=2;
			buyInfo.put(postion, times);
		}
	}

	@Override
	public short getCMD() {
		return 0x590;
	}
	
	@Override
	public void recv(Object... param) {
		// A GameException in the first slot is passed on unchanged; any other call sends the
		// decoded map, which is null if fromBytes never ran.
		if(param.length > 0 && param[0] instanceof GameException) {
			super.recv(param);
		} else {
			super.recv(buyInfo);
		}
	}

}
