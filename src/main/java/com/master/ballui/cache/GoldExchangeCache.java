/*
 * Loads GoldExchange rows from gold_exchange.csv keyed by id and lists them sorted by id.
 */
package com.master.ballui.cache;

import com.master.ball.cache.FileCache;
import com.master.ballui.model.GoldExchange;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GoldExchangeCache extends FileCache {

	@Override
	public Object fromString(String line) {
		return GoldExchange.fromString(line);
	}

	@Override
	public Object getKey(Object obj) {
		return ((GoldExchange) obj).getId();
	}

	@Override
	public String getName() {
		return "gold_exchange.csv";
	}
	
	/**
	 * 获取购买列表
	 */
	public List<GoldExchange> getPackageList(){
		// Builds a fresh list on every call, so the sort below never reorders the cache itself.
		Collection<GoldExchange> le = content.values();
		List<GoldExchange> list = new ArrayList<GoldExchange>();
		for(GoldExchange l : le){
			list.add(l);
		}
		// Orders by ascending id by subtracting ids, which assumes the difference of any two ids
		// fits in an int; an empty cache simply gives an empty list.
		Collections.sort(list, new Comparator<GoldExchange>() {

			@Override
			public int compare(GoldExchange object1,
					GoldExchange object2) {
				return object1.getId() - object2.getId();
			}
		});
		
		return list;
	}

}
