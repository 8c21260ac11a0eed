/*
 * Loads rows of poaching_config.csv keyed by id, and finds one configuration by matching its id.
 */
package com.master.ballui.cache;

import com.master.ball.cache.FileCache;
import com.master.ballui.model.PoachingConfig;

import java.util.Collection;
import java.util.Iterator;

public class PoachingCfgCache extends FileCache {

	@Override
	public Object fromString(String line) {

		return PoachingConfig.fromString(line);
	}

	@Override
	public Object getKey(Object obj) {

		return ((PoachingConfig)obj).getId();
	}

	@Override
	public String getName() {
		return "poaching_config.csv";
	}
	
	/**
	 * Scans every value and compares getId with id rather than looking the key up. It returns the
	 * first match, or null when none matches.
	 */
	public PoachingConfig getPoachingConfigById(short id){
		PoachingConfig pc;
		Collection<PoachingConfig> conn = content.values();
		Iterator<PoachingConfig> iterator = conn.iterator();
		while(iterator.hasNext()){
			pc = iterator.next();
			if(pc.getId() == id){
				return pc;
			}
		}
		return null;
	}

}
