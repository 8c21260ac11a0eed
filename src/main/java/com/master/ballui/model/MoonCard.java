/*
 * Defines a monthly card read from one comma-separated row by fromString. The row holds the id,
 * the number of days, an item list whose first entry becomes the per-day item, then the normal
 * icon and the RMB icon.
 */
package com.master.ballui.model;

import com.master.ball.utils.StringUtil;
import com.master.ballui.utils.GlobalUtil;

import java.util.List;

/**
 * 月卡
 */
public class MoonCard {
	private short id;
	private int days;
	private String icon;
	private String rmbIcon;
	private ItemData dayItem;
	
	public short getId() {
		return id;
	}
	public void setId(short id) {
		this.id = id;
	}
	public int getDays() {
		return days;
	}
	public void setDays(int days) {
		this.days = days;
	}
	public ItemData getDayItem() {
		return dayItem;
	}
	public void setDayItem(ItemData dayItem) {
		this.dayItem = dayItem;
	}
	public String getIcon() {
		return icon;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public String getRmbIcon() {
		return rmbIcon;
	}

	public void setRmbIcon(String rmbIcon) {
		this.rmbIcon = rmbIcon;
	}
	public static MoonCard fromString(String line) {
		MoonCard mc = new MoonCard();
		StringBuilder buf = new StringBuilder(line);
		mc.setId(Short.parseShort(StringUtil.removeCsv(buf)));
		mc.setDays(Integer.parseInt(StringUtil.removeCsv(buf)));
		List<ItemData> tempList = GlobalUtil.removeCsv(buf);
		// Only the first parsed item is kept; an empty item list makes get(0) throw
		// IndexOutOfBoundsException.
		mc.setDayItem(tempList.get(0));
		mc.setIcon(StringUtil.removeCsv(buf));
		mc.setRmbIcon(StringUtil.removeCsv(buf));
		return mc;
	}

}
