/*
 * Decodes the command 820 reply into objects the caller owns: a slot position, the updated
 * equipment item and a list of serials. fromBytes fills swallowEquipAfter and appends to
 * resultSerials, while recv passes only the position to BaseResp, so the caller reads the other
 * two through its own references.
 */
package com.master.ballui.network;

import com.master.ball.exception.GameException;
import com.master.ball.network.message.BaseResp;
import com.master.ball.thread.CallBackParam;
import com.master.ball.utils.BytesUtil;
import com.master.ballui.model.BackpackItem;
import com.master.ballui.model.Decoder;

import java.util.List;

public class EquipStrenthenResp extends BaseResp {

	short position;
	List<Integer> resultSerials;
	BackpackItem swallowEquipAfter;

	public EquipStrenthenResp(CallBackParam call,List<Integer> resultSerials,BackpackItem swallowEquipAfter) {
		super(call);
		this.resultSerials = resultSerials;
		this.swallowEquipAfter = swallowEquipAfter;
	}

	@Override
	public short getCMD() {
		return 820;
	}

	@Override
	public void fromBytes(byte[] buff, int off) {
		int offset = off;
		position = BytesUtil.getShort(buff, offset);
		offset+=2;
		// decodeItem returns the offset after the item, so the serial count is read from wherever
		// that item ends.
		offset = Decoder.decodeItem(swallowEquipAfter, buff, offset);
		int len = BytesUtil.getInt(buff, offset);
		offset+=4;
		for(int i=0;i<len;i++){
			int serial = BytesUtil.getInt(buff, offset);
			offset+=4;
			// Serials are appended without clearing, so a list reused across calls keeps its
			// earlier entries.
			resultSerials.add(serial);
		}
	}
	
	@Override
	public void recv(Object... objs) {
		if(objs.length>0&&objs[0] instanceof GameException){
			super.recv(objs);
		}else{
			super.recv(position);
		}
	}

}
