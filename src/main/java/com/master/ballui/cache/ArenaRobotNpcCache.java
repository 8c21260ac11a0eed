/*
 * Reads arena robot NPC rows from arena_robot_npc.csv, keyed by id, and turns them into Challenger
 * opponents.
 */
package com.master.ballui.cache;

import com.master.ball.cache.FileCache;
import com.master.ballui.model.Account;
import com.master.ballui.model.ArenaRobotNpc;
import com.master.ballui.model.Challenger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ArenaRobotNpcCache extends FileCache {

	@Override
	public Object fromString(String line) {
		return ArenaRobotNpc.fromString(line);
	}

	@Override
	public Object getKey(Object obj) {
		return ((ArenaRobotNpc) obj).getId();
	}

	@Override
	public String getName() {
		return "arena_robot_npc.csv";
	}

	
	/**
	 * Builds a Challenger for every NPC but returns the first in the values' iteration order; an
	 * empty table makes get(0) throw IndexOutOfBoundsException.
	 */
	public Challenger getChallenger(){
		Collection<ArenaRobotNpc> allData = this.content.values();
		List<Challenger> simulateList = new ArrayList<Challenger>();
				for(ArenaRobotNpc arenaRobotNpc:allData){
					Challenger ar = new Challenger();
					ar.setUserId(arenaRobotNpc.getId());
					ar.setNickName(arenaRobotNpc.getName());
					ar.setPlayerId(arenaRobotNpc.getMainPlayerId());
					ar.setLevel(arenaRobotNpc.getLevel());
					// The robot ranks five places after the player, e.g. current rank 12 gives 17;
					// Account.arenaData must already be set, since it is dereferenced here.
					ar.setRank(Account.arenaData.getCurRank() + 5);
					ar.setIndex((short) 0);
					simulateList.add(ar);
				}
		return simulateList.get(0);
	}
	
}
