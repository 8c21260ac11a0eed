/*
 * Maps rows of activity_package_conf.csv to ActivateGift objects keyed by id; getCfg looks one up,
 * printing any GameException and returning null instead.
 */
package com.master.ballui.cache;

import com.master.ball.cache.FileCache;
import com.master.ball.exception.GameException;
import com.master.ballui.model.ActivateGift;

public class ActivateGiftCache extends FileCache {

	@Override
	public Object fromString(String line) {
		return ActivateGift.fromString(line);
	}

	@Override
	public Object getKey(Object obj) {
		return ((ActivateGift)obj).getId();
	}

	@Override
	public String getName() {
		return "activity_package_conf.csv";
	}
	
	public ActivateGift getCfg(int id){
		ActivateGift activateGift = null;
		try {
			activateGift = (ActivateGift)get(id);
		} catch (GameException e) {
			e.printStackTrace();
		}
		return activateGift;
	}

}
