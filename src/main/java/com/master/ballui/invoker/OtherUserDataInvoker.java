/*
 * Looks up another player's profile for the current user and passes the result to an optional
 * callback. fire makes a new UserData tagged with the target id, the request fills it, and onOK
 * hands that object on. Both the loading and failure texts come from string resources.
 */
package com.master.ballui.invoker;

import com.master.ball.config.Config;
import com.master.ball.exception.GameException;
import com.master.ball.invoker.BaseInvoker;
import com.master.ball.thread.CallBackParam;
import com.master.ballui.R;
import com.master.ballui.biz.GameBiz;
import com.master.ballui.model.Account;
import com.master.ballui.model.UserData;

/**
 * 其他用户数据查询接口
 * Invoker
 */
public class OtherUserDataInvoker extends BaseInvoker{
	private int targetId;
	private UserData userData;
	private CallBackParam cb;
	public OtherUserDataInvoker(int targetId,CallBackParam cb){
		this.targetId = targetId;
		this.cb = cb;
	}
	@Override
	protected void fire() throws GameException {
		userData = new UserData();
		userData.setUserId(targetId);
		GameBiz.getInstance().getOtherUserData(Account.user.getId(), targetId,userData, this);		
	}
	@Override
	protected void onOK() {
		if(cb != null){
			cb.onCall(userData);
		}
	}
	@Override
	protected String failMsg() {
		return Config.getController().getResources().getString(R.string.get_other_user_data_failed);
	}
	@Override
	protected String loadingMsg() {
		return Config.getController().getResources().getString(R.string.get_other_user_data);
	}
}
