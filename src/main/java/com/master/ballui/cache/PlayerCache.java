/*
 * Loads rows of prop_players.csv keyed by player id, and offers a lookup by id, one player picked
 * at random, and a copy of all players.
 */
package com.master.ballui.cache;

import com.master.ball.cache.FileCache;
import com.master.ball.exception.GameException;
import com.master.ballui.model.Player;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class PlayerCache extends FileCache {

	private static final String FILE_NAME = "prop_players.csv";
	
	@Override
	public Object fromString(String line) {
		return Player.fromString(line);
	}

	@Override
	public Object getKey(Object obj) {
		return ((Player)obj).getId();
	}

	@Override
	public String getName() {
		return FILE_NAME;
	}

	/**
	 * Returns null after printing the stack trace when the base lookup throws.
	 */
	public Player getProperty(int id)
	{
		Player player = null;
		try {
			player = (Player)get(id);
		} catch (GameException e) {
			e.printStackTrace();
		}
		return player;
	}
	
	/**
	 * Picks uniformly from a copy of the values. With an empty cache, nextInt(0) throws
	 * IllegalArgumentException.
	 */
	public Player getRandomPlayer(){
		List<Player> list = new ArrayList<Player>(content.values());
		Random rdm = new Random();
		int index = rdm.nextInt(list.size());
		return list.get(index);
	}
	
	public List<Player> getAllPlayers(){
		return new ArrayList<Player>(content.values());
	}
}
