/*
 * Describes an arena robot opponent (id, name, main player id, level) parsed from one CSV line.
 */
package com.master.ballui.model;

import com.master.ball.utils.StringUtil;

public class ArenaRobotNpc {
	private int id;
	private String name;
	private int mainPlayerId;
	private short level;
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public int getMainPlayerId() {
		return mainPlayerId;
	}
	public void setMainPlayerId(int mainPlayerId) {
		this.mainPlayerId = mainPlayerId;
	}
	public short getLevel() {
		return level;
	}
	public void setLevel(short level) {
		this.level = level;
	}
	
	/**
	 * Fields are read in order id, name, main player id, level from one buffer; the name is kept
	 * as text and the other three are parsed as numbers, so a non-numeric value throws
	 * NumberFormatException.
	 */
	public static ArenaRobotNpc fromString(String csv) {
		StringBuilder buf = new StringBuilder(csv);
		ArenaRobotNpc npc = new ArenaRobotNpc();
		npc.setId(Integer.parseInt(StringUtil.removeCsv(buf)));
		npc.setName(StringUtil.removeCsv(buf));
		npc.setMainPlayerId(Integer.parseInt(StringUtil.removeCsv(buf)));
		npc.setLevel(Short.parseShort(StringUtil.removeCsv(buf)));
		return npc;
	}
}
