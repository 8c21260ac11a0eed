/*
 * Pairs a quest id with its Quest configuration and the player's progress toward each target.
 * isTasksOpen checks the open conditions against the completed list and the user level in Account.
 * The other queries derive from each target's current and total counts. Equality uses only the id,
 * and QuestContent relies on this.
 */
package com.master.ballui.model;

import java.util.List;

/**
 * 类QuestInfo.java的实现描述：任务
 * 
 */
public class QuestInfo {
	//领取奖励
	public static final byte RECEIVE_REWARD = 0;
	//完成时自动领取
	public static final byte RECEIVE_AUTO = 2;

	/** 1任务 2地图任务 3等级任务 */
	public static final byte QUEST_TYPE_TASK = 1;
	/**
	 * These codes are separate from Quest's type codes: map is 2 here but 3 in Quest.
	 */
	public static final byte QUEST_TYPE_MAP = 2;
	public static final byte QUEST_TYPE_LV = 3;

	//task id
	private int id;
	//基础信息
	private Quest quest;

	//任务目标
	private List<Amount> targets;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public Quest getQuest() {
		return quest;
	}

	public void setQuest(Quest quest) {
		this.quest = quest;
	}

	public List<Amount> getTargets() {
		return targets;
	}

	public void setTargets(List<Amount> targets) {
		this.targets = targets;
	}


	/**
	 * Returns false at the first unmet condition, so every condition must hold, and an empty list
	 * gives false. For example, conditions (1,12) and (3,10) with quest 12 done and level 8 give
	 * false. A type1 outside 1 to 3 keeps the previous result.
	 */
	public boolean isTasksOpen() {
		boolean isOpen = false;
		for (ItemData id : quest.getTasksOpen()) {
			switch (id.getType1()) {
				case 1: {//完成任务
					if (id.getType2() == 0) {
						isOpen = true;
					} else {
						List<Integer> completed = Account.questContent.getCompleteQuestList();
						isOpen = completed != null && completed.contains(id.getType2());
					}
					break;
				}
				case 2: {
					if (id.getType2() == 0) {
						isOpen = true;
					} else {
						List<Integer> completed = Account.questContent.getCompleteQuestList();
						isOpen = completed != null && completed.contains(id.getType2());
					}
					break;
				}
				case 3: {//等级
					if (id.getType2() == 0) {
						isOpen = true;
					} else {
						if (id.getType2() <= Account.user.getLevel()) {
							isOpen = true;
						} else {
							isOpen = false;
						}
					}
					break;
				}
			}
			if (!isOpen) {
				return false;
			}
		}
		return isOpen;
	}

	/**
	 * Every target needs current equal to total: with 3/3 and 2/5 the loop stops at the second
	 * one. Null or empty targets give false.
	 */
	public boolean isDeliver() {
		boolean isDeliver = false;
		try {
			if(targets == null || targets.size()==0){
				return false;
			}
			else{
				for(int i=0;i < targets.size();i++){
					if(targets.get(i).getCurrent() == targets.get(i).getTotal()){
						isDeliver = true;
					}
					else{
						isDeliver = false;
						return isDeliver;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isDeliver;
	}

	public int getNumber() {
		return isDeliver() ? 1 : 0;
	}

	/**
	 * Otherwise builds one line per target, such as 2/5 followed by a newline.
	 */
	public String getCompleteStr() {
		if (!isDeliver()) {
			StringBuilder sb = new StringBuilder();
			for(int i=0;i<targets.size();i++){
				sb.append(targets.get(i).getCurrent()).append("/")
						.append(targets.get(i).getTotal()).append("\n" );
			}
			return sb.toString();
		} else {
			return "完成";
		}

	}
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + id;
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		QuestInfo other = (QuestInfo) obj;
		if (id != other.id) {
			return false;
		}
		return true;
	}


}
