/*
 * Response for command 1411 that parses counted pairs of ID and receive times into a map keyed by
 * ID. recv hands that map to the base recv, unless the first param is a GameException, which
 * passes through unchanged.
 */
package com.master.ballui.network;

import com.master.ball.exception.GameException;
import com.master.ball.network.message.BaseResp;
import com.master.ball.thread.CallBackParam;
import com.master.ball.utils.BytesUtil;
import com.master.ballui.model.RewardReceivedItem;

import java.util.HashMap;

public class CollectDataResp extends BaseResp {
	private HashMap<Integer, RewardReceivedItem> receivedMap;

	public CollectDataResp(CallBackParam call) {
		super(call);
	}

	@Override
	public void fromBytes(byte[] data, int offset) {
		// Skips four bytes before the count; each entry after it takes 8 bytes.
		int index = offset + 4;
		receivedMap = new HashMap<Integer, RewardReceivedItem>();
		int total = BytesUtil.getInt(data, index);
		index += 4;
		for (int i = 0; i < total; i++) {
			RewardReceivedItem rri = new RewardReceivedItem();

			int m_nID = BytesUtil.getInt(data, index);
			rri.setId(m_nID);
			index += 4;

			int m_nReceiveTimes = BytesUtil.getInt(data, index);
			rri.setReceiveTimes(m_nReceiveTimes);
			index += 4;
			// A repeated ID replaces the earlier entry, so the map can hold fewer entries than
			// total.
			receivedMap.put(m_nID, rri);
		}
	}

	@Override
	public short getCMD() {
		return 1411;
	}

	@Override
	public void recv(Object... param) {
		if (param.length > 0 && param[0] instanceof GameException) {
			super.recv(param);
		} else {
			// receivedMap is still null here if fromBytes has not run.
			super.recv(receivedMap);
		}
	}
}
