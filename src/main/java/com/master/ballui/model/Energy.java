/*
 * Holds a stamina value with its maximum, last update time and cycle time, plus the stamina item's
 * base price looked up once from the daily buy price cache.
 */
package com.master.ballui.model;

import com.master.ballui.cache.CacheMgr;

public class Energy {
	/**
	 * 扩充体力的道具子类型ID
	 */
	public static final short SUB_ID_PHYSICAL_PILL = 2;
	
	/**
	 * Runs at class initialization, so a null lookup for sub id 2 makes the class fail to load.
	 */
	public static final ItemData PRICE = CacheMgr.dailyBuyPriceCache.getDailyBuyPrice(SUB_ID_PHYSICAL_PILL).getBasePrice();
	
	private int value;
	private int max;
	private int LastUpdateTime;
	private int cycleTime;
	public int getValue() {
		return value;
	}
	public void setValue(int value) {
		this.value = value;
	}
	/**
	 * Neither this nor increaseValue caps value at max.
	 */
	public void addValue(){
		setValue(++value);
	}
	public void reduceValue(){
		setValue(--value);
	}
	public int getLastUpdateTime() {
		return LastUpdateTime;
	}
	public void setLastUpdateTime(int lastUpdateTime) {
		LastUpdateTime = lastUpdateTime;
	}
	public int getCycleTime() {
		return cycleTime;
	}
	public void setCycleTime(int cycleTime) {
		this.cycleTime = cycleTime;
	}
	
	public void increaseValue(int increment){
		value += increment;
	}
	public int getMax() {
		// An unset max of 0 is reported as 1.
		if (max == 0) {
			return 1;
		}
		return max;
	}
	public void setMax(int max) {
		this.max = max;
	}
	
}
