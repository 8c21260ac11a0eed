/*
 * Sends a score to GameBiz.fightMomentResult and passes the server's result byte and reward list,
 * together with the score, to the CallBackParam.
 */
package com.master.ballui.invoker;

import com.master.ball.config.Config;
import com.master.ball.exception.GameException;
import com.master.ball.invoker.BaseInvoker;
import com.master.ball.thread.CallBackParam;
import com.master.ballui.R;
import com.master.ballui.biz.GameBiz;
import com.master.ballui.model.ItemData;

import java.util.List;

public class WonderfulMomentInvoker extends BaseInvoker {
	
	private byte result;
	private byte score;
	private List<ItemData> rewardList;
	
	private CallBackParam call;
	
	public WonderfulMomentInvoker(CallBackParam param, byte score) {
		call = param;
		this.score = score;
	}

	@Override
	protected void fire() throws GameException {
		GameBiz.getInstance().fightMomentResult(score, this);
	}

	@Override
	protected void onOK() {
		if (call != null) {
			call.onCall(result, score, rewardList);
		}
	}
	
	@Override
	protected void onRecv(Object... param) {
		// The first parameter is a Byte result and the second the reward list; both are kept until
		// onOK passes them on.
		result = (Byte) param[0];
		rewardList = (List<ItemData>) param[1];
	}
	
	@Override
	protected void onFail(GameException exception) {
		super.onFail(exception);
		// On failure the callback still runs, with result and score 0 and whatever rewardList
		// holds, which is null if onRecv never ran.
		call.onCall(0, 0, rewardList);
	}

	@Override
	protected String failMsg() {
		return Config.getController().getUIContext().getString(R.string.load_data_failed);
	}

	@Override
	protected String loadingMsg() {
		return Config.getController().getUIContext().getString(R.string.loading_data);
	}

}
