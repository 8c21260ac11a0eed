/*
 * Loads ChallengeLevelLimit rows from challenge_level_limit_cfg.csv through the FileCache base,
 * using each row's id as its key, and hands out every loaded row as one list.
 */
package com.master.ballui.cache;

import com.master.ball.cache.FileCache;
import com.master.ballui.model.ChallengeLevelLimit;

import java.util.ArrayList;
import java.util.List;

public class ChallengeLevelLimitCache  extends FileCache {

	public ChallengeLevelLimitCache() {
	}

	public Object fromString(String line) {
		return ChallengeLevelLimit.fromString(line);
	}

	public Object getKey(Object obj) {
		return ((ChallengeLevelLimit) obj).getId();
	}

	public String getName() {
		return "challenge_level_limit_cfg.csv";
	}

	/**
	 * Builds a new ArrayList from content's values, so callers can change it without touching the
	 * cache; the order is content's iteration order.
	 */
	public List<ChallengeLevelLimit> getChallengeLevelLimitList() {
		return new ArrayList<ChallengeLevelLimit>(content.values());
	}
	

}
