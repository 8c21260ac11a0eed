/*
 * Logs in again with the given account name and password, showing reconnect texts while it works;
 * success needs no further step here.
 */
package com.master.ballui.invoker;

import com.master.ball.exception.GameException;
import com.master.ball.invoker.BaseInvoker;
import com.master.ballui.biz.GameBiz;

public class RestartLoginInvoker extends BaseInvoker{

	String account;
	String password;
	public RestartLoginInvoker(String account,String password){
		this.account = account;
		this.password = password;
	}
	
	protected String failMsg() {
		return "重连失败";
	}
	
	protected void fire() throws GameException {
			GameBiz.getInstance().login(account,password,this);
	}

	
	protected String loadingMsg() {
		return "重连中...";
  }

	
	protected void onOK() {
	}

	

}
