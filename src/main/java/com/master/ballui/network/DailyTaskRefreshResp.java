/*
 * Decodes the command 851 reply into the DailyTasks object given at construction, replacing its
 * accepted task list in place rather than building a new one.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseResp;
import com.master.ball.thread.CallBackParam;
import com.master.ball.utils.BytesUtil;
import com.master.ballui.model.DailyTasks;

import java.util.List;

public class DailyTaskRefreshResp extends BaseResp {
	
	DailyTasks data;

	public DailyTaskRefreshResp(DailyTasks data,CallBackParam call) {
		super(call);
		this.data = data;
	}

	@Override
	public void fromBytes(byte[] buff, int off) {
		// Layout is an int count then that many ints; with a count of 2 the ids sit at off+4 and
		// off+8. A count of zero or less leaves the existing list untouched.
		int len = BytesUtil.getInt(buff, off);
		int offset = off+4;
		if(len>0){
			List<Integer> list = data.getAcceptTaskList();
			list.clear();
			for(int i=0;i<len;i++){
				list.add(BytesUtil.getInt(buff, offset));
				offset+=4;
			}
		}
	}

	@Override
	public short getCMD() {
		return 851;
	}
}
