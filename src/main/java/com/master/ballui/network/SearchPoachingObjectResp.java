/*
 * Response for command 982 that decodes the payload straight into the list the caller supplies, so
 * the caller reads the decoded objects from its own list.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseResp;
import com.master.ball.thread.CallBackParam;
import com.master.ballui.model.Decoder;
import com.master.ballui.model.PvpObject;

import java.util.List;

public class SearchPoachingObjectResp extends BaseResp {
	private List<PvpObject> objList;

	public SearchPoachingObjectResp(List<PvpObject> objList, CallBackParam call) {
		super(call);
		this.objList = objList;
	}

	@Override
	public void fromBytes(byte[] _bytes, int off) {
		Decoder.deocodePoachingPlayerInfo(_bytes, off, objList);
	}

	@Override
	public short getCMD() {
		return 982;
	}

}
