/*
 * Decodes reply 686 into a fromType and the id of the removed user, and exposes both through
 * getters.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseResp;
import com.master.ball.thread.CallBackParam;
import com.master.ballui.model.Decoder;

public class RemoveFriendResp extends BaseResp {

	/**
	 * One-element arrays let the decoder write results back, since Java passes primitives by
	 * value. Before fromBytes runs, both getters return 0.
	 */
	private short[] fromType = new short[1];
	private int[] removeUserId = new int[1];

	public RemoveFriendResp(CallBackParam callBackParam) {
		super(callBackParam);
	}

	@Override
	public void fromBytes(byte[] input, int pos) {
		Decoder.decodeRemoveFriendOrBlackUser(input, pos, fromType, removeUserId);
	}

	public short getFromType() {
		return fromType[0];
	}

	public int getRemoveUserId() {
		return removeUserId[0];
	}

	@Override
	public short getCMD() {
		return 686;
	}
}
