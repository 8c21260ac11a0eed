/*
 * Holds the material items needed for one star level, parsed from a CSV row whose first field is
 * the level and whose next part is the item list.
 */
package com.master.ballui.model;

import com.master.ball.utils.StringUtil;
import com.master.ballui.utils.GlobalUtil;

import java.util.List;

/*{
	星级,
	所需材料列表
}*/
public class StarAdvance {
	private short starLevel;
	private List<ItemData> materialList;

	public short getStarLevel() {
		return starLevel;
	}

	public void setStarLevel(short starLevel) {
		this.starLevel = starLevel;
	}

	public List<ItemData> getMaterialList() {
		return materialList;
	}

	public void setMaterialList(List<ItemData> materialList) {
		this.materialList = materialList;
	}

	public static StarAdvance fromString(String source) {
		StringBuilder buf = new StringBuilder(source);
		StarAdvance sa = new StarAdvance();
		// The level must parse as a short (-32768 to 32767) or NumberFormatException is thrown;
		// GlobalUtil.removeCsv then reads the material list.
		sa.setStarLevel(Short.parseShort(StringUtil.removeCsv(buf)));
		sa.setMaterialList(GlobalUtil.removeCsv(buf));
		return sa;
	}
}
