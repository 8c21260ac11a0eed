/*
 * Loads DailyBuyPrice rows from buy_count_conf.csv keyed by id and looks up one row by a short id.
 */
package com.master.ballui.cache;

import com.master.ball.cache.FileCache;
import com.master.ball.exception.GameException;
import com.master.ballui.model.DailyBuyPrice;

public class DailyBuyPriceCache extends FileCache {

	public DailyBuyPriceCache() {
	}

	@Override
	public Object fromString(String line) {
		return DailyBuyPrice.fromString(line);
	}

	@Override
	public Object getKey(Object obj) {
		return ((DailyBuyPrice) obj).getId();
	}

	@Override
	public String getName() {
		return "buy_count_conf.csv";
	}
	
	/**
	 * Any GameException from get is printed and swallowed, and null is returned instead, so an
	 * unknown id reaches the caller only as null.
	 */
	public DailyBuyPrice getDailyBuyPrice(short id){
		DailyBuyPrice price = null;
		try {
			price = (DailyBuyPrice) get(id);
		} catch (GameException e) {
			e.printStackTrace();
		}
		return price;
	}

}
