/*
 * Holds one row of the world boss damage ranking, a nickname and its value, set and read through
 * plain accessors.
 */
package com.master.ballui.model;

/**
 * 世界BOSS伤害排行中的一项
 */
public class WorldBossRankItem {
	private String nickName;
	private int exportValue;

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public int getExportValue() {
		return exportValue;
	}

	public void setExportValue(int exportValue) {
		this.exportValue = exportValue;
	}
}
