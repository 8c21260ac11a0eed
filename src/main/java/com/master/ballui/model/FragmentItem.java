/*
 * A fragment-combination entry: id, title, icon, required fragment and description. fromString
 * reads them from one CSV line in column order, with the required fragment parsed into an ItemData
 * by GlobalUtil.removeCsv.
 */
package com.master.ballui.model;

import com.master.ball.utils.StringUtil;
import com.master.ballui.utils.GlobalUtil;

/**
 * 碎片合成项
 */
public class FragmentItem {
	private int id;
	private String title;
	private String icon;
	// 所需碎片：type1碎片类型，type2碎片id，type3数量
	private ItemData material;
	private String description;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public ItemData getMaterial() {
		return material;
	}

	public void setMaterial(ItemData material) {
		this.material = material;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	// id,名称,图标,所需碎片,描述
	public static FragmentItem fromString(String csv) {
		FragmentItem f = new FragmentItem();
		StringBuilder buf = new StringBuilder(csv);
		f.setId(Integer.parseInt(StringUtil.removeCsv(buf)));
		f.setTitle(StringUtil.removeCsv(buf));
		f.setIcon(StringUtil.removeCsv(buf));
		// Only the first parsed item is kept as the material, and get(0) throws
		// IndexOutOfBoundsException if that column yields no items. The description is read after
		// this column.
		f.setMaterial(GlobalUtil.removeCsv(buf).get(0));
		f.setDescription(StringUtil.removeCsv(buf));
		return f;
	}
}
