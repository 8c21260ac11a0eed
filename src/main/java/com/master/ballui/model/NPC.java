/*
 * An NPC player with id, name, image, linked player id and level. fromString fills these from a
 * CSV line in column order, parsing level as a short.
 */
package com.master.ballui.model;

import com.master.ball.utils.StringUtil;

/**
 * NPC球员
 */
public class NPC {
	private int id;
	private String name;
	private String img;
	// 对应prop_players的球员id
	private int playerId;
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

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	public short getLevel() {
		return level;
	}

	public void setLevel(short level) {
		this.level = level;
	}

	// id,名称,图片,球员id,等级
	public static NPC fromString(String csv) {
		NPC npc = new NPC();
		StringBuilder buf = new StringBuilder(csv);
		npc.setId(Integer.parseInt(StringUtil.removeCsv(buf)));
		npc.setName(StringUtil.removeCsv(buf));
		npc.setImg(StringUtil.removeCsv(buf));
		// The linked player id is stored as given, and nothing here checks that it exists in the
		// player table.
		npc.setPlayerId(Integer.parseInt(StringUtil.removeCsv(buf)));
		npc.setLevel(Short.parseShort(StringUtil.removeCsv(buf)));
		return npc;
	}
}
