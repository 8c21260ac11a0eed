/*
 * Loads LeagueConfig rows from league.csv keyed by level and returns the configuration for a given
 * level.
 */
package com.master.ballui.cache;

import com.master.ball.cache.FileCache;
import com.master.ball.exception.GameException;
import com.master.ballui.model.LeagueConfig;

public class LeagueCache extends FileCache{
	
	private static final String FILE_NAME = "league.csv";

	@Override
    public Object fromString(String line) {
	    return LeagueConfig.fromString(line);
    }

	@Override
    public Object getKey(Object obj) {
	    return ((LeagueConfig)obj).getLevel();
    }

	@Override
    public String getName() {
	    return FILE_NAME;
    }
	
	/**
	 * Matches the exact level only. A missing level prints the GameException trace and returns
	 * null, with no fallback to a nearby level.
	 */
	public LeagueConfig getLeagueConfig (short level){
		LeagueConfig config =  null;
		try {
			config = (LeagueConfig) get(level);
		} catch (GameException e) {
			e.printStackTrace();
		}
		return  config;
	}

}
