/*
 * Loads DailyTaskItem rows from dailytask_item.csv keyed by id and returns one row for an int id.
 */
package com.master.ballui.cache;

import com.master.ball.cache.FileCache;
import com.master.ball.exception.GameException;
import com.master.ballui.model.DailyTaskItem;

public class DailyTaskItemCache extends FileCache{
	
	private static final String FILE_NAME = "dailytask_item.csv";

	@Override
	public Object fromString(String line) {
		return DailyTaskItem.fromString(line);
	}

	@Override
	public Object getKey(Object obj) {
		return ((DailyTaskItem)obj).getId();
	}

	@Override
	public String getName() {
		return FILE_NAME;
	}
	
	/**
	 * When get throws GameException the trace is printed and the result stays null, so callers
	 * test for null instead of handling the exception.
	 */
	public DailyTaskItem getDailyTaskItem(int id){
		DailyTaskItem item = null;
		try {
			item = (DailyTaskItem) get(id);
		} catch (GameException e) {
			e.printStackTrace();
		}
		return item;
	}
	

}
