/*
 * Loads DailyTaskRatio rows from dailytask_ratio.csv keyed by id and offers a lookup by a short
 * id.
 */
package com.master.ballui.cache;

import com.master.ball.cache.FileCache;
import com.master.ball.exception.GameException;
import com.master.ballui.model.DailyTaskRatio;

public class DailyTaskRatioCache extends FileCache {

	private static final String FILE_NAME = "dailytask_ratio.csv";
	
	@Override
    public Object fromString(String line) {
	    return DailyTaskRatio.fromString(line);
    }

	@Override
    public Object getKey(Object obj) {
	    return ((DailyTaskRatio)obj).getId();
    }

	@Override
    public String getName() {
	    return FILE_NAME;
    }
	
	/**
	 * Wraps get. A GameException is printed rather than rethrown, so an unknown id comes back as
	 * null and the caller must check for it.
	 */
	public DailyTaskRatio getDailyTaskRatio(short id){
		DailyTaskRatio ratio = null;
		try {
			ratio = (DailyTaskRatio) get(id);
		} catch (GameException e) {
			e.printStackTrace();
		}
		return ratio;
	}
}
