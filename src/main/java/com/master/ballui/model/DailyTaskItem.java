/*
 * One daily task: id, task type, required completion count and reward points. fromString builds it
 * from a single CSV line, reading fields from a shared buffer in column order.
 */
package com.master.ballui.model;

import com.master.ball.utils.StringUtil;

/**
 * 每日任务项
 */
public class DailyTaskItem {
	private int id;
	// 任务类型，对应dailytask_type
	private short type;
	// 需完成次数
	private int times;
	// 奖励积分
	private short reward;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public short getType() {
		return type;
	}

	public void setType(short type) {
		this.type = type;
	}

	public int getTimes() {
		return times;
	}

	public void setTimes(int times) {
		this.times = times;
	}

	public short getReward() {
		return reward;
	}

	public void setReward(short reward) {
		this.reward = reward;
	}

	// id,类型,次数,奖励积分
	public static DailyTaskItem fromString(String csv) {
		DailyTaskItem item = new DailyTaskItem();
		StringBuilder buf = new StringBuilder(csv);
		// Setter order must match the column order. A non-numeric field throws
		// NumberFormatException, and type or reward above 32767 also throws because they are
		// parsed as shorts.
		item.setId(Integer.parseInt(StringUtil.removeCsv(buf)));
		item.setType(Short.parseShort(StringUtil.removeCsv(buf)));
		item.setTimes(Integer.parseInt(StringUtil.removeCsv(buf)));
		item.setReward(Short.parseShort(StringUtil.removeCsv(buf)));
		return item;
	}
}
