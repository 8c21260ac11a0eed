/*
 * Loads GiftPackageCfg rows from gift_package_conf.csv keyed by id and returns the configuration
 * for one id.
 */
package com.master.ballui.cache;

import com.master.ball.cache.FileCache;
import com.master.ball.exception.GameException;
import com.master.ballui.model.GiftPackageCfg;

public class GiftPackageCfgCache extends FileCache {

	public GiftPackageCfgCache() {
	}

	@Override
	public Object fromString(String line) {
		return GiftPackageCfg.fromString(line);
	}

	@Override
	public Object getKey(Object obj) {
		return ((GiftPackageCfg) obj).getId();
	}

	@Override
	public String getName() {
		return "gift_package_conf.csv";
	}
	
	/**
	 * Catches the GameException that get may throw, prints it and returns null, so callers have to
	 * check the result before using it.
	 */
	public GiftPackageCfg getCfg(int id){
		GiftPackageCfg cfg = null;;
		try {
			cfg = (GiftPackageCfg) get(id);
		} catch (GameException e) {
			e.printStackTrace();
		}
		return cfg;
	}

}
