/*
 * Parses one work-scene row: a short id, a float cffcnt, a cost and an image name, read in that
 * order from a shared StringBuilder. The constants name scene ids 0, 1 and 2.
 */
package com.master.ballui.model;

import com.master.ball.utils.StringUtil;
import com.master.ballui.utils.GlobalUtil;

/**
 * 打工场景的配置
 *
 */
public class WorkSceneCfg {
	public static final short SCENE_ID_FIRST = 0;
	public static final short SCENE_ID_SECOND = 1;
	public static final short SCENE_ID_THIRD = 2;
	
	private short id;
	private float cffcnt;
	private ItemData cost;
	private String imgName;
	
	public short getId() {
		return id;
	}
	public void setId(short id) {
		this.id = id;
	}
	public float getCffcnt() {
		return cffcnt;
	}
	public void setCffcnt(float cffcnt) {
		this.cffcnt = cffcnt;
	}
	public ItemData getCost() {
		return cost;
	}
	public void setCost(ItemData cost) {
		this.cost = cost;
	}
	public String getImgName() {
		return imgName;
	}
	public void setImgName(String imgName) {
		this.imgName = imgName;
	}
	
	public static WorkSceneCfg fromString(String line){
		WorkSceneCfg wsc = new WorkSceneCfg();
		StringBuilder buf = new StringBuilder(line);
		wsc.setId(Short.parseShort(StringUtil.removeCsv(buf)));
		wsc.setCffcnt(Float.parseFloat(StringUtil.removeCsv(buf)));
		// The cost column is parsed into a list, and only its first ItemData is kept; an empty
		// result would throw on get(0).
		wsc.setCost(GlobalUtil.removeCsv(buf).get(0));
		wsc.setImgName(StringUtil.removeCsv(buf));
		return wsc;
	}
}
