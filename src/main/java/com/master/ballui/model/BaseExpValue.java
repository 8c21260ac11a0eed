/*
 * Holds one row of the base experience table, a star level with its base experience and base gold
 * cost, parsed from a CSV line.
 */
package com.master.ballui.model;

import com.master.ball.utils.StringUtil;

/**
 * 基础经验值
 */
public class BaseExpValue {
	/**
	 * 星级
	 */
	private short star;

	/**
	 * 基础经验值
	 */
	private int baseExp;

	/**
	 * 基础消耗金币
	 */
	private int cost;

	public short getStar() {
		return star;
	}

	public void setStar(short star) {
		this.star = star;
	}

	public int getbaseExp() {
		return baseExp;
	}

	public void setbaseExp(int baseExp) {
		this.baseExp = baseExp;
	}

	public int getCost() {
		return cost;
	}

	public void setCost(int cost) {
		this.cost = cost;
	}

	/**
	 * Reads three columns in order from one buffer: star, then base experience, then cost. A
	 * non-numeric field, or a star outside the short range, throws NumberFormatException.
	 */
	public static BaseExpValue fromString(String csv) {
		StringBuilder buf = new StringBuilder(csv);
		BaseExpValue bev = new BaseExpValue();

		bev.setStar(Short.parseShort(StringUtil.removeCsv(buf)));
		bev.setbaseExp(Integer.parseInt(StringUtil.removeCsv(buf)));

		bev.setCost(Integer.parseInt(StringUtil.removeCsv(buf)));
		return bev;
	}

}
