/*
 * Loads arena ranking gifts from arena_activity_rank.csv keyed by rank id, and returns them all at
 * once.
 */
package com.master.ballui.cache;

import com.master.ball.cache.FileCache;
import com.master.ballui.model.RankingGift;

import java.util.ArrayList;
import java.util.List;

public class RankingGiftCache extends FileCache {

	@Override
	public Object fromString(String line) {
		return RankingGift.fromString(line);
	}

	@Override
	public Object getKey(Object obj) {
		return ((RankingGift)obj).getRankId();
	}

	@Override
	public String getName() {
		
		return "arena_activity_rank.csv";
	}
	
	/**
	 * Returns a fresh copy in the map's iteration order, not sorted by rank.
	 */
	public List<RankingGift> getAllList(){
		return new ArrayList<RankingGift>(content.values());
	}

}
