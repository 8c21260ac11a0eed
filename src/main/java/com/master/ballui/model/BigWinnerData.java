/*
 * Holds one player's big winner state: a name, the previous and current bonus amounts, and the
 * reward items gained into the backpack. Its fields start at null or 0 and change only through the
 * setters.
 */
package com.master.ballui.model;

import java.util.List;

/**
 * 单人大富翁数据
 *
 */
public class BigWinnerData {
	/**
	 * 名字
	 */
	private String name;
	/**
	 * 上一次大富翁奖励
	 */
	private int prevBonus;
	
	/**
	 * 还存在的大富翁
	 */
	private int curBonus;
	
	/**
	 * 获取的在背包中的奖励
	 */
	private List<ItemData> reward;
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public int getPrevBonus() {
		return prevBonus;
	}
	public void setPrevBonus(int prevBonus) {
		this.prevBonus = prevBonus;
	}
	public int getCurBonus() {
		return curBonus;
	}
	public void setCurBonus(int curBonus) {
		this.curBonus = curBonus;
	}
	public List<ItemData> getReward() {
		return reward;
	}
	public void setReward(List<ItemData> reward) {
		this.reward = reward;
	}
}
