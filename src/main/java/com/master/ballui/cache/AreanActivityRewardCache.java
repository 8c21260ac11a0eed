/*
 * Serves arena ranking gift packages from arena_rank_gift.csv as GiftPackageCfg objects keyed by
 * id: getAllList returns every entry sorted, and getGiftById returns one entry, or null on
 * GameException.
 */
package com.master.ballui.cache;

import com.master.ball.cache.FileCache;
import com.master.ball.exception.GameException;
import com.master.ballui.model.GiftPackageCfg;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 竞技场排行奖励(Arena)
 *
 */
public class AreanActivityRewardCache extends FileCache {

	@Override
	public Object fromString(String line) {
		return GiftPackageCfg.fromString(line);
	}

	@Override
	public Object getKey(Object obj) {
		return ((GiftPackageCfg)obj).getId();
	}

	@Override
	public String getName() {
		return "arena_rank_gift.csv";
	}

	public List<GiftPackageCfg> getAllList(){
		List<GiftPackageCfg> list = new ArrayList<GiftPackageCfg>(content.values());
		// Uses GiftPackageCfg's natural ordering, so that class must implement Comparable; only
		// the copied list is sorted.
		Collections.sort(list);
		return list;
	}
	
	public GiftPackageCfg getGiftById(int id){
		GiftPackageCfg giftPackageCfg = null;
		try {
			giftPackageCfg = (GiftPackageCfg)this.get(id);
		} catch (GameException e) {
			e.printStackTrace();
		}
		return giftPackageCfg;
	}
}
