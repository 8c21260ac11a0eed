/*
 * One row of the team level table: level, experience for this level, cumulative experience and the
 * attack and defense bonus at that level. fromString fills these from a CSV line in that column
 * order.
 */
package com.master.ballui.model;

import com.master.ball.utils.StringUtil;

/**
 * 球队等级经验及等级带来的攻防加成
 */
public class LevelExprience {
	private short level;
	// 本级升级所需经验
	private int levelExp;
	// 升到下一级的累计经验
	private int totalExp;
	private int attack;
	private int defense;

	public short getLevel() {
		return level;
	}

	public void setLevel(short level) {
		this.level = level;
	}

	public int getLevelExp() {
		return levelExp;
	}

	public void setLevelExp(int levelExp) {
		this.levelExp = levelExp;
	}

	public int getTotalExp() {
		return totalExp;
	}

	public void setTotalExp(int totalExp) {
		this.totalExp = totalExp;
	}

	public int getAttack() {
		return attack;
	}

	public void setAttack(int attack) {
		this.attack = attack;
	}

	public int getDefense() {
		return defense;
	}

	public void setDefense(int defense) {
		this.defense = defense;
	}

	// 等级,本级经验,累计经验,进攻加成,防守加成
	public static LevelExprience fromString(String csv) {
		LevelExprience le = new LevelExprience();
		StringBuilder buf = new StringBuilder(csv);
		// Level is parsed as a short, so a value above 32767 throws. The other four columns are
		// ints and are stored as given, with nothing deriving one experience value from the other.
		le.setLevel(Short.parseShort(StringUtil.removeCsv(buf)));
		le.setLevelExp(Integer.parseInt(StringUtil.removeCsv(buf)));
		le.setTotalExp(Integer.parseInt(StringUtil.removeCsv(buf)));
		le.setAttack(Integer.parseInt(StringUtil.removeCsv(buf)));
		le.setDefense(Integer.parseInt(StringUtil.removeCsv(buf)));
		return le;
	}
}
