/*
 * Plain holder for a world boss fight: boss id and name, beHertTimes, cdTime and a rank list. The
 * rank list is not created here, so it is null until set.
 */
package com.master.ballui.model;

import java.util.List;

public class WorldBossFightInfo {
	private int bossId;
	private int beHertTimes;
	private int cdTime;
	private String bossName;
	private List<WorldBossRankItem> worldBossRankList;
	public int getBossId() {
		return bossId;
	}
	public void setBossId(int bossId) {
		this.bossId = bossId;
	}
	public int getBeHertTimes() {
		return beHertTimes;
	}
	public void setBeHertTimes(int beHertTimes) {
		this.beHertTimes = beHertTimes;
	}
	public int getCdTime() {
		return cdTime;
	}
	public void setCdTime(int cdTime) {
		this.cdTime = cdTime;
	}
	public List<WorldBossRankItem> getWorldBossRankList() {
		return worldBossRankList;
	}
	public void setWorldBossRankList(List<WorldBossRankItem> worldBossRankList) {
		this.worldBossRankList = worldBossRankList;
	}
	public String getBossName() {
		return bossName;
	}
	public void setBossName(String bossName) {
		this.bossName = bossName;
	}
}
