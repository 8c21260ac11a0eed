/*
 * Loads FragmentItem rows from fragment_compose.csv keyed by id and offers a list of all rows
 * sorted by id, plus a lookup of a single row.
 */
package com.master.ballui.cache;

import com.master.ball.cache.FileCache;
import com.master.ball.exception.GameException;
import com.master.ballui.model.FragmentItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FragmentItemCache extends FileCache{
	
	@Override
	public Object fromString(String line) {
		return FragmentItem.fromString(line);
	}

	@Override
	public Object getKey(Object obj) {
		return ((FragmentItem) obj).getId();
	}

	@Override
	public String getName() {
		return "fragment_compose.csv";
	}
	
	/**
	 * 获取卡牌合成列表
	 */
	public List<FragmentItem> getFragmentList(){
		// Copies the rows into a new list, so sorting does not reorder anything inside the cache.
		Collection<FragmentItem> le = content.values();
		List<FragmentItem> list = new ArrayList<FragmentItem>();
		for(FragmentItem l : le){
			list.add(l);
		}
		// Sorts by ascending id by subtracting ids, which relies on the difference of any two ids
		// fitting in an int.
		Collections.sort(list, new Comparator<FragmentItem>() {

			@Override
			public int compare(FragmentItem object1,
					FragmentItem object2) {
				return object1.getId() - object2.getId();
			}
		});
		
		return list;
	}
	
	/**
	 * Returns null after printing the stack trace when get throws GameException for the id.
	 */
	public FragmentItem getFragmentItem(int id) {
		FragmentItem item = null;
		try {
			item = (FragmentItem) get(id);
		} catch (GameException e) {
			e.printStackTrace();
		}
		return item;
	}

}
