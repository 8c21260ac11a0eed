/*
 * Loads rows of level_exp.csv through the base file cache, keyed by level, and answers two
 * questions: which row belongs to a given level, and which level an experience total falls into.
 */
package com.master.ballui.cache;

import com.master.ball.cache.FileCache;
import com.master.ball.exception.GameException;
import com.master.ballui.model.LevelExprience;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class LevelExperienceCache extends FileCache {

	private static final String FILE_NAME = "level_exp.csv";
	@Override
	public Object fromString(String line) {
		return LevelExprience.fromString(line);
	}

	@Override
	public Object getKey(Object obj) {
		LevelExprience levelExp = (LevelExprience)obj;
		return levelExp.getLevel();
	}

	@Override
	public String getName() {
		return FILE_NAME;
	}
	
	/**
	 * Prints any GameException from the base lookup and returns null instead of passing it on, so
	 * callers must check for null.
	 */
	public LevelExprience getLevelExprience(short level){
		LevelExprience exprience = null;
		try {
			exprience = (LevelExprience)get(level);
		} catch (GameException e) {
			e.printStackTrace();
		}
		return exprience;
	}
	
	/**
	 * Copies every row, sorts the copy by ascending level, and returns the first level whose total
	 * exceeds exp. With totals 100, 250 and 500 for levels 1 to 3, exp 120 gives 2, while exp 500
	 * or more gets past every row and returns 0.
	 */
	public short getLevel(int exp){
		Collection<LevelExprience> le = content.values();
		List<LevelExprience> list = new ArrayList<LevelExprience>();
		for(LevelExprience l : le){
			list.add(l);
		}
		
		Collections.sort(list, new Comparator<LevelExprience>() {
			@Override
			public int compare(LevelExprience object1, LevelExprience object2) {
				return object1.getLevel() - object2.getLevel();
			}
		});

		for(LevelExprience l : list){
			if(exp < l.getTotalExp()){
				return l.getLevel();
			}
		}
		
		return 0;
	}
}
