/*
 * Response for command 737 that fills two caller-supplied objects in place. First it decodes the
 * item into swallowPlayerAfter, then it reads a count followed by that many int serials.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseResp;
import com.master.ball.thread.CallBackParam;
import com.master.ball.utils.BytesUtil;
import com.master.ballui.model.BackpackItem;
import com.master.ballui.model.Decoder;

import java.util.List;

public class SuperStarUpgradeResp extends BaseResp {
	List<Integer> resultSerials;
	BackpackItem swallowPlayerAfter;
	public SuperStarUpgradeResp(List<Integer> resultSerials,
			BackpackItem swallowPlayerAfter, CallBackParam call) {
		super(call);
		this.resultSerials = resultSerials;
		this.swallowPlayerAfter = swallowPlayerAfter;
	}

	@Override
	public short getCMD() {
		return 737;
	}

	@Override
	public void fromBytes(byte[] _bytes, int off) {
		// decodeItem returns the offset just past the item, and the count is read from there;
		// serials are appended to resultSerials, which is not cleared first.
		off = Decoder.decodeItem(swallowPlayerAfter, _bytes, off);
		int len = BytesUtil.getInt(_bytes, off);
		off+=4;
		for (int i = 0; i < len; i++) {
			int serial = BytesUtil.getInt(_bytes, off);
			off+=4;
			resultSerials.add(serial);	
		}		
	}

}
