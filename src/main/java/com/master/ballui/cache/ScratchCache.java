/*
 * Loads rows of sratch.csv keyed by diamond amount, and offers, per amount, a random array, an
 * image string, or a random row.
 */
package com.master.ballui.cache;

import com.master.ball.cache.FileCache;
import com.master.ball.exception.GameException;
import com.master.ballui.model.Scratch;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ScratchCache extends FileCache {

	@Override
	public Object fromString(String line) {
		return Scratch.fromString(line);
	}

	@Override
	public Object getKey(Object obj) {
		return ((Scratch)obj).getMoney();
	}

	@Override
	public String getName() {
		return "sratch.csv";
	}
	
	/**
	 * Reads the map directly, so an unknown amount gives null without an exception. A row whose
	 * array list is empty makes nextInt throw.
	 */
	public int[] randomArrByDiamond(int dia){
		Scratch scratch = (Scratch)content.get(dia);
		int[] arr = null;
		if(scratch != null){
			int index = new Random().nextInt(scratch.getArrList().size());
			arr = scratch.getArrList().get(index);
		}
		return arr;
	}
	
	/**
	 * Returns null after printing the stack trace when the base lookup throws.
	 */
	public String getDrawableStrByDiamond(int dia){
		String drawableStr = null;
		try {
			Scratch s = (Scratch)get(dia);
			drawableStr = s.getDrawableStr();
		} catch (GameException e) {
			e.printStackTrace();
		}
		return drawableStr;
	}
	
	/**
	 * Picks any row uniformly. With an empty cache, nextInt(0) throws.
	 */
	public Scratch randomScratch(){
		List<Scratch> list = new ArrayList<Scratch>(content.values());
		return list.get(new Random().nextInt(list.size()));
	}

}
