/*
 * Pairs a short team id with its logo name, both parsed by fromString from the first two CSV
 * columns. An id outside the short range throws NumberFormatException.
 */
package com.master.ballui.model;

import com.master.ball.utils.StringUtil;

/**
 * 球队标识
 */
public class TeamIdLogo {
	private short id;
	private String logo;

	public short getId() {
		return id;
	}

	public void setId(short id) {
		this.id = id;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	// id,标识
	public static TeamIdLogo fromString(String csv) {
		TeamIdLogo t = new TeamIdLogo();
		StringBuilder buf = new StringBuilder(csv);
		t.setId(Short.parseShort(StringUtil.removeCsv(buf)));
		t.setLogo(StringUtil.removeCsv(buf));
		return t;
	}
}
