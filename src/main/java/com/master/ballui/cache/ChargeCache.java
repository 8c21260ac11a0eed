/*
 * Loads Charge rows from charge.csv through the FileCache base, keyed by id, and offers filtered
 * views of them plus a lookup by id. Each filter scans every loaded row, tests the reward item's
 * type1 (for some filters together with the charge type) and returns a fresh list, which is empty
 * when no row matches.
 */
package com.master.ballui.cache;

import com.master.ball.cache.FileCache;
import com.master.ball.exception.GameException;
import com.master.ballui.model.Charge;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ChargeCache extends FileCache {

	private static final String BUILDING_FILE = "charge.csv";

	public ChargeCache() {
	}


	public Object fromString(String line) {
		return Charge.fromString(line);
	}

	public Object getKey(Object obj) {
		return ((Charge) obj).getId();
	}

	public String getName() {
		return BUILDING_FILE;
	}
	
	/**
	 * Keeps rows whose reward type1 is 11003 and whose type is 0. getWimiCharge uses the same
	 * type1 with type 1, so the two lists never share a row.
	 */
	public List<Charge> getAllCharge(){
		List<Charge> chList = new ArrayList<Charge>();
		Collection<Charge> coll = this.content.values();
		for(Charge ch : coll){
			if(ch.getRewItem().getType1() == 11003 && ch.getType() == 0){
				chList.add(ch);
			}
		}
		return chList;
	}
	
	/**
	 * Selects on reward type1 equal to 25000 alone; the charge type is not checked here.
	 */
	public List<Charge> getAllMoonCard() {
		List<Charge> chList = new ArrayList<Charge>();
		Collection<Charge> coll = this.content.values();
		for(Charge ch : coll){
			if(ch.getRewItem().getType1() == 25000){
				chList.add(ch);
			}
		}
		return chList;
	}
	
	public List<Charge> getWimiCharge(){
		List<Charge> chList = new ArrayList<Charge>();
		Collection<Charge> coll = this.content.values();
		for(Charge ch : coll){
			if(ch.getRewItem().getType1() == 11003 && ch.getType() == 1){
				chList.add(ch);
			}
		}
		return chList;
	}
	
	public List<Charge> getAllBuyPlayer(){
		List<Charge> chList = new ArrayList<Charge>();
		Collection<Charge> coll = this.content.values();
		for(Charge ch : coll){
			if(ch.getRewItem().getType1() == 25001){
				chList.add(ch);
			}
		}
		return chList;
	}
	
	/**
	 * If get throws GameException, the trace is printed and null is returned, so callers have to
	 * check for null rather than catch.
	 */
	public Charge getChargeById(int id){
		Charge charge = null;
		try {
			charge = (Charge) get(id);
		} catch (GameException e) {
			e.printStackTrace();
		}
		return charge;
	}
}
