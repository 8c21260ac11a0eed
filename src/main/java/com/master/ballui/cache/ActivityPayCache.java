/*
 * Loads accumulative_pay.csv into ActivityPayItem records keyed by id; getActivityPayItem fetches
 * one, and getAllItem returns a fresh list of every cached item ordered by id.
 */
package com.master.ballui.cache;

import com.master.ball.cache.FileCache;
import com.master.ball.exception.GameException;
import com.master.ballui.model.ActivityPayItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ActivityPayCache extends FileCache {

	@Override
	public Object fromString(String line) {
		return ActivityPayItem.fromString(line);
	}

	@Override
	public Object getKey(Object obj) {
		return ((ActivityPayItem) obj).getId();
	}

	@Override
	public String getName() {
		return "accumulative_pay.csv";
	}
	
	public ActivityPayItem getActivityPayItem(int id){
		ActivityPayItem item = null;
		try {
			// A GameException here is printed and the method returns null.
			item = (ActivityPayItem)this.get(id);
		} catch (GameException e) {
			e.printStackTrace();
		}
		return item;
	}
	
	public List<ActivityPayItem> getAllItem(){
		Collection<ActivityPayItem> vc = content.values();
		final List<ActivityPayItem> list = new ArrayList<ActivityPayItem>();
		
		// Copying is needed because values() is a Collection, not a List, so Collections.sort
		// cannot take it directly.
		for(ActivityPayItem l:vc){
			list.add(l);
		}
		
		// Ascending id, so items 4, 1, 2 come out as 1, 2, 4.
		Collections.sort(list, new Comparator<ActivityPayItem>() {
			public int compare(ActivityPayItem object1, ActivityPayItem object2) {
				int index1 = object1.getId();
				int index2 = object2.getId();
				return index1 - index2;
			}
		});
		return list;
	}
}
