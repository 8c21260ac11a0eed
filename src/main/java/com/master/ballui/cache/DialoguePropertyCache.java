/*
 * Loads Dialogue rows from prop_dialogue.csv under a composite key, then groups them by quest id
 * so that one quest's dialogue of a given type can be pulled out as a list. init has to run before
 * getDialogues, because the grouping is filled only there.
 */
package com.master.ballui.cache;

import android.annotation.SuppressLint;

import com.master.ball.cache.FileCache;
import com.master.ball.exception.GameException;
import com.master.ballui.model.Dialogue;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

@SuppressLint("UseSparseArrays")
public class DialoguePropertyCache extends FileCache {

	private static final String FILE_NAME = "prop_dialogue.csv";

	/**
	 * Maps each quest id to that quest's dialogues; it is filled by init and read by the lookups
	 * below.
	 */
	HashMap<Integer,List<Dialogue>> items = new HashMap<Integer,List<Dialogue>>();
	
	public void init() throws GameException {
		// The base load has to finish first, since the grouping loop below reads content.
		super.init();
		
		Collection<Dialogue> dialogues = content.values();
		for(Dialogue d : dialogues){
			List<Dialogue> list = items.get(d.getQuestId());
			if(list == null){
				list = new ArrayList<Dialogue>();
				items.put(d.getQuestId(), list);
			}
			
			list.add(d);
		}
	};
	
	public DialoguePropertyCache() {
	}

	@Override
	public Object fromString(String line) {
		return Dialogue.fromString(line);
	}

	@Override
	public Object getKey(Object obj) {
		Dialogue d = (Dialogue)obj;
		// Composite key: questId, type and serial joined with "_". Example: quest 3, type 1, serial 2
		// gives "3_1_2".
		return d.getQuestId() + "_" + d.getType() + "_" + d.getSerial();
	}

	@Override
	public String getName() {
		return FILE_NAME;
	}

	/**
	 * Throws GameException for a quest with no rows instead of returning null, so getDialogues
	 * never iterates over null.
	 */
	private List<Dialogue> getDialoguesByQuestId(int questId) throws GameException{
		if(items.get(questId) == null){
			throw new GameException("未找到KEY = " + questId);	
		}
		return items.get(questId);
	}
	
	/**
	 * Filters the quest's grouped rows by type into a new list, keeping their grouped order. An
	 * unknown quest passes the GameException on, while a known quest with no rows of that type
	 * gives an empty list.
	 */
	public List<Dialogue> getDialogues(int questId,int type) throws GameException{
		List<Dialogue> list =  new ArrayList<Dialogue>();
		List<Dialogue> dialogues = getDialoguesByQuestId(questId);
		for(Dialogue d : dialogues){
			if(d.getType() == type)  list.add(d);
		}
		return list;
		
	}

}
