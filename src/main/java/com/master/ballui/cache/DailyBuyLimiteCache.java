/*
 * Loads DailyBuyLimite rows from buy_count_limit_conf.csv keyed by level and maps any player level
 * to a count limit, treating the configured levels as steps.
 */
package com.master.ballui.cache;

import com.master.ball.cache.FileCache;
import com.master.ballui.model.DailyBuyLimite;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DailyBuyLimiteCache extends FileCache {

	public DailyBuyLimiteCache() {
	}

	@Override
	public Object fromString(String line) {
		return DailyBuyLimite.fromString(line);
	}

	@Override
	public Object getKey(Object obj) {
		return ((DailyBuyLimite) obj).getLevel();
	}

	@Override
	public String getName() {
		return "buy_count_limit_conf.csv";
	}
	
	/**
	 * Sorts a copy of the rows by ascending level, walks them until it meets the first row above
	 * the given level, and returns the limit of the row before it. Example with rows at levels 1,
	 * 10 and 20: level 15 stops at 20 and returns the limit for 10, and level 25 runs past every
	 * row and returns the limit for 20.
	 */
	public short getLimite(short level){
		Collection<DailyBuyLimite> dbl = this.content.values();
		List<DailyBuyLimite> list = new ArrayList<DailyBuyLimite>(dbl);
		Collections.sort(list, new Comparator<DailyBuyLimite>() {

			public int compare(DailyBuyLimite object1, DailyBuyLimite object2) {
				return object1.getLevel() - object2.getLevel();
			}
		});
		// Seeding with the lowest row means a level below every row gets the lowest row's limit;
		// with no rows at all, get(0) throws.
		DailyBuyLimite temp = list.get(0);
		for(DailyBuyLimite l : list){
			if(level < l.getLevel()){//当前的值大于等级，取上一个等级
				short countLimite = temp.getCountLimite();
				return countLimite;
			}
			temp = l;	//进行赋值
		}
		short countLimite = temp.getCountLimite();//取最大值
		return countLimite;
	}
}
