/*
 * Keeps the player's current quests in one list and the ids of finished quests in a second list
 * that is created lazily. contains and remove use QuestInfo.equals, which compares ids only, so
 * two QuestInfo objects with the same id count as one. Lookups filter the held list by quest type,
 * group it by ascriptionId, or find one entry by id.
 */
package com.master.ballui.model;

import com.master.ballui.cache.CacheMgr;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class QuestContent {

	private List<QuestInfo> myQuestInfo = new ArrayList<QuestInfo>();
	/**
	 * Stays null until addCompleteQuestList is first called, so callers of getCompleteQuestList
	 * must handle null.
	 */
	private List<Integer> completeQuestList;

	public void remove(QuestInfo qi) {
		this.myQuestInfo.remove(qi);
	}
	public void add(QuestInfo qi) {
		this.myQuestInfo.add(qi);
	}
	
	public List<QuestInfo> getQuestInfo() {
		return myQuestInfo;
	}

	public boolean isExist(QuestInfo qi) {
		return this.myQuestInfo.contains(qi);
	}
	public void addCompleteQuestList(int id) {
		if (completeQuestList == null) {
			completeQuestList = new ArrayList<Integer>();
		}
		completeQuestList.add(id);
	}
	public List<Integer> getCompleteQuestList() {
		return completeQuestList;
	}

	public void addQuestInfos(int id) {
		// When the cache returns null, the held list is left unchanged.
		List<QuestInfo> listQI = CacheMgr.questCache.getQuestInfos(id);
		if (listQI != null) {
			// Only cached entries not already held are appended.
			for (QuestInfo qi : listQI) {
				if (!this.myQuestInfo.contains(qi)) {
					myQuestInfo.add(qi);
				}
			}
		}
	}


	/**
	 * 获取指定类型的任务
	 */
	public List<QuestInfo> getQuestInfoByType(byte type) {
		List<QuestInfo> list = new ArrayList<QuestInfo>();
		for (QuestInfo questInfo : myQuestInfo) {
			if (questInfo.getQuest().getType() == type) {
				list.add(questInfo);
			}
		}
		return list;
	}
	/**
	 * 获取指定类型的任务，按归属id分组
	 */
	public HashMap<Integer, List<QuestInfo>> getChapter(byte type) {
		// Each group keeps the order of myQuestInfo; for example, quests 5 and 7 that both have
		// ascriptionId 2 give {2=[5, 7]}.
		HashMap<Integer, List<QuestInfo>> hashMap = new HashMap<Integer, List<QuestInfo>>();
		List<QuestInfo> temp = getQuestInfoByType(type);
		for (QuestInfo qi : temp) {
			List<QuestInfo> qis = hashMap.get(qi.getQuest().getAscriptionId());
			if (qis == null) {
				qis = new ArrayList<QuestInfo>();
				hashMap.put(qi.getQuest().getAscriptionId(), qis);
			}
			qis.add(qi);
		}
		return hashMap;
	}

	public QuestInfo getQuestInfo(int id) {
		for (QuestInfo qi : myQuestInfo) {
			if (qi.getId() == id) {
				return qi;
			}
		}
		return null;
	}
}
