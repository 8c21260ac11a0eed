/*
 * Loads base_exp_value.csv into BaseExpValue rows keyed by star rather than by id; getBaseExpValue
 * fetches the row for one star.
 */
package com.master.ballui.cache;

import com.master.ball.cache.FileCache;
import com.master.ball.exception.GameException;
import com.master.ballui.model.BaseExpValue;

public class BaseExpValueCache extends FileCache {

	private static final String FILE_NAME = "base_exp_value.csv";
	
	@Override
	public Object fromString(String line) {
		return BaseExpValue.fromString(line);
	}

	@Override
	public Object getKey(Object obj) {
		return ((BaseExpValue)obj).getStar();
	}

	@Override
	public String getName() {
		return FILE_NAME;
	}

	public BaseExpValue getBaseExpValue(short star){
		BaseExpValue baseExpValue = null;
		try {
			// On GameException the error is printed and null is returned.
			baseExpValue = (BaseExpValue)this.get(star);
		} catch (GameException e) {
			e.printStackTrace();
		}
		return baseExpValue;
	}

}
