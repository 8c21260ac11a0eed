/*
 * Holds big winner gift package settings from big_winner_config.csv keyed by id: getCfg returns
 * one entry, or null after printing a GameException, and getAllList returns every entry.
 */
package com.master.ballui.cache;

import com.master.ball.cache.FileCache;
import com.master.ball.exception.GameException;
import com.master.ballui.model.BigWinnerConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 大赢家礼包
 *
 */
public class BigWinnerConfigCache extends FileCache {

	@Override
	public Object fromString(String line) {
		return BigWinnerConfig.fromString(line);
	}

	@Override
	public Object getKey(Object obj) {
		return ((BigWinnerConfig) obj).getId();
	}

	@Override
	public String getName() {
		return "big_winner_config.csv";
	}
	
	public BigWinnerConfig getCfg(short id){
		BigWinnerConfig config = null;
		try {
			config = (BigWinnerConfig) this.get(id);
		} catch (GameException e) {
			e.printStackTrace();
		}
		return config;
	}
	
	public List<BigWinnerConfig> getAllList(){
		// A new list on each call, left in the cache's iteration order with no sorting.
		return new ArrayList<BigWinnerConfig>(content.values());
	}

}
