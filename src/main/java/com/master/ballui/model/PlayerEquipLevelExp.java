/*
 * Stores one row of a level experience table. For its level, the row holds six star tiers, each
 * with the experience needed for that step and a running total. fromString fills the row from a
 * CSV line, and getTotalExp and getUpgradeExp select the column for a given star number.
 */
package com.master.ballui.model;

import com.master.ball.utils.StringUtil;

public class PlayerEquipLevelExp {

	/**
	 * Row key, read from the first CSV column.
	 */
	short level;

	// 1星
	int star1Exp;
	int star1TotalExp;
	// 2星
	int star2Exp;
	int star2TotalExp;

	// 3星
	int star3Exp;
	int star3TotalExp;

	// 4星
	int star4Exp;
	int star4TotalExp;

	// 5星
	int star5Exp;
	int star5TotalExp;

	// 6星
	int star6Exp;
	int star6TotalExp;

	public short getLevel() {
		return level;
	}

	public void setLevel(short level) {
		this.level = level;
	}

	public void setStar1Exp(int star1Exp) {
		this.star1Exp = star1Exp;
	}

	public void setStar1TotalExp(int star1TotalExp) {
		this.star1TotalExp = star1TotalExp;
	}

	public void setStar2Exp(int star2Exp) {
		this.star2Exp = star2Exp;
	}

	public void setStar2TotalExp(int star2TotalExp) {
		this.star2TotalExp = star2TotalExp;
	}

	public void setStar3Exp(int star3Exp) {
		this.star3Exp = star3Exp;
	}

	public void setStar3TotalExp(int star3TotalExp) {
		this.star3TotalExp = star3TotalExp;
	}

	public void setStar4Exp(int star4Exp) {
		this.star4Exp = star4Exp;
	}

	public void setStar4TotalExp(int star4TotalExp) {
		this.star4TotalExp = star4TotalExp;
	}

	public void setStar5Exp(int star5Exp) {
		this.star5Exp = star5Exp;
	}

	public void setStar5TotalExp(int star5TotalExp) {
		this.star5TotalExp = star5TotalExp;
	}

	public void setStar6Exp(int star6Exp) {
		this.star6Exp = star6Exp;
	}

	public void setStar6TotalExp(int star6TotalExp) {
		this.star6TotalExp = star6TotalExp;
	}

	public int getTotalExp(short star) {
		// Stars outside 1–6 match no case and yield 0 instead of failing.
		int val = 0;
		switch (star) {
		case 1:
			val = star1TotalExp;
			break;
		case 2:
			val = star2TotalExp;
			break;
		case 3:
			val = star3TotalExp;
			break;
		case 4:
			val = star4TotalExp;
			break;
		case 5:
			val = star5TotalExp;
			break;
		case 6:
			val = star6TotalExp;
			break;
		}
		return val;
	}

	public int getUpgradeExp(short star) {
		// Uses the same star lookup as getTotalExp but returns the per-step value; unknown stars
		// also give 0.
		int val = 0;
		switch (star) {
		case 1:
			val = star1Exp;
			break;
		case 2:
			val = star2Exp;
			break;
		case 3:
			val = star3Exp;
			break;
		case 4:
			val = star4Exp;
			break;
		case 5:
			val = star5Exp;
			break;
		case 6:
			val = star6Exp;
			break;
		}
		return val;
	}

	public static PlayerEquipLevelExp fromString(String line) {
		StringBuilder buff = new StringBuilder(line);
		PlayerEquipLevelExp ele = new PlayerEquipLevelExp();
		// Columns are read in a fixed order from one buffer: the level, then for each star from 1
		// to 6 its step exp followed by its total exp. A non-numeric column throws
		// NumberFormatException.
		ele.setLevel(Short.valueOf(StringUtil.removeCsv(buff)));
		ele.setStar1Exp(Integer.valueOf(StringUtil.removeCsv(buff)));
		ele.setStar1TotalExp(Integer.valueOf(StringUtil.removeCsv(buff)));

		ele.setStar2Exp(Integer.valueOf(StringUtil.removeCsv(buff)));
		ele.setStar2TotalExp(Integer.valueOf(StringUtil.removeCsv(buff)));

		ele.setStar3Exp(Integer.valueOf(StringUtil.removeCsv(buff)));
		ele.setStar3TotalExp(Integer.valueOf(StringUtil.removeCsv(buff)));

		ele.setStar4Exp(Integer.valueOf(StringUtil.removeCsv(buff)));
		ele.setStar4TotalExp(Integer.valueOf(StringUtil.removeCsv(buff)));

		ele.setStar5Exp(Integer.valueOf(StringUtil.removeCsv(buff)));
		ele.setStar5TotalExp(Integer.valueOf(StringUtil.removeCsv(buff)));

		ele.setStar6Exp(Integer.valueOf(StringUtil.removeCsv(buff)));
		ele.setStar6TotalExp(Integer.valueOf(StringUtil.removeCsv(buff)));
		return ele;
	}
}
