/*
 * Asks GameBiz for one category of VIP gift data, chosen by the type code, and stores the result
 * in the shared Account.vipInfo before calling the optional callback.
 */
package com.master.ballui.invoker;

import com.master.ball.config.Config;
import com.master.ball.exception.GameException;
import com.master.ball.invoker.BaseInvoker;
import com.master.ballui.R;
import com.master.ballui.biz.GameBiz;
import com.master.ballui.model.Account;

import java.util.HashMap;

public class VipBuyInfoInvoke extends BaseInvoker {

	private short type;
	private com.master.ball.thread.CallBack cb;

	public VipBuyInfoInvoke(short type, com.master.ball.thread.CallBack cb) {
		this.type = type;
		this.cb = cb;
	}

	@Override
	protected void fire() throws GameException {
		GameBiz.getInstance().vipBuyInfo(type, this);
	}

	@Override
	protected void onOK() {
		if (cb != null) {
			cb.onCall();
		}
	}

	@Override
	protected void onRecv(Object... param) {
		// param[0] must be a HashMap; type 1 goes to the one-buy gift, 2 to the level gift, 3 to
		// the daily gift, 4 to the shop gift, and any other type stores nothing.
		switch (type) {
		case 1:
			Account.vipInfo.setOneBuyGift((HashMap) param[0]);
			break;
		case 2:
			Account.vipInfo.setLevelGift((HashMap) param[0]);
			break;
		case 3:
			Account.vipInfo.setDailyGift((HashMap) param[0]);
			break;
		case 4:
			Account.vipInfo.setShopGift((HashMap) param[0]);
			break;
		}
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
