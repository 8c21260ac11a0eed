/*
 * Loads FreePhysical rows from free_physical.csv keyed by id and returns all of them.
 */
package com.master.ballui.cache;

import com.master.ball.cache.FileCache;
import com.master.ballui.model.FreePhysical;

import java.util.ArrayList;
import java.util.List;

public class FreePhysicalCache extends FileCache {

	@Override
    public Object fromString(String line) {
	    return FreePhysical.fromString(line);
    }

	@Override
    public Object getKey(Object obj) {
	    return ((FreePhysical)obj).getId();
    }

	@Override
    public String getName() {
	    return "free_physical.csv";
    }
	
	/**
	 * Returns a new copy on each call, in content's iteration order, with no sorting.
	 */
	public List<FreePhysical> getAllList(){
		return new ArrayList<FreePhysical>(this.content.values());
	}

}
