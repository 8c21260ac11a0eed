/*
 * Holds one lottery entry: its id, second value, reset cost and count, must-have-reward flag, and
 * single-draw and ten-draw costs. fromString fills an instance from one delimited text row.
 */
package com.master.ballui.model;

import com.master.ball.utils.StringUtil;
import com.master.ballui.utils.GlobalUtil;

public class LotteryItem {
	
	public static final int ID_STAR5 = 1;//1表示五星卡牌
	public static final int ID_STAR4 = 2;//2表示四星卡牌
	public static final int ID_STAR3 = 3;//3表示三星卡牌
	
	private int id;//id
	private int second;
	private ItemData resetCost;//重置消耗
	private int resetNum;//重置数量
	private int mustHasRew;//是否必有回报
	private ItemData tenTakeCost;//抽10次
	private ItemData oneTakeCost;//抽一次
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getSecond() {
		return second;
	}
	public void setSecond(int second) {
		this.second = second;
	}
	public ItemData getResetCost() {
		return resetCost;
	}
	public void setResetCost(ItemData resetCost) {
		this.resetCost = resetCost;
	}
	public int getResetNum() {
		return resetNum;
	}
	public void setResetNum(int resetNum) {
		this.resetNum = resetNum;
	}
	
	public int getMustHasRew() {
		return mustHasRew;
	}
	public void setMustHasRew(int mustHasRew) {
		this.mustHasRew = mustHasRew;
	}
	public ItemData getTenTakeCost() {
		return tenTakeCost;
	}
	public void setTenTakeCost(ItemData tenTakeCost) {
		this.tenTakeCost = tenTakeCost;
	}
	public ItemData getOneTakeCost() {
		return oneTakeCost;
	}
	public void setOneTakeCost(ItemData oneTakeCost) {
		this.oneTakeCost = oneTakeCost;
	}
	
	/**
	 * StringUtil.removeCsv and GlobalUtil.removeCsv both read from the same buf, so fields are
	 * taken in this order: id, second, reset cost, reset count, must-have flag, ten-draw cost,
	 * one-draw cost. Integer.parseInt throws NumberFormatException on non-numeric text. For each
	 * cost field, only element 0 of what GlobalUtil.removeCsv returns is kept.
	 */
	public static LotteryItem fromString(String csv){
		StringBuilder buf = new StringBuilder(csv);
		LotteryItem item = new LotteryItem();
		
		item.setId(Integer.parseInt(StringUtil.removeCsv(buf)));
		item.setSecond(Integer.parseInt(StringUtil.removeCsv(buf)));
		item.setResetCost(GlobalUtil.removeCsv(buf).get(0));
		item.setResetNum(Integer.parseInt(StringUtil.removeCsv(buf)));
		item.setMustHasRew(Integer.parseInt(StringUtil.removeCsv(buf)));
		item.setTenTakeCost(GlobalUtil.removeCsv(buf).get(0));
		item.setOneTakeCost(GlobalUtil.removeCsv(buf).get(0));
		return item;
	}
	
}
