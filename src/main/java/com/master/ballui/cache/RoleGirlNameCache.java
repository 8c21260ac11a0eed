/*
 * Loads rows of create_role_girl_name.csv keyed by role id, and returns them all as one list.
 */
package com.master.ballui.cache;

import com.master.ball.cache.FileCache;
import com.master.ballui.model.Role;

import java.util.ArrayList;
import java.util.List;

public class RoleGirlNameCache extends FileCache {

	@Override
	public Object fromString(String line) {
		return Role.fromString(line);
	}

	@Override
	public Object getKey(Object obj) {
		return ((Role)obj).getId();
	}

	@Override
	public String getName() {
		return "create_role_girl_name.csv";
	}
	
	/**
	 * Returns a copy of all entries in map iteration order, so changes to the list do not reach
	 * the cache.
	 */
	public List<Role> getAllGirlName(){
		return new ArrayList<Role>(content.values());
	}

}
