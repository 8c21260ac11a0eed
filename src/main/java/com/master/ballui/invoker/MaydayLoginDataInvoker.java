/*
 * Syncs the holiday login activity data. On success, it opens the activity alert itself when no
 * callback was given; when a callback is set, it runs the callback instead and leaves showing
 * anything to the caller.
 */
package com.master.ballui.invoker;

import com.master.ball.exception.GameException;
import com.master.ball.invoker.BaseInvoker;
import com.master.ball.thread.CallBack;
import com.master.ballui.biz.GameBiz;
import com.master.ballui.ui.alert.BateActivityAlert;

public class MaydayLoginDataInvoker extends BaseInvoker{
    private CallBack call;
	
	public MaydayLoginDataInvoker(CallBack call){
		this.call = call;
	}
	@Override
	protected void fire() throws GameException {
		GameBiz.getInstance().syncDataMaydayLoginData(this);		
	}

	@Override
	protected void onOK() {
		
		if(call == null){
			new BateActivityAlert().show();
		}else{
			call.onCall();
		}
	}

	@Override
	protected String failMsg() {
		return "加载活动失败";
	}

	@Override
	protected String loadingMsg() {
		return "加载中...";
	}

}
