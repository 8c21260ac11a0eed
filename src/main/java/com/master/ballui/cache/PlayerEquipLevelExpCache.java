/*
 * Loads the equipment levelling table from player_equip_level_exp.csv keyed by level, and works
 * out a level from an experience total whose thresholds depend on star rating.
 */
package com.master.ballui.cache;

import com.master.ball.cache.FileCache;
import com.master.ball.exception.GameException;
import com.master.ballui.model.PlayerEquipLevelExp;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PlayerEquipLevelExpCache extends FileCache {

	private static final String FILE_NAME = "player_equip_level_exp.csv";
	@Override
	public Object fromString(String line) {
		return PlayerEquipLevelExp.fromString(line);
	}

	@Override
	public Object getKey(Object obj) {
		return ((PlayerEquipLevelExp)obj).getLevel();
	}

	@Override
	public String getName() {
		return FILE_NAME;
	}
	
	/**
	 * Returns null after printing the stack trace when the base lookup throws.
	 */
	public PlayerEquipLevelExp getLevelExprience(short level){
		PlayerEquipLevelExp exp = null;
		try {
			exp = (PlayerEquipLevelExp)get(level);
		} catch (GameException e) {
			e.printStackTrace();
		}
		return exp;
	}
	
	/**
	 * Sorts a copy of all rows by ascending level and returns the first level whose total for this
	 * star exceeds exp. If the star totals are 80, 200 and 400 for levels 1 to 3, then exp 90
	 * gives 2.
	 */
	public short getLevel(int exp, final short star){
		Collection<PlayerEquipLevelExp> le = content.values();
		List<PlayerEquipLevelExp> list = new ArrayList<PlayerEquipLevelExp>();
		for(PlayerEquipLevelExp l : le){
			list.add(l);
		}
		
		Collections.sort(list, new Comparator<PlayerEquipLevelExp>() {
			@Override
			public int compare(PlayerEquipLevelExp object1, PlayerEquipLevelExp object2) {
				return object1.getLevel() - object2.getLevel();
			}
		});

		for(PlayerEquipLevelExp l : list){
			if(exp < l.getTotalExp(star)){
				return l.getLevel();
			}
		}
		
		// When exp reaches every threshold, the result is the fixed level 50, not the highest
		// level in the table.
		return 50;
	}
}
