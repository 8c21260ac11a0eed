/*
 * Level-ranking reward keyed by rank, with its reward items parsed by GlobalUtil.removeCsv from
 * the rest of the CSV line. Instances sort by ascending rank.
 */
package com.master.ballui.model;

import com.master.ball.utils.StringUtil;
import com.master.ballui.utils.GlobalUtil;

import java.util.List;

/**
 * 等级排行奖励，id为名次，按名次排序
 */
public class LevelRankReward implements Comparable<LevelRankReward> {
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

	@Override
	public int compareTo(LevelRankReward another) {
		// Rank 1 sorts before rank 2 because 1 - 2 = -1.
		return id - another.id;
	}

	// 名次,奖励
	public static LevelRankReward fromString(String csv) {
		LevelRankReward r = new LevelRankReward();
		StringBuilder buf = new StringBuilder(csv);
		r.setId(Integer.parseInt(StringUtil.removeCsv(buf)));
		r.setRewards(GlobalUtil.removeCsv(buf));
		return r;
	}
}
