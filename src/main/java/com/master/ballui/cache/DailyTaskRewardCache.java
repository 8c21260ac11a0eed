/*
 * Loads DailytaskReward rows from dailytask_reward.csv keyed by id and returns a single reward row
 * for an int id.
 */
package com.master.ballui.cache;

import com.master.ball.cache.FileCache;
import com.master.ball.exception.GameException;
import com.master.ballui.model.DailytaskReward;

public class DailyTaskRewardCache extends FileCache{

	private static final String FILE_NAME = "dailytask_reward.csv";
	
	@Override
    public Object fromString(String line) {
	    return DailytaskReward.fromString(line);
    }

	@Override
    public Object getKey(Object obj) {
	    return ((DailytaskReward)obj).getId();
    }

	@Override
    public String getName() {
	    return FILE_NAME;
    }
	
	/**
	 * Turns a GameException from get into a printed trace and a null result, so a missing reward
	 * id never raises an exception to the caller.
	 */
	public DailytaskReward getDailytaskReward(int id){
		DailytaskReward reward = null;
		try {
			reward = (DailytaskReward) get(id);
		} catch (GameException e) {
			e.printStackTrace();
		}
		return reward;
	}
}
