/*
 * One level row of a super star table: level, experience to upgrade, total experience, attribute
 * ratio, card experience items and cost. fromString parses these from CSV in that order.
 */
package com.master.ballui.model;

import com.master.ball.utils.StringUtil;
import com.master.ballui.utils.GlobalUtil;

import java.util.List;

public class SuperStarProp {
	/**
	 * Stored as a byte, so parsed levels must lie within -128 to 127.
	 */
	private byte level;
	private int upgradeExp;
	private int totalExp;
	private int attrUpRatio;
	private List<ItemData> cardExp;
	private int cost;

	public byte getLevel() {
		return level;
	}

	public void setLevel(byte level) {
		this.level = level;
	}

	public int getUpgradeExp() {
		return upgradeExp;
	}

	public void setUpgradeExp(int upgradeExp) {
		this.upgradeExp = upgradeExp;
	}

	public int getTotalExp() {
		return totalExp;
	}

	public void setTotalExp(int totalExp) {
		this.totalExp = totalExp;
	}

	public int getAttrUpRatio() {
		return attrUpRatio;
	}

	public void setAttrUpRatio(int attrUpRatio) {
		this.attrUpRatio = attrUpRatio;
	}

	public List<ItemData> getCardExp() {
		return cardExp;
	}

	public void setCardExp(List<ItemData> cardExp) {
		this.cardExp = cardExp;
	}

	public int getCost() {
		return cost;
	}

	public void setCost(int cost) {
		this.cost = cost;
	}

	public static SuperStarProp fromString(String source) {
		StringBuilder buf = new StringBuilder(source);
		SuperStarProp prop = new SuperStarProp();
		// Fields are consumed from buf in fixed order; the card experience item list sits between
		// the attribute ratio and the cost, so the cost is the field read right after it.
		prop.setLevel(Byte.parseByte(StringUtil.removeCsv(buf)));
		prop.setUpgradeExp(Integer.parseInt(StringUtil.removeCsv(buf)));
		prop.setTotalExp(Integer.parseInt(StringUtil.removeCsv(buf)));
		prop.setAttrUpRatio(Integer.parseInt(StringUtil.removeCsv(buf)));
		prop.setCardExp(GlobalUtil.removeCsv(buf));
		prop.setCost(Integer.parseInt(StringUtil.removeCsv(buf)));
		return prop;
	}
}
