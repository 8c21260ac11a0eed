/*
 * Holds one row of league settings: level, upgrade cost, member limit, donation, recruitment,
 * creation and worship values. fromString builds an instance from one delimited text row by
 * reading its fields in a fixed order; the other methods are plain getters and setters.
 */
package com.master.ballui.model;

import com.master.ball.utils.StringUtil;

public class LeagueConfig {
	
	private short level;//星级
	private int needMoney;//升级需要金币
	private short number;//人数
	private int aanddAccruals;// 勤学成功增加的资质
	private int donateVipLevel;	//财宝捐献vip等级要求
	private int donateIngotGetGlory;// 捐献荣誉 = 捐献元宝数量/ XXX 的整数
	private int employConsumeGold;// 招募消耗金币
	private int employTime;//同一玩家再次招募时间间隔
	
	private byte createLeagueVIPLevel;	/*		创建联盟vip等级		*/
	private short createUserLevel;	/*		创建联盟用户等级		*/
	private short createNeedIngot;	/*		创建联盟需要元宝		*/
	
	private short worshiptimes;	/*		膜拜次数		*/		
	private int worshipAddEnergy;	/*		膜拜加活力		*/		
	private int worshipAddGlory;	/*		膜拜加荣誉		*/		
	private int worshipjointime;	/*		副本限时		*/		
	private int jointimeout;	/*		副本结束时间		*/		
	
	public short getLevel() {
		return level;
	}
	public void setLevel(short level) {
		this.level = level;
	}
	public int getNeedMoney() {
		return needMoney;
	}
	public void setNeedMoney(int needMoney) {
		this.needMoney = needMoney;
	}
	public short getNumber() {
		return number;
	}
	public void setNumber(short number) {
		this.number = number;
	}
	public int getAanddAccruals() {
		return aanddAccruals;
	}
	public void setAanddAccruals(int aanddAccruals) {
		this.aanddAccruals = aanddAccruals;
	}
	
	public int getDonateVipLevel() {
		return donateVipLevel;
	}
	public void setDonateVipLevel(int donateVipLevel) {
		this.donateVipLevel = donateVipLevel;
	}
	public int getDonateIngotGetGlory() {
		return donateIngotGetGlory;
	}
	public void setDonateIngotGetGlory(int donateIngotGetGlory) {
		this.donateIngotGetGlory = donateIngotGetGlory;
	}
	public int getEmployConsumeGold() {
		return employConsumeGold;
	}
	public void setEmployConsumeGold(int employConsumeGold) {
		this.employConsumeGold = employConsumeGold;
	}
	public int getEmployTime() {
		return employTime;
	}
	public void setEmployTime(int employTime) {
		this.employTime = employTime;
	}
	public byte getCreateLeagueVIPLevel() {
		return createLeagueVIPLevel;
	}
	public void setCreateLeagueVIPLevel(byte createLeagueVIPLevel) {
		this.createLeagueVIPLevel = createLeagueVIPLevel;
	}
	public short getCreateUserLevel() {
		return createUserLevel;
	}
	public void setCreateUserLevel(short createUserLevel) {
		this.createUserLevel = createUserLevel;
	}
	public short getCreateNeedIngot() {
		return createNeedIngot;
	}
	public void setCreateNeedIngot(short createNeedIngot) {
		this.createNeedIngot = createNeedIngot;
	}
	public short getWorshiptimes() {
		return worshiptimes;
	}
	public void setWorshiptimes(short worshiptimes) {
		this.worshiptimes = worshiptimes;
	}
	public int getWorshipAddEnergy() {
		return worshipAddEnergy;
	}
	public void setWorshipAddEnergy(int worshipAddEnergy) {
		this.worshipAddEnergy = worshipAddEnergy;
	}
	public int getWorshipAddGlory() {
		return worshipAddGlory;
	}
	public void setWorshipAddGlory(int worshipAddGlory) {
		this.worshipAddGlory = worshipAddGlory;
	}
	public int getWorshipjointime() {
		return worshipjointime;
	}
	public void setWorshipjointime(int worshipjointime) {
		this.worshipjointime = worshipjointime;
	}
	public int getJointimeout() {
		return jointimeout;
	}
	public void setJointimeout(int jointimeout) {
		this.jointimeout = jointimeout;
	}
	/**
	 * Wraps csv in a single StringBuilder that every StringUtil.removeCsv call reads from, so each
	 * setter receives the next field and fields are matched purely by position: the first value
	 * becomes level, the second needMoney, and so on through jointimeout, sixteen fields in all.
	 * Reordering these calls, or the columns in the row, shifts every later value into the wrong
	 * field.
	 */
	public static LeagueConfig fromString(String csv) {
		StringBuilder buf = new StringBuilder(csv);
		LeagueConfig league = new LeagueConfig();
		// Short.valueOf accepts only -32768 to 32767 and Integer.valueOf only the int range; text
		// outside the range, or text that is not a decimal number, throws NumberFormatException,
		// so one bad field aborts the whole row and no partial config is returned.
		league.setLevel(Short.valueOf(StringUtil.removeCsv(buf)));
		league.setNeedMoney(Integer.valueOf(StringUtil.removeCsv(buf)));
		league.setNumber(Short.valueOf(StringUtil.removeCsv(buf)));
		league.setAanddAccruals(Integer.valueOf(StringUtil.removeCsv(buf)));
		league.setDonateVipLevel(Integer.valueOf(StringUtil.removeCsv(buf)));
		league.setDonateIngotGetGlory(Integer.valueOf(StringUtil.removeCsv(buf)));
		league.setEmployConsumeGold(Integer.valueOf(StringUtil.removeCsv(buf)));
		league.setEmployTime(Integer.valueOf(StringUtil.removeCsv(buf)));
		
		// Byte.valueOf narrows the range further to -128 to 127, so a VIP level of "128" throws
		// NumberFormatException rather than wrapping.
		league.setCreateLeagueVIPLevel(Byte.valueOf(StringUtil.removeCsv(buf)));
		league.setCreateUserLevel(Short.valueOf(StringUtil.removeCsv(buf)));
		// createNeedIngot is a short, so an ingot price above 32767 cannot be parsed here.
		league.setCreateNeedIngot(Short.valueOf(StringUtil.removeCsv(buf)));
		
		// The five worship and instance-time fields are read last, so they must be the final five
		// columns of the row.
		league.setWorshiptimes(Short.valueOf(StringUtil.removeCsv(buf)));
		league.setWorshipAddEnergy(Integer.valueOf(StringUtil.removeCsv(buf)));
		league.setWorshipAddGlory(Integer.valueOf(StringUtil.removeCsv(buf)));
		league.setWorshipjointime(Integer.valueOf(StringUtil.removeCsv(buf)));
		league.setJointimeout(Integer.valueOf(StringUtil.removeCsv(buf)));
		
		return league;
	}
}
