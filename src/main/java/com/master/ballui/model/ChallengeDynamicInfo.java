/*
 * Plain bean for an opponent's level and the minimum and maximum of attack and defense. Level is a
 * short while the bounds are ints, and nothing checks that each minimum stays at or below its
 * maximum.
 */
package com.master.ballui.model;

/**
 * 比赛中对方球员的等级及攻防范围
 */
public class ChallengeDynamicInfo {
	private short level;
	private int attackMax;
	private int attackMin;
	private int defenseMax;
	private int defenseMin;

	public short getLevel() {
		return level;
	}

	public void setLevel(short level) {
		this.level = level;
	}

	public int getAttackMax() {
		return attackMax;
	}

	public void setAttackMax(int attackMax) {
		this.attackMax = attackMax;
	}

	public int getAttackMin() {
		return attackMin;
	}

	public void setAttackMin(int attackMin) {
		this.attackMin = attackMin;
	}

	public int getDefenseMax() {
		return defenseMax;
	}

	public void setDefenseMax(int defenseMax) {
		this.defenseMax = defenseMax;
	}

	public int getDefenseMin() {
		return defenseMin;
	}

	public void setDefenseMin(int defenseMin) {
		this.defenseMin = defenseMin;
	}
}
