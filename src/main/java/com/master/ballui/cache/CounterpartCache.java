/*
 * Loads Counterpart rows from prop_counterpart.csv keyed by id, then groups them by stage id so
 * one call returns all rows for a stage.
 */
package com.master.ballui.cache;

import com.master.ball.cache.FileCache;
import com.master.ball.exception.GameException;
import com.master.ballui.model.Counterpart;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public class CounterpartCache extends FileCache {

	private static final String FILE_NAME = "prop_counterpart.csv";
	
	private HashMap<Integer, List<Counterpart>> itemC = new HashMap<Integer, List<Counterpart>>();

	/**
	 * super.init() has to run first, because the grouping reads content, which the base load
	 * fills. Each stage id gets one list, created the first time that id is seen and appended to
	 * after that.
	 */
	@Override
	public void init() throws GameException {
		super.init();
		
		Collection<Counterpart> counterparts = content.values();
		for(Counterpart c : counterparts){
			List<Counterpart> l = itemC.get(c.getStageId());
			if(l == null)
			{
				l = new ArrayList<Counterpart>();
				itemC.put(c.getStageId(), l);
			}
			
			l.add(c);
		}
	}

	public CounterpartCache() {
	}


	public Object fromString(String line) {
		return Counterpart.fromString(line);
	}

	public Object getKey(Object obj) {
		return ((Counterpart) obj).getId();
	}

	public String getName() {
		return FILE_NAME;
	}
	
	/**
	 * Returns the shared grouped list itself rather than a copy, or null for a stage id with no
	 * rows.
	 */
	public List<Counterpart> getItemCounterpart(int stageId){
		return itemC.get(stageId);
	}
	
	

}
