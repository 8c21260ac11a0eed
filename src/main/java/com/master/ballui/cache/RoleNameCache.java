/*
 * Loads rows of create_role_name.csv, then regroups their name arrays by column position into
 * lists of strings; the cached rows can be dropped afterwards.
 */
package com.master.ballui.cache;

import com.master.ball.cache.FileCache;
import com.master.ball.exception.GameException;
import com.master.ballui.model.Role;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RoleNameCache extends FileCache {
	/**
	 * Column index mapped to the name found at that index in every row. It is null until init has
	 * run.
	 */
	private Map<Integer, List<String>> map;
	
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
		return "create_role_name.csv";
	}
	
	@Override
	public void init() throws GameException {
		super.init();
		decodeCsv();
	}
	
	private void decodeCsv(){
		map = new HashMap<Integer, List<String>>();
		List<Role> roles = new ArrayList<Role>(content.values());
		// Takes the column count from the first row's id array, and throws when the file yielded
		// no rows. Each row must have a name at every such index.
		Role r = roles.get(0);
		for(int i=0; i<r.getId().length; i++){
			if(!map.containsKey(i)){
				map.put(i, new ArrayList<String>());
			}
			for(Role tmp : roles){
				map.get(i).add(tmp.getName()[i]);
			}
		}
	}
	
	public Map<Integer, List<String>> getAllMap(){
		return map;
	}
	
	/**
	 * Afterwards any lookup that uses content no longer works, but getAllMap still returns the
	 * decoded columns.
	 */
	public void removeCsv(){
		content.clear();
		content = null;
	}
}
