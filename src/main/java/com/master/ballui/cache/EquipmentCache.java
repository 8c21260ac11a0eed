/*
 * Loads Equipment rows from equipment.csv keyed by id and provides a lookup that turns a lookup
 * failure into null.
 */
package com.master.ballui.cache;

import com.master.ball.cache.FileCache;
import com.master.ball.exception.GameException;
import com.master.ballui.model.Equipment;

public class EquipmentCache extends FileCache {
	
	public EquipmentCache() {
	}
	
	@Override
	public Object fromString(String line) {
		return Equipment.fromString(line);
	}

	@Override
	public Object getKey(Object obj) {
		return ((Equipment) obj).getId();
	}

	@Override
	public String getName() {
		return "equipment.csv";
	}
	
	/**
	 * Prints the GameException trace and returns null, so a bad id shows up only as a null result
	 * to the caller.
	 */
	public Equipment getEquipment(int id) {
		Equipment equipment = null;
		try {
			equipment = (Equipment) get(id);
		} catch (GameException e) {
			e.printStackTrace();
		}
		return equipment;
	}

}
