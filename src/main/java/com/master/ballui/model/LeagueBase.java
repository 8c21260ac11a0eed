/*
 * Shared fields for a league and its list entries: a long id, name, notice text, icon number,
 * minimum joining level and league level, each with a plain getter and setter. LeagueInfo extends
 * it with a member count.
 */
package com.master.ballui.model;

/**
 * 联盟及联盟成员共有的信息
 */
public class LeagueBase {
	private long id;
	private String name;
	// 公告
	private String affiche;
	// 图标
	private int gico;
	// 入盟等级限制
	private short lvllimit;
	private short level;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAffiche() {
		return affiche;
	}

	public void setAffiche(String affiche) {
		this.affiche = affiche;
	}

	public int getGico() {
		return gico;
	}

	public void setGico(int gico) {
		this.gico = gico;
	}

	public short getLvllimit() {
		return lvllimit;
	}

	public void setLvllimit(short lvllimit) {
		this.lvllimit = lvllimit;
	}

	public short getLevel() {
		return level;
	}

	public void setLevel(short level) {
		this.level = level;
	}
}
