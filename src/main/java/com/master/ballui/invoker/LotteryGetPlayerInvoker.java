/*
 * Draws a card through the lottery for the given lottery item and, on success, updates the day's
 * lottery counters and shows what was drawn. fire sends the draw with a fresh ItemData for the
 * request to fill, and onOK reads it afterwards. Items 1 and 2 open a reselect dialog for the
 * drawn player, while any other item lists the drawn item in a plain alert. The optional callback
 * runs last.
 */
package com.master.ballui.invoker;

import com.master.ball.config.Config;
import com.master.ball.exception.GameException;
import com.master.ball.invoker.BaseInvoker;
import com.master.ball.thread.CallBack;
import com.master.ballui.R;
import com.master.ballui.biz.GameBiz;
import com.master.ballui.cache.CacheMgr;
import com.master.ballui.model.Account;
import com.master.ballui.model.BackpackItem;
import com.master.ballui.model.ItemData;
import com.master.ballui.model.LotteryItem;
import com.master.ballui.model.Player;
import com.master.ballui.ui.alert.ItemDataAlert;
import com.master.ballui.ui.alert.ReselectCardAlert;

import java.util.ArrayList;
import java.util.List;

/**
 * 抽卡接口调用
 *
 */
public class LotteryGetPlayerInvoker extends BaseInvoker{
	private int itemId;
	private boolean isCd;
	private ItemData item;
	private CallBack cb;
	public LotteryGetPlayerInvoker(int itemId,boolean isCd,CallBack cb){
		this.itemId = itemId;
		this.isCd = isCd;
		this.cb = cb;
	}
	@Override
	protected void fire() throws GameException {
		item = new ItemData();
		GameBiz.getInstance().lotteryGetPlayer(itemId, isCd, item,this);		
	}

	@Override
	protected void onOK() {
	  switch (itemId) {
		
		case 1:
			// If the draw did not use the cooldown slot, the remaining cooldown is reset to the
			// item's configured seconds; the draw count goes up in either case.
			if(!isCd){
				LotteryItem lotteryItem = CacheMgr.lotteryCache.getLotteryItem(itemId);
				Account.everydayData.getLotteryData().setStar5RemaiTime(lotteryItem.getSecond());
			}
			int star5GetTime = Account.everydayData.getLotteryData().getStar5GetTime();
			Account.everydayData.getLotteryData().setStar5GetTime(star5GetTime + 1);
			
			break;
		case 2:
			if(!isCd){
				LotteryItem lotteryItem = CacheMgr.lotteryCache.getLotteryItem(itemId);
				Account.everydayData.getLotteryData().setStar4RemaiTime(lotteryItem.getSecond());
			}
			int star4GetTime = Account.everydayData.getLotteryData().getStar4GetTime();
			Account.everydayData.getLotteryData().setStar4GetTime(star4GetTime + 1);
			break;
		case 3:
			// Item 3 always resets its cooldown and keeps no draw count.
			LotteryItem lotteryItem3 = CacheMgr.lotteryCache.getLotteryItem(itemId);
			Account.everydayData.getLotteryData().setStar3RemaiTime(lotteryItem3.getSecond());
			break;

		default:
			break;
		}
		if(itemId == 1 || itemId == 2){
			// The drawn item's type2 is looked up as a player id in the player cache, and its
			// type4 becomes the card's serial.
			Player player = CacheMgr.playerCache.getProperty(item.getType2());
		    BackpackItem backpackItem =	new BackpackItem();
		    backpackItem.setItemInfo(player);
		    backpackItem.setSerial(item.getType4());
		    backpackItem.setType(BackpackItem.TYPE.PLAYER);
			new ReselectCardAlert().open(itemId, backpackItem);
		}else{
			// Any other item id, including 3, shows the single drawn item.
			List<ItemData> roots = new ArrayList<ItemData>();
			roots.add(item);
			new ItemDataAlert().show(roots, "获得卡牌", null);
		}
		if(cb != null){
			cb.onCall();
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
