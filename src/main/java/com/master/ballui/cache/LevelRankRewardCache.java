/*
 * Loads rows of level_rank_rew.csv into the base file cache keyed by id, and hands them back as
 * one sorted list.
 */
package com.master.ballui.cache;

import com.master.ball.cache.FileCache;
import com.master.ballui.model.LevelRankReward;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LevelRankRewardCache extends FileCache {

	@Override
	public Object fromString(String line) {
		return LevelRankReward.fromString(line);
	}

	@Override
	public Object getKey(Object obj) {
		return ((LevelRankReward)obj).getId();
	}

	@Override
	public String getName() {
		return "level_rank_rew.csv";
	}

	/**
	 * Sorts a fresh copy of all rewards by LevelRankReward's own natural ordering, so the cached
	 * map is left as it is.
	 */
	public List<LevelRankReward> getAllRewards(){
		List<LevelRankReward> list = new ArrayList<LevelRankReward>(content.values());
		Collections.sort(list);
		return list;
	}

}
