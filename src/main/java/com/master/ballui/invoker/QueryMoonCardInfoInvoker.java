/*
 * Invoker for the monthly card query that supplies fixed Chinese loading and failure message texts
 * to the base invoker.
 */
package com.master.ballui.invoker;

import com.master.ball.exception.GameException;
import com.master.ball.invoker.BaseInvoker;
import com.master.ballui.model.MoonCardInfo;

/**
 * 查询月卡信息接口调用
 * Invoker
 *
 */
public class QueryMoonCardInfoInvoker extends BaseInvoker{
	private MoonCardInfo mci;
	
	@Override
	protected void fire() throws GameException {
		
	}

	@Override
	protected void onOK() {
		
	}

	
	protected String failMsg() {
		return "加载数据失败";
	}

	@Override
	protected String loadingMsg() {
		return "拼命加载中";
	}

}
