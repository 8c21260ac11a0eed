/*
 * Loads rows of match_text_live.csv, keying each row by a short built from its type and index, and
 * exposes both single lookups and the whole map.
 */
package com.master.ballui.cache;

import com.master.ball.cache.FileCache;
import com.master.ball.exception.GameException;
import com.master.ballui.model.MatchTextLive;

import java.util.HashMap;

public class MatchTextLiveCache extends FileCache {

	@Override
	public Object fromString(String line) {
		return MatchTextLive.fromString(line);
	}

	@Override
	public Object getKey(Object obj) {
		MatchTextLive live = (MatchTextLive) obj;
		// Combines type and index as type*10+index, so type 3 with index 2 becomes 32. Keys stay
		// distinct only while index stays within 0 to 9.
		return (short) (live.getType() * 10 + live.getIndex());
	}

	@Override
	public String getName() {
		return "match_text_live.csv";
	}
	
	public MatchTextLive getMatchTextLive(short id) {
		MatchTextLive item = null;
		try {
			item = (MatchTextLive) get(id);
		} catch (GameException e) {
			e.printStackTrace();
		}
		return item;
	}

	/**
	 * Returns the cache's own map rather than a copy, so anything a caller changes changes the
	 * cache too.
	 */
	public HashMap<Short, MatchTextLive> getAllItem() {
		return content;
	}
}
