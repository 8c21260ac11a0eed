/*
 * Loads secretary entries from secretary.csv keyed by a number built from large and small id, and
 * also groups them by large id for listing.
 */
package com.master.ballui.cache;

import com.master.ball.cache.FileCache;
import com.master.ball.exception.GameException;
import com.master.ballui.model.Secretar;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public class SecretaryCache extends FileCache {
	private static final String FILE_NAME = "secretary.csv";
	/**
	 * Large id mapped to its entries, filled in init in the map's iteration order.
	 */
	private HashMap<Integer, List<Secretar>> itemC = new HashMap<Integer, List<Secretar>>();
	@Override
	public void init() throws GameException{
		// Loads content first, because the grouping below iterates it.
		super.init();
		Collection<Secretar> counterparts = content.values();
		for(Secretar s : counterparts){
			List<Secretar> l = itemC.get(s.getLargeId());
			if(l == null){
				l = new ArrayList<Secretar>();
				itemC.put(s.getLargeId(), l);
			}
			l.add(s);
		}
	}
	@Override
	public Object fromString(String line) {
		return Secretar.fromString(line);
	}

	@Override
	public Object getKey(Object obj) {
		// Large id 2 with small id 5 gives key 205. Keys stay distinct only while small ids stay
		// within 0 to 99.
		return (((Secretar)obj).getLargeId()*100) + ((Secretar)obj).getSmallId();
	}

	@Override
	public String getName() {
		return FILE_NAME;
	}

	/**
	 * Returns the grouped list itself, or null for an unknown large id.
	 */
	public List<Secretar> getList(int largeId) {
		return itemC.get(largeId);
	}

}
