/*
 * Holds one row of the daily purchase-limit table, a lower level bound and the purchase count
 * allowed from that bound up to the next, parsed from a CSV line.
 */
package com.master.ballui.model;

import com.master.ball.utils.StringUtil;

public class DailyBuyLimite {
	/*
	 *等级下限, 当前一组数值的等级下限, 在这个等级下限与上一阶等级下限之间的角色，可以购买的次数上限从此表读取
	 */
	short level;
	/*
	 *可购买次数, 从一组数值等级下限起， 直到下一阶等级下限之前的等级，最高可以购买的次数
	 */
	short countLimite;
	
	public short getLevel() {
		return level;
	}
	public void setLevel(short level) {
		this.level = level;
	}
	public short getCountLimite() {
		return countLimite;
	}
	public void setCountLimite(short countLimite) {
		this.countLimite = countLimite;
	}

	/**
	 * Fields are read in order, level then count, and Short.parseShort throws
	 * NumberFormatException on non-numeric text.
	 */
	public static DailyBuyLimite fromString(String csv){

		StringBuilder buf = new StringBuilder(csv);
		DailyBuyLimite dbl=new DailyBuyLimite();
		dbl.setLevel(Short.parseShort(StringUtil.removeCsv(buf)));
		dbl.setCountLimite(Short.parseShort(StringUtil.removeCsv(buf)));
		return dbl;
	}

}
