/*
 * Parses one VIP shop row: a level followed by two int-array columns, giftIds and countLimite.
 * These are read in that order from a shared StringBuilder.
 */
package com.master.ballui.model;

import com.master.ball.utils.StringUtil;

public class VipShop {
	private int level;
	private int[] giftIds;
	private int[] countLimite;
	public int getLevel() {
		return level;
	}
	public void setLevel(int level) {
		this.level = level;
	}
	public int[] getGiftIds() {
		return giftIds;
	}
	public void setGiftIds(int[] giftIds) {
		this.giftIds = giftIds;
	}
	public int[] getCountLimite() {
		return countLimite;
	}
	public void setCountLimite(int[] countLimite) {
		this.countLimite = countLimite;
	}
	
	public static VipShop fromString(String source){
		StringBuilder buf = new StringBuilder(source);
		VipShop vipShop = new VipShop();
		vipShop.setLevel(Integer.parseInt(StringUtil.removeCsv(buf)));
		vipShop.setGiftIds(StringUtil.removeCsvIntAry(buf));
		vipShop.setCountLimite(StringUtil.removeCsvIntAry(buf));
		return vipShop;
	}
}
