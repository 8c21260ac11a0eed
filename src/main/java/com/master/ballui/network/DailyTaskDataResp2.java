/*
 * Response for command 850 that decodes daily task data into a new DailyTasks on each fromBytes
 * call. recv hands that object to the base recv, unless the first param is a GameException, which
 * passes through unchanged.
 */
package com.master.ballui.network;

import com.master.ball.exception.GameException;
import com.master.ball.network.message.BaseResp;
import com.master.ball.thread.CallBackParam;
import com.master.ballui.model.DailyTasks;
import com.master.ballui.model.Decoder;

public class DailyTaskDataResp2 extends BaseResp {
	private DailyTasks data;

	public DailyTaskDataResp2(CallBackParam call) {
		super(call);
	}

	@Override
	public void fromBytes(byte[] data, int offset) {
		this.data = new DailyTasks();
		Decoder.decodeDailyTasksData(this.data, data, offset);
	}

	@Override
	public void recv(Object... param) {
		if (param.length > 0 && param[0] instanceof GameException) {
			super.recv(param);
		} else {
			super.recv(data);
		}
	}

	@Override
	public short getCMD() {
		return 850;
	}
}
