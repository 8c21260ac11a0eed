/*
 * Loads gift package settings from pve_match_gift.csv keyed by id, and looks them up by that id.
 */
package com.master.ballui.cache;

import com.master.ball.cache.FileCache;
import com.master.ball.exception.GameException;
import com.master.ballui.model.GiftPackageCfg;

public class PveGiftCfgCache extends FileCache {

	@Override
	public Object fromString(String line) {
		return GiftPackageCfg.fromString(line);
	}

	@Override
	public Object getKey(Object obj) {
		return ((GiftPackageCfg)obj).getId();
	}

	@Override
	public String getName() {
		return "pve_match_gift.csv";
	}
	
	/**
	 * Returns null after printing the stack trace when the base lookup throws.
	 */
	public GiftPackageCfg getPveGiftCfgById(int id){
		GiftPackageCfg cfg = null;
		try {
			cfg = (GiftPackageCfg)get(id);
		} catch (GameException e) {
			e.printStackTrace();
		}
		return cfg;
	}

}
