package com.master.ballui.model;

import java.util.HashMap;

/**
 * Holds four maps of VIP gift state, each keyed by Integer with Short values. Nothing here creates
 * them, so each getter returns null until its setter has been called.
 */
public class VipInfo {
	//每日礼包列表
	private HashMap<Integer, Short> dailyGift;
	//等级礼包
	private HashMap<Integer, Short> levelGift;
	//一次性购买
	private HashMap<Integer, Short> oneBuyGift;
	//商城礼包
	private HashMap<Integer, Short> shopGift;
	public HashMap<Integer, Short> getDailyGift() {
		return dailyGift;
	}
	public void setDailyGift(HashMap<Integer, Short> dailyGift) {
		this.dailyGift = dailyGift;
	}
	public HashMap<Integer, Short> getLevelGift() {
		return levelGift;
	}
	public void setLevelGift(HashMap<Integer, Short> levelGift) {
		this.levelGift = levelGift;
	}
	public HashMap<Integer, Short> getOneBuyGift() {
		return oneBuyGift;
	}
	public void setOneBuyGift(HashMap<Integer, Short> oneBuyGift) {
		this.oneBuyGift = oneBuyGift;
	}
	public HashMap<Integer, Short> getShopGift() {
		return shopGift;
	}
	public void setShopGift(HashMap<Integer, Short> shopGift) {
		this.shopGift = shopGift;
	}
	
}
