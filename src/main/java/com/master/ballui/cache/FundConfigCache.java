/*
 * Loads FundConfig rows from fund_config.csv keyed by level and returns the count for a player
 * level, using the nearest configured level at or above it.
 */
package com.master.ballui.cache;

import com.master.ball.cache.FileCache;
import com.master.ballui.model.FundConfig;

import java.util.ArrayList;
import java.util.List;

public class FundConfigCache extends FileCache {

	@Override
	public Object fromString(String line) {
		return FundConfig.fromString(line);
	}

	@Override
	public Object getKey(Object obj) {
		return ((FundConfig) obj).getLevel();
	}

	@Override
	public String getName() {
		return "fund_config.csv";
	}
	
	/**
	 * 由于等级文件不存在的，如果不存在，就取最高级的
	 */
	public int getMaxCountByLv(short level){
		
		// -1 means "not found yet", which assumes configured levels are never negative. Example
		// with levels 5, 10 and 20: level 7 picks 10, level 10 picks 10, and level 25 finds no
		// row, so it falls back to the maximum, 20.
		short minLv = -1;
		short maxLv = -1;
		List<FundConfig> list = new ArrayList<FundConfig>(content.values());
		for(FundConfig fc : list){
			if(fc.getLevel() > maxLv){
				maxLv = fc.getLevel();
			}
			if(minLv == -1){
				if(fc.getLevel() >= level){
					minLv = fc.getLevel();
				}
			}else{
				if(fc.getLevel() >= level &&
						fc.getLevel() < minLv){
					minLv = fc.getLevel();
				}
			}
		}
		//如果没有找到，则采用最大的玩家等级
		if(minLv == -1){
			for(FundConfig fc : list){
				if(fc.getLevel() == maxLv){
					return fc.getCount();
				}
			}
		}else{
			for(FundConfig fc : list){
				if(fc.getLevel() == minLv){
					return fc.getCount();
				}
			}
		}
		
		// Reached only when content is empty, because otherwise the level chosen above always
		// matches some row.
		return 0;
	}

}
