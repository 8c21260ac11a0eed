/*
 * Logs the current user out. fire saves the account locally before sending the logout request.
 * When the reply arrives, onRecv stores the result code and closes the socket connection. The
 * callback runs on both success and failure, so the caller continues either way.
 */
package com.master.ballui.invoker;

import android.util.Log;

import com.master.ball.exception.GameException;
import com.master.ball.invoker.BaseInvoker;
import com.master.ball.thread.CallBack;
import com.master.ballui.biz.GameBiz;
import com.master.ballui.model.Account;

public class LogoutInvoker extends BaseInvoker{
	private short result = -1;
	private CallBack call;
	public LogoutInvoker(CallBack call){
	 this.call = call;	
	}
	@Override
	protected String failMsg() {
		return "退出失败";
	}

	@Override
	protected void fire() throws GameException {
		Account.saveAccount();
		GameBiz.getInstance().logout(Account.user.getId(),this);
	}
	@Override
	protected void onRecv(Object... param) {
		result = (Short) param[0];
		System.out.println("关闭socket连接");
		try {
			// An error while closing is only printed and does not reach the failure path.
			GameBiz.getInstance().closeConnect();
		} catch (GameException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected String loadingMsg() {
		return "退出中...";
	}

	@Override
	protected void onOK() {
			if (call != null){
				call.onCall();
			}
	}
	
	@Override
	protected void onFail(GameException exception) {
		Log.e("Invoker fail", Log.getStackTraceString(exception));
		if (call != null){
			call.onCall();
		}
	}
}
