/*
 * Loads rows of prelude.csv keyed by a number built from image id and comment id, with a lookup
 * and an existence test on that number.
 */
package com.master.ballui.cache;

import com.master.ball.cache.FileCache;
import com.master.ball.exception.GameException;
import com.master.ballui.model.Prelude;

public class PreludeCache extends FileCache {

	@Override
	public Object fromString(String line) {
		return Prelude.fromString(line);
	}

	@Override
	public Object getKey(Object obj) {
		Prelude prelude = (Prelude)obj;
		// With image 4 and comment 3 the key is 43. Callers pass the same combined number to
		// getPrelude and isHasNext.
		return prelude.getImgId() * 10 + prelude.getCommentId();
	}

	@Override
	public String getName() {
		return "prelude.csv";
	}
	
	public Prelude getPrelude(int id){
		Prelude prelude = null;
		try {
			prelude = (Prelude)get(id);
		} catch (GameException e) {
			e.printStackTrace();
		}
		return prelude;
	}
	
	/**
	 * Tests whether a key exists without calling the throwing lookup, so a caller can check
	 * whether the next step exists before fetching it.
	 */
	public boolean isHasNext(int id) {
		return content.containsKey(id);
	}
}
