/*
 * Wraps a single short equipment type, parsed by fromString from the first CSV column. A
 * non-numeric or out-of-range value throws NumberFormatException.
 */
package com.master.ballui.model;

import com.master.ball.utils.StringUtil;

/**
 * 装备类型
 */
public class EquipmentType {
	private short type;

	public short getType() {
		return type;
	}

	public void setType(short type) {
		this.type = type;
	}

	// 类型
	public static EquipmentType fromString(String csv) {
		EquipmentType t = new EquipmentType();
		StringBuilder buf = new StringBuilder(csv);
		t.setType(Short.parseShort(StringUtil.removeCsv(buf)));
		return t;
	}
}
