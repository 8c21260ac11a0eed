/*
 * Holds one row of the big winner table: an id, a bonus item, the item cost of one play and a list
 * of tax items. fromString builds all of these from a CSV line.
 */
package com.master.ballui.model;

import com.master.ball.utils.StringUtil;
import com.master.ballui.utils.GlobalUtil;

import java.util.List;

/**
 * 大富翁
 * csv 表处理数据
 */
public class BigWinnerConfig {
	/**
	 * db id
	 */
	private short id;
	/**
	 * 加成数值
	 */
	private ItemData bonusArea;
	/**
	 * 玩一次的花费
	 */
	private ItemData cost;
	
	/**
	 * 税收列表
	 */
	private List<ItemData> taxes;

	public short getId() {
		return id;
	}

	public void setId(short id) {
		this.id = id;
	}

	

	public ItemData getBonusArea() {
		return bonusArea;
	}

	public void setBonusArea(ItemData bonusArea) {
		this.bonusArea = bonusArea;
	}

	public ItemData getCost() {
		return cost;
	}

	public void setCost(ItemData cost) {
		this.cost = cost;
	}

	public List<ItemData> getTaxes() {
		return taxes;
	}

	public void setTaxes(List<ItemData> taxes) {
		this.taxes = taxes;
	}

	public static BigWinnerConfig fromString(String csv){
		StringBuilder buf = new StringBuilder(csv);
		BigWinnerConfig para = new BigWinnerConfig();
		para.setId(Short.parseShort(StringUtil.removeCsv(buf)));
		// Each GlobalUtil.removeCsv call yields a list for the next column. Bonus and cost keep
		// only the first item, so an empty column throws IndexOutOfBoundsException, while taxes
		// keep the whole list.
		para.setBonusArea(GlobalUtil.removeCsv(buf).get(0));
		para.setCost(GlobalUtil.removeCsv(buf).get(0));
		para.setTaxes(GlobalUtil.removeCsv(buf));
		
		return para;
	}
}
