/*
 * Loads DailyTaskType rows from dailytask_type.csv, keyed by the type value rather than an id, and
 * returns the row for a given type.
 */
package com.master.ballui.cache;

import com.master.ball.cache.FileCache;
import com.master.ball.exception.GameException;
import com.master.ballui.model.DailyTaskType;

public class DailyTaskTypeCache extends FileCache{
	
	private static final String FILE_NAME = "dailytask_type.csv";
	
	@Override
    public Object fromString(String line) {
	    return DailyTaskType.fromString(line);
    }

	@Override
    public Object getKey(Object obj) {
	    return ((DailyTaskType)obj).getType();
    }

	@Override
    public String getName() {
	    return FILE_NAME;
    }
	
	/**
	 * Looks up by the short type. If get throws GameException, the trace is printed and null is
	 * returned, so callers need a null check.
	 */
	public DailyTaskType getDailyTaskType(short type){
		DailyTaskType type1 = null;
		try {
			type1 = (DailyTaskType) get(type);
		} catch (GameException e) {
			e.printStackTrace();
		}
		return type1;
	}

}
