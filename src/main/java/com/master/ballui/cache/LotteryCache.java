/*
 * Loads rows of free_get_player.csv into the base file cache, keyed by item id, and looks single
 * items up by that id.
 */
package com.master.ballui.cache;

import com.master.ball.cache.FileCache;
import com.master.ball.exception.GameException;
import com.master.ballui.model.LotteryItem;

public class LotteryCache extends FileCache {

	@Override
	public Object fromString(String line) {
		return LotteryItem.fromString(line);
	}

	@Override
	public Object getKey(Object obj) {
		return ((LotteryItem)obj).getId();
	}

	@Override
	public String getName() {
		return "free_get_player.csv";
	}
	
	/**
	 * Prints a GameException from the base lookup and returns null in its place.
	 */
	public LotteryItem getLotteryItem(int id){
		LotteryItem item = null;
		try {
			item = (LotteryItem)get(id);
		} catch (GameException e) {
			e.printStackTrace();
		}
		
		return item;
	}

}
