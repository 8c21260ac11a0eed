/*
 * Loads rows of month_card.csv into the base file cache keyed by card id, and looks cards up by
 * that id.
 */
package com.master.ballui.cache;

import com.master.ball.cache.FileCache;
import com.master.ball.exception.GameException;
import com.master.ballui.model.MoonCard;

public class MoonCardCache extends FileCache {

	@Override
	public Object fromString(String line) {
		return MoonCard.fromString(line);
	}

	@Override
	public Object getKey(Object obj) {
		return ((MoonCard)obj).getId();
	}

	@Override
	public String getName() {
		
		return "month_card.csv";
	}
	
	/**
	 * Returns null after printing the stack trace when the base lookup throws GameException.
	 */
	public MoonCard getMoonCardById(short id)
	{
		MoonCard mc = null;
		try {
			mc = (MoonCard) get(id);
		} catch (GameException e) {
			e.printStackTrace();
		}
		return mc;
	}

}
