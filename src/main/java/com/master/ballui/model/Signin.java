/*
 * Daily login reward keyed by day number. fromString reads the day from the first CSV column and
 * passes the rest of the buffer to GlobalUtil.removeCsv for the reward item list.
 */
package com.master.ballui.model;

import com.master.ball.utils.StringUtil;
import com.master.ballui.utils.GlobalUtil;

import java.util.List;

/**
 * 每日登录奖励，id为天数
 */
public class Signin {
	private int id;
	private List<ItemData> rewards;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public List<ItemData> getRewards() {
		return rewards;
	}

	public void setRewards(List<ItemData> rewards) {
		this.rewards = rewards;
	}

	// 天数,奖励
	public static Signin fromString(String csv) {
		Signin s = new Signin();
		StringBuilder buf = new StringBuilder(csv);
		s.setId(Integer.parseInt(StringUtil.removeCsv(buf)));
		s.setRewards(GlobalUtil.removeCsv(buf));
		return s;
	}
}
