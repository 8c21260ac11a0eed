/*
 * Loads rows of meet.csv into the base file cache, keyed by each row's level, and adds no lookups
 * beyond the inherited ones.
 */
package com.master.ballui.cache;

import com.master.ball.cache.FileCache;
import com.master.ballui.model.Meet;

public class MeetCache extends FileCache {

	@Override
	public Object fromString(String line) {
		return Meet.fromString(line);
	}

	@Override
	public Object getKey(Object obj) {
		return ((Meet)obj).getLevel();
	}

	@Override
	public String getName() {
		return "meet.csv";
	}

}
