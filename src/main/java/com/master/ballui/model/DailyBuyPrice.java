package com.master.ballui.model;

import com.master.ball.utils.StringUtil;
import com.master.ballui.utils.GlobalUtil;

public class DailyBuyPrice {
	/*
	 *可购买种类id, 当前可购买物品id
	 */
	private short id;
	/*
	 *首次购买价格, 购买此种物品的首次价格
	 */
	private ItemData basePrice;
	/*
	 *每次提升价格, 每次购买后价格的提升，以百分比表示
	 */
	private ItemData increasePrice;
	/**
	 * 获取id
	 * @return the id
	 */
	public short getId() {
		return id;
	}
	/**
	 * 设置id
	 * @param id the id to set
	 */
	public void setId(short id) {
		this.id = id;
	}
	/**
	 * 获取basePrice
	 * @return the basePrice
	 */
	public ItemData getBasePrice() {
		return basePrice;
	}
	/**
	 * 设置basePrice
	 * @param basePrice the basePrice to set
	 */
	public void setBasePrice(ItemData basePrice) {
		this.basePrice = basePrice;
	}
	/**
	 * 获取increasePrice
	 * @return the increasePrice
	 */
	public ItemData getIncreasePrice() {
		return increasePrice;
	}
	/**
	 * 设置increasePrice
	 * @param increasePrice the increasePrice to set
	 */
	public void setIncreasePrice(ItemData increasePrice) {
		this.increasePrice = increasePrice;
	}
	
	/**
	 * Column order is id, base price, then increase. Each price column is parsed as an ItemData
	 * list and only its first entry is kept, so any extra entries in that column are dropped.
	 */
	public static DailyBuyPrice fromString(String csv){

		StringBuilder buf = new StringBuilder(csv);
		DailyBuyPrice dp=new DailyBuyPrice();
		dp.setId(Short.parseShort(StringUtil.removeCsv(buf)));
		// get(0) throws if the column yields an empty list.
		dp.setBasePrice(GlobalUtil.removeCsv(buf).get(0));
		dp.setIncreasePrice(GlobalUtil.removeCsv(buf).get(0));
		return dp;
	}
	

}
