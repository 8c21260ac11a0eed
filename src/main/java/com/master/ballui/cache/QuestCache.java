/*
 * Loads quests from prop_quest.csv keyed by quest id, and wraps each one in a QuestInfo for
 * callers. After loading it builds an index from a task's type2 value to the type-1 quests that
 * open on such a task, and filters quests by stage.
 */
package com.master.ballui.cache;

import com.master.ball.cache.FileCache;
import com.master.ball.exception.GameException;
import com.master.ballui.model.ItemData;
import com.master.ballui.model.Quest;
import com.master.ballui.model.QuestInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public class QuestCache extends FileCache {
	private static final String FILE_NAME = "prop_quest.csv";
	/**
	 * Index filled once in init, from a task's type2 value to the quests that task opens.
	 */
	private HashMap<Integer, List<QuestInfo>> map = new HashMap<Integer, List<QuestInfo>>();

	@Override
	public void init() throws GameException{
		// Has to run first, because the indexing below reads the content it loads.
		super.init();
		List<QuestInfo> quests = getAllQuest();
		for(QuestInfo qi : quests){
			// Indexes only type-1 quests and their open tasks whose type1 is 1. A quest that lists
			// the same type2 twice is added twice under it.
			if(qi.getQuest().getType() == 1){
				for(ItemData id : qi.getQuest().getTasksOpen()){
					if(id.getType1() == 1){
						List<QuestInfo> l = map.get(id.getType2());
						if(l == null){
							l = new ArrayList<QuestInfo>();
							map.put(id.getType2(), l);
						}
						l.add(qi);
					}
				}
			}
		}
	}
	
	@Override
	public Object fromString(String line) {

		return Quest.fromString(line);
	}

	@Override
	public Object getKey(Object obj) {

		return ((Quest)obj).getId();
	}

	@Override
	public String getName() {
		return FILE_NAME;
	}
	
	/**
	 * Builds new QuestInfo wrappers on every call, so they are separate objects from the ones
	 * stored in the index.
	 */
	public List<QuestInfo> getAllQuest(){
		List<QuestInfo> questInfos = new ArrayList<QuestInfo>();
		Collection<Quest> quests = content.values();
		for(Quest q : quests){
			QuestInfo qi = new QuestInfo();
			qi.setId(q.getId());
			qi.setQuest(q);
			questInfos.add(qi);
		}
		return questInfos;
	}
	
	/**
	 * Keeps the quests whose ascription id equals stageId.
	 */
	public List<QuestInfo> getQuestInfoByStageId(byte stageId){
		List<QuestInfo> list = new ArrayList<QuestInfo>();
		List<QuestInfo> all = getAllQuest();
		for(QuestInfo qi:all){
			if(qi.getQuest().getAscriptionId() == stageId){
				list.add(qi);
			}
		}
		return list;
	}

	/**
	 * Returns the indexed list itself, or null when no quest is indexed under id.
	 */
	public List<QuestInfo> getQuestInfos(int id) {
		return map.get(id);
	}

}
