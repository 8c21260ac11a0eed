/*
 * Loads EquipmentType rows from eqequipment_type.csv, keyed by their type value rather than an id,
 * and returns the row for a given type.
 */
package com.master.ballui.cache;

import com.master.ball.cache.FileCache;
import com.master.ball.exception.GameException;
import com.master.ballui.model.EquipmentType;

public class EquipmentTypeCache extends FileCache{

	private static final String FILE_NAME = "eqequipment_type.csv";
	public EquipmentTypeCache() {
    }

	@Override
    public Object fromString(String line) {
	    return EquipmentType.fromString(line);
    }

	@Override
    public Object getKey(Object obj) {
	    return ((EquipmentType)obj).getType();
    }

	@Override
    public String getName() {
	    return FILE_NAME;
    }
	
	/**
	 * Looks up by the short type. When get throws GameException, the trace is printed and null is
	 * returned instead of passing the exception on.
	 */
	public EquipmentType getType(short type) {
		EquipmentType type1 = null;
		try {
			type1 = (EquipmentType) get(type);
		} catch (GameException e) {
			e.printStackTrace();
		}
		return type1;
	}

}
