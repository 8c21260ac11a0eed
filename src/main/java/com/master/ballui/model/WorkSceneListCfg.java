/*
 * Describes one work scene by its id and image name; fromString fills both from a CSV row, reading
 * the id and then the image name from one shared buffer.
 */
package com.master.ballui.model;

import com.master.ball.utils.StringUtil;

/**
 * 打工场景
 */
public class WorkSceneListCfg {
	private int id;
	private String imgName;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getImgName() {
		return imgName;
	}

	public void setImgName(String imgName) {
		this.imgName = imgName;
	}

	// id,图片
	public static WorkSceneListCfg fromString(String csv) {
		WorkSceneListCfg w = new WorkSceneListCfg();
		StringBuilder buf = new StringBuilder(csv);
		// A first field that is not a whole number makes Integer.parseInt throw
		// NumberFormatException, so a bad row fails here.
		w.setId(Integer.parseInt(StringUtil.removeCsv(buf)));
		w.setImgName(StringUtil.removeCsv(buf));
		return w;
	}
}
