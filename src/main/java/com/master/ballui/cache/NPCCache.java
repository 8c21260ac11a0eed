/*
 * Loads rows of npc.csv into the base file cache keyed by NPC id.
 */
package com.master.ballui.cache;

import com.master.ball.cache.FileCache;
import com.master.ball.exception.GameException;
import com.master.ballui.model.NPC;

public class NPCCache extends FileCache {

	private static final String FILE_NAME = "npc.csv";
	@Override
	public Object fromString(String line) {

		return NPC.fromString(line);
	}

	@Override
	public Object getKey(Object obj) {

		return ((NPC)obj).getId();
	}

	@Override
	public String getName() {
		return FILE_NAME;
	}

	/**
	 * Passes GameException on to the caller instead of turning it into null.
	 */
	public NPC getNPC(int id)throws GameException{
		return (NPC)get(id);
	}
}
