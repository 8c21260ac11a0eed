/*
 * Holds one row of exchange settings parsed from a CSV line: an id, a daily limit, a list of items
 * and a single gold item.
 */
package com.master.ballui.model;

import com.master.ball.utils.StringUtil;
import com.master.ballui.utils.GlobalUtil;

import java.util.List;

public class GoldExchange {
	private int id;
	/** 每天可兑换次数 */
	private int dailyTimes;

	private List<ItemData> exchangeList;
	/** 点金获得点数 */
	private ItemData goldItem;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getDailyTimes() {
		return dailyTimes;
	}

	public void setDailyTimes(int dailyTimes) {
		this.dailyTimes = dailyTimes;
	}

	public List<ItemData> getExchangeList() {
		return exchangeList;
	}

	public void setExchangeList(List<ItemData> exchangeList) {
		this.exchangeList = exchangeList;
	}

	public ItemData getGoldItem() {
		return goldItem;
	}

	public void setGoldItem(ItemData goldItem) {
		this.goldItem = goldItem;
	}

	public static GoldExchange fromString(String csv) {
		StringBuilder buf = new StringBuilder(csv);
		GoldExchange item = new GoldExchange();
		// id and dailyTimes must parse as ints. The third field keeps its whole ItemData list,
		// while the fourth keeps only its first entry, so the fourth field must not be empty.
		item.setId(Integer.parseInt(StringUtil.removeCsv(buf)));
		item.setDailyTimes(Integer.parseInt(StringUtil.removeCsv(buf)));
		item.setExchangeList(GlobalUtil.removeCsv(buf));
		item.setGoldItem(GlobalUtil.removeCsv(buf).get(0));
		return item;
	}
}
