/*
 * Decodes the reply to upgrade 716 into two objects owned by the caller: the upgraded card's data
 * goes into swallowPlayerAfter, and the returned serials are appended to resultSerials.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseResp;
import com.master.ball.thread.CallBackParam;
import com.master.ball.utils.BytesUtil;
import com.master.ballui.model.BackpackItem;
import com.master.ballui.model.Decoder;

import java.util.List;

public class PlayerUpgradeResp extends BaseResp {
	
	List<Integer> resultSerials;
	BackpackItem swallowPlayerAfter;
	
	public PlayerUpgradeResp(List<Integer> resultSerials,BackpackItem swallowPlayerAfter,CallBackParam call) {
		super(call);
		
		this.resultSerials = resultSerials;
		this.swallowPlayerAfter = swallowPlayerAfter;
	}

	@Override
	public short getCMD() {
		return 716;
	}
	
	@Override
	public void fromBytes(byte[] buf, int startIndex) {
		startIndex = Decoder.decodeItem(swallowPlayerAfter, buf, startIndex);
		
		// After the item comes a four-byte count of the four-byte serials that follow; a count of
		// 0 leaves the list unchanged.
		int len = BytesUtil.getInt(buf, startIndex);
		startIndex += 4;
		
		int serial;
		for (int n=0;n<len;++n) {
			serial = BytesUtil.getInt(buf, startIndex);
			startIndex += 4;
			
			resultSerials.add(serial);
		}
	}

}
