/*
 * Loads sum_login.csv rows as AccumlateLogin records keyed by id; getRewards fetches one, and the
 * list methods copy the cached values and then filter them by flag or by id range.
 */
package com.master.ballui.cache;

import com.master.ball.cache.FileCache;
import com.master.ball.exception.GameException;
import com.master.ballui.model.AccumlateLogin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AccumlateLoginCache extends FileCache {

	@Override
	public Object fromString(String line) {
		return AccumlateLogin.fromString(line);
	}

	@Override
	public Object getKey(Object obj) {
		return ((AccumlateLogin) obj).getId();
	}

	@Override
	public String getName() {
		return "sum_login.csv";
	}

	
	/**
	 * Returns null when the inherited get throws GameException; the exception is only printed.
	 */
	public AccumlateLogin getRewards(short id){
		AccumlateLogin rewards = null;
		try {
			rewards = (AccumlateLogin) this.get(id);
		} catch (GameException e) {
			e.printStackTrace();
		}
		return rewards;
	}
	
	public List<AccumlateLogin> getAllList(){
		return new ArrayList<AccumlateLogin>(content.values());
	}
	
	/**
	 * Keeps records whose flag equals 2 and sorts them by ascending id, so ids 7, 3, 5 come back
	 * as 3, 5, 7.
	 */
	public List<AccumlateLogin> get51List(){
		List<AccumlateLogin> temp = new ArrayList<AccumlateLogin>();
		for(AccumlateLogin al: getAllList())
			if(al.getFlag() == 2)
				temp.add(al);
			
		Collections.sort(temp, new Comparator<AccumlateLogin>() {
					public int compare(AccumlateLogin object1, AccumlateLogin object2) {
						return object1.getId() - object2.getId();
					}
				});
		return temp;
	}
	
	public List<AccumlateLogin> getActivityList(){
		List<AccumlateLogin> temp = new ArrayList<AccumlateLogin>();
		// Both bounds are exclusive, so ids 51 through 81 pass; the result is left in the cache's
		// iteration order.
		for(AccumlateLogin al: getAllList())
			if(al.getId() > 50 && al.getId() < 82)
				temp.add(al);
		
		return temp;
	}
}
