/*
 * Decodes the reply to command 0x64b, the code leaguePMReq sends, by appending decoded
 * PendingMember entries to the list the caller supplied.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseResp;
import com.master.ball.thread.CallBackParam;
import com.master.ball.utils.BytesUtil;
import com.master.ballui.model.Decoder;
import com.master.ballui.model.PendingMember;

import java.util.List;

public class leaguePMResp extends BaseResp {
	private List<PendingMember> memberList;
	public leaguePMResp(List<PendingMember> memberList,CallBackParam callback)
	{
		super(callback);
		this.memberList=memberList;
	}
	@Override
	public void fromBytes(byte[] bytes, int position) {
		int offset = position;
		// The body begins with an int count. A count of zero or less reads nothing further and
		// leaves the list unchanged.
		int len=BytesUtil.getInt(bytes, offset);
		offset+=4;
		if(len>0){
	        for(int i=0;i<len;i++) {
	           PendingMember pm = new PendingMember();
	           // decodeLeaguePendingMember returns the offset after each member, so records are
	           // read back to back in order.
	           offset = Decoder.decodeLeaguePendingMember(pm, bytes, offset);
	           memberList.add(pm);
	        }
	    }
	}
	@Override
	public short getCMD() {
		return 0x64b;
	}
}
