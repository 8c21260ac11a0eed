/*
 * Holds daily draw counters and three countdown values. The countdowns are lowered one step per
 * call and never go below zero, and resetTimerTime sets all three to zero at once.
 */
package com.master.ballui.model;

public class LotteryData {
	private short perDayGetCount;// 每天最多可抽取六星积分次数
	private short dailyCurGetCount;// 玩家当天抽取六星积分的次数(如果超过最多可抽取六星积分次数，则使用铜钱进行抽奖)
	
	// 五星积分“免费抽取”剩下时间(此处的计时器是积分要与五星积分区分开理解)
	private int star5RemaiTime = 2032;
	// 五星积分“凤翔寺宝器”剩下时间
	private int star4RemaiTime = 259200;
	// 五星积分“殿前武士”剩下时间
	private int star3RemaiTime = 20;
	// 五星积分下次时间
	private int star5GetTime;
	// 四星积分下次时间
	private int star4GetTime;
	public short getPerDayGetCount() {
		return perDayGetCount;
	}
	public void setPerDayGetCount(short perDayGetCount) {
		this.perDayGetCount = perDayGetCount;
	}
	public short getDailyCurGetCount() {
		return dailyCurGetCount;
	}
	public void setDailyCurGetCount(short dailyCurGetCount) {
		this.dailyCurGetCount = dailyCurGetCount;
	}
	
	/**
	 * This method does not compare the count against perDayGetCount.
	 */
	public void increaseDailyCurGetCount() {
		this.dailyCurGetCount++;
	}
	
	public int getStar5RemaiTime() {
		return star5RemaiTime;
	}
	public void setStar5RemaiTime(int star5RemaiTime) {
		this.star5RemaiTime = star5RemaiTime;
	}
	
	/**
	 * Decrements only while the value is positive, so repeated calls stop at zero: star5RemaiTime,
	 * starting at 2032, reaches 0 after 2032 calls and stays there. A negative value set through
	 * the setter is left unchanged. The star4 and star3 versions below work the same way.
	 */
	public void decreaseStar5RemaiTime(){
		if(star5RemaiTime>0){
			star5RemaiTime--;
		}
	}
	
	public int getStar4RemaiTime() {
		return star4RemaiTime;
	}
	public void setStar4RemaiTime(int star4RemaiTime) {
		this.star4RemaiTime = star4RemaiTime;
	}
	
	public void decreaseStar4RemaiTime(){
		if(star4RemaiTime>0){
			star4RemaiTime--;
		}
	}
	
	public int getStar3RemaiTime() {
		return star3RemaiTime;
	}
	public void setStar3RemaiTime(int star3RemaiTime) {
		this.star3RemaiTime = star3RemaiTime;
	}
	
	
	public void decreaseStar3RemaiTime(){
		if(star3RemaiTime>0){
			star3RemaiTime--;
		}
	}
	
	public int getStar5GetTime() {
		return star5GetTime;
	}
	public void setStar5GetTime(int star5GetTime) {
		this.star5GetTime = star5GetTime;
	}
	public int getStar4GetTime() {
		return star4GetTime;
	}
	public void setStar4GetTime(int star4GetTime) {
		this.star4GetTime = star4GetTime;
	}
	
	/**
	 * Sets only the three countdowns to zero; star5GetTime and star4GetTime keep their values.
	 */
	public void resetTimerTime(){
		star5RemaiTime = 0;
		star4RemaiTime = 0;
		star3RemaiTime = 0;
	}
}
