/*
 * Holds one world boss reward description and its id; fromString fills both from a CSV row, the id
 * first, through one shared buffer.
 */
package com.master.ballui.model;

import com.master.ball.utils.StringUtil;

/**
 * 世界BOSS奖励说明
 */
public class WorldBossRewardItem {
	private int id;
	private String desc;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	// id,说明
	public static WorldBossRewardItem fromString(String csv) {
		WorldBossRewardItem item = new WorldBossRewardItem();
		StringBuilder buf = new StringBuilder(csv);
		// A first field that is not a whole number makes Integer.parseInt throw
		// NumberFormatException.
		item.setId(Integer.parseInt(StringUtil.removeCsv(buf)));
		item.setDesc(StringUtil.removeCsv(buf));
		return item;
	}
}
