/*
 * Loads Gift rows from gift.csv keyed by id and offers a lookup of one gift by id.
 */
package com.master.ballui.cache;

import com.master.ball.cache.FileCache;
import com.master.ball.exception.GameException;
import com.master.ballui.model.Gift;

public class GiftCache extends FileCache {
	
	public GiftCache(){
		
	}

	@Override
	public Object fromString(String line) {
		return Gift.fromString(line);
	}

	@Override
	public Object getKey(Object obj) {
		return ((Gift) obj).getId();
	}

	@Override
	public String getName() {
		return "gift.csv";
	}
	
	/**
	 * A GameException from get is printed and swallowed, so an unknown id gives null rather than
	 * an exception.
	 */
	public Gift getGift(int id){
		Gift gift = null;
		try {
			gift = (Gift) get(id);
		} catch (GameException e) {
			e.printStackTrace();
		}
		
		return gift;
	}

}
