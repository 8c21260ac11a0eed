/*
 * Parses and holds one VIP level's configuration row: recharge total, per-level bonuses, three
 * gift ids and two glory arrays. fromString reads the columns left to right from a shared
 * StringBuilder, so the order of its setter calls defines the row's column order.
 */
package com.master.ballui.model;

import com.master.ball.utils.StringUtil;

public class VipConfig {
	private short level;
	private int rechargeTotal;
	private short freeGetLevel;
	private int attackDefendAdd;
	private int pillUseCountAdd;
	private int workCountAdd;
	private int areaCountAdd;
	private int lotteryResetAdd;
	private int dailyGiftId;
	private int freeGiftId;
	private int chargeGiftId;
	private int[] gloryMultip;
	private int[] gloryMultipCost;

	public short getLevel() {
		return level;
	}
	public void setLevel(short level) {
		this.level = level;
	}
	public int getRechargeTotal() {
		return rechargeTotal;
	}
	public void setRechargeTotal(int rechargeTotal) {
		this.rechargeTotal = rechargeTotal;
	}
	public short getFreeGetLevel() {
		return freeGetLevel;
	}
	public void setFreeGetLevel(short freeGetLevel) {
		this.freeGetLevel = freeGetLevel;
	}
	public int getAttackDefendAdd() {
		return attackDefendAdd;
	}
	public void setAttackDefendAdd(int attackDefendAdd) {
		this.attackDefendAdd = attackDefendAdd;
	}
	public int getPillUseCountAdd() {
		return pillUseCountAdd;
	}
	public void setPillUseCountAdd(int pillUseCountAdd) {
		this.pillUseCountAdd = pillUseCountAdd;
	}
	public int getWorkCountAdd() {
		return workCountAdd;
	}
	public void setWorkCountAdd(int workCountAdd) {
		this.workCountAdd = workCountAdd;
	}
	public int getAreaCountAdd() {
		return areaCountAdd;
	}
	public void setAreaCountAdd(int areaCountAdd) {
		this.areaCountAdd = areaCountAdd;
	}
	public int getLotteryResetAdd() {
		return lotteryResetAdd;
	}
	public void setLotteryResetAdd(int lotteryResetAdd) {
		this.lotteryResetAdd = lotteryResetAdd;
	}
	public int getDailyGiftId() {
		return dailyGiftId;
	}
	public void setDailyGiftId(int dailyGiftId) {
		this.dailyGiftId = dailyGiftId;
	}
	public int getFreeGiftId() {
		return freeGiftId;
	}
	public void setFreeGiftId(int freeGiftId) {
		this.freeGiftId = freeGiftId;
	}
	public int getChargeGiftId() {
		return chargeGiftId;
	}
	public void setChargeGiftId(int chargeGiftId) {
		this.chargeGiftId = chargeGiftId;
	}

	public int[] getGloryMultip() {
		return gloryMultip;
	}

	public void setGloryMultip(int[] gloryMultip) {
		this.gloryMultip = gloryMultip;
	}

	public int[] getGloryMultipCost() {
		return gloryMultipCost;
	}

	public void setGloryMultipCost(int[] gloryMultipCost) {
		this.gloryMultipCost = gloryMultipCost;
	}

	public static VipConfig fromString(String source){
		// Each StringUtil.removeCsv call takes the next field off the front of buf, so reordering
		// these lines would shift every following column into the wrong field.
		StringBuilder buf = new StringBuilder(source);
		VipConfig vipConfig = new VipConfig();
		// Level and freeGetLevel are parsed as short, and the other scalar columns are parsed as
		// int; a non-numeric field throws NumberFormatException out of fromString.
		vipConfig.setLevel(Short.parseShort(StringUtil.removeCsv(buf)));
		vipConfig.setRechargeTotal(Integer.parseInt(StringUtil.removeCsv(buf)));
		vipConfig.setFreeGetLevel(Short.parseShort(StringUtil.removeCsv(buf)));
		vipConfig.setAttackDefendAdd(Integer.parseInt(StringUtil.removeCsv(buf)));
		vipConfig.setPillUseCountAdd(Integer.parseInt(StringUtil.removeCsv(buf)));
		vipConfig.setWorkCountAdd(Integer.parseInt(StringUtil.removeCsv(buf)));
		vipConfig.setAreaCountAdd(Integer.parseInt(StringUtil.removeCsv(buf)));
		vipConfig.setLotteryResetAdd(Integer.parseInt(StringUtil.removeCsv(buf)));
		vipConfig.setDailyGiftId(Integer.parseInt(StringUtil.removeCsv(buf)));
		vipConfig.setFreeGiftId(Integer.parseInt(StringUtil.removeCsv(buf)));
		vipConfig.setChargeGiftId(Integer.parseInt(StringUtil.removeCsv(buf)));

		// The last two columns are each read as a whole int array by removeCsvIntAry, rather than
		// as a single number.
		vipConfig.setGloryMultip(StringUtil.removeCsvIntAry(buf));
		vipConfig.setGloryMultipCost(StringUtil.removeCsvIntAry(buf));
		return vipConfig;
	}
}
