/*
 * Holds the outcome of a challenge: the challenger list, the record, the match result, a cooldown
 * time, the challenger's lineup and whether its positions changed. getTeam rebuilds a Team from
 * the lineup.
 */
package com.master.ballui.model;

import java.util.List;

/**
 * 挑战结束后的数据
 * 包括挑战者和被挑战者
 *
 */
public class ChallengeResult {
	/**
	 * 挑战者
	 */
	private List<Challenger> challengerList;
	
	/**
	 * 挑战记录 
	 */
	private ChallengeRecord chaRecord;
	
	
	/**
	 * 挑战者编队位置是否更改
	 */
	private boolean positionChange;
	
	
	/**
	 * 挑战者编队
	 */
	private List<Player> lineUp;
	
	
	/**
	 * 挑战结果
	 */
	private MatchResult result;
	
	/**
	 * 冷却时间
	 */
	private int coolDownTime = 0;
	
	/**
	 * Builds a new Team on every call from the given name, leader id and level, so repeated calls
	 * never share entries. lineUp must be set first, or the loop throws NullPointerException.
	 */
	public Team getTeam(String name,int mainRoleId,short level){
		Team t = new Team();
		t.setName(name);
		t.setTeamLeader(mainRoleId);
		t.setLevel(level);
		for(Player p : lineUp){
			// Each lineup player goes into a fresh Player, filled through both copyItem and
			// copyFrom and wrapped as a PLAYER item, so the team holds new Player objects rather
			// than the lineup's own.
			BackpackItem item = new BackpackItem();
			item.setType(BackpackItem.TYPE.PLAYER);
			item.setItemInfo(new Player());
			item.getItemInfo().copyItem(p);
			item.getItemInfo().copyFrom(p);
			t.addBackItem(item);
		}
		return t ;
	}
	
	
	public int getCoolDownTime() {
		return coolDownTime;
	}


	public void setCoolDownTime(int coolDownTime) {
		this.coolDownTime = coolDownTime;
	}


	public List<Challenger> getChallengerList() {
		return challengerList;
	}


	public void setChallengerList(List<Challenger> challengerList) {
		this.challengerList = challengerList;
	}


	public ChallengeRecord getChaRecord() {
		return chaRecord;
	}


	public void setChaRecord(ChallengeRecord chaRecord) {
		this.chaRecord = chaRecord;
	}


	public List<Player> getLineUp() {
		return lineUp;
	}


	public void setLineUp(List<Player> lineUp) {
		this.lineUp = lineUp;
	}


	public boolean isPositionChange() {
		return positionChange;
	}


	public void setPositionChange(boolean positionChange) {
		this.positionChange = positionChange;
	}


	public MatchResult getResult() {
		return result;
	}


	public void setResult(MatchResult result) {
		this.result = result;
	}
	
	
	
	
	
}
