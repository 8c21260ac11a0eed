/*
 * Response for command 0x03D2 that decodes a counted table of id and receive-times pairs into a
 * map keyed by id. On success, recv then hands that map to the callback.
 */
package com.master.ballui.network;

import android.annotation.SuppressLint;

import com.master.ball.exception.GameException;
import com.master.ball.network.message.BaseResp;
import com.master.ball.thread.CallBackParam;
import com.master.ball.utils.BytesUtil;
import com.master.ballui.model.RewardReceivedItem;

import java.util.HashMap;

public class GoldExchangeInfoResp extends BaseResp {
	
	private short type;
	
	private HashMap<Integer, RewardReceivedItem> itemMap;
	
	public GoldExchangeInfoResp(short type, CallBackParam callBackParam) {
		super(callBackParam);
		this.type = type;
	}

	@SuppressLint("UseSparseArrays")
	@Override
	public void fromBytes(byte[] src, int position) {
		// A new map is built on each decode, so entries from an earlier call are not kept.
		itemMap = new HashMap<Integer, RewardReceivedItem>(); 
		
		// The first four bytes at position are skipped; the entry count comes after them.
		int i = position + 4;
		int length = BytesUtil.getInt(src, i);
		
		i = i + 4;
		// Each entry is two ints, eight bytes. With a count of 2, the entries start at position +
		// 8 and position + 16 and end at position + 24. A repeated id replaces the earlier entry
		// in the map.
		for(int j = 0; j < length; j++){
			RewardReceivedItem item = new RewardReceivedItem();
			item.setId(BytesUtil.getInt(src, i));
			i = i + 4;
			item.setReceiveTimes(BytesUtil.getInt(src, i));
			i = i + 4;
			
			itemMap.put(item.getId(), item);
		}
		
	}

	@Override
	public short getCMD() {
		return 0x03D2;
	}
	
	@Override
	public void recv(Object... param) {
		// Error parameters pass through unchanged. Otherwise the map is delivered, and it is null
		// if fromBytes has not run.
		if (param.length > 0 && param[0] instanceof GameException) {
            super.recv(param);
        } else {
        	super.recv(itemMap);
        }
	}

}
