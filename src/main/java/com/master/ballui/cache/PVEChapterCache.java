/*
 * Loads rows of chapter_map.csv keyed by chapter id, and returns the chapters of one event, or of
 * every event, in id order.
 */
package com.master.ballui.cache;

import com.master.ball.cache.FileCache;
import com.master.ballui.model.PVEChapterMap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PVEChapterCache extends FileCache {

	private static final String FILE_NAME = "chapter_map.csv";
	@Override
	public Object fromString(String line) {
		return PVEChapterMap.fromString(line);
	}

	@Override
	public Object getKey(Object obj) {
		return ((PVEChapterMap)obj).getId();
	}

	@Override
	public String getName() {
		return FILE_NAME;
	}
	
	/**
	 * @param event event to filter by, -1 for all
	 * @return the matching chapters sorted by id
	 */
	public List<PVEChapterMap> getContent(int event){
		Collection<PVEChapterMap> stages = content.values();
		List<PVEChapterMap> map = new ArrayList<PVEChapterMap>();

		for (PVEChapterMap m : stages) {
			// Skips a chapter only when a specific event was asked for and the chapter belongs to
			// another one. With -1 nothing is skipped.
			if(m.getEvent() != event && event != -1)
				continue;
			
			map.add(m);
		}
		
		// The map's own iteration order is not id order, so the list is sorted here by ascending
		// id.
		Collections.sort(map, new Comparator<PVEChapterMap>() {

			@Override
			public int compare(PVEChapterMap object1, PVEChapterMap object2) {
				return object1.getId() - object2.getId();
			}
		});
		
		return map;
	}
}
