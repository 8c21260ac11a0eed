/*
 * A free-stamina time window with an id, start hour, end hour and picture name. fromString fills
 * these from one CSV line in column order.
 */
package com.master.ballui.model;

import com.master.ball.utils.StringUtil;

/**
 * 免费体力时段，起止为小时
 */
public class FreePhysical {
	private int id;
	private int startTime;
	private int endTime;
	private String pic;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getStartTime() {
		return startTime;
	}

	public void setStartTime(int startTime) {
		this.startTime = startTime;
	}

	public int getEndTime() {
		return endTime;
	}

	public void setEndTime(int endTime) {
		this.endTime = endTime;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	// id,开始小时,结束小时,图片
	public static FreePhysical fromString(String csv) {
		FreePhysical fp = new FreePhysical();
		StringBuilder buf = new StringBuilder(csv);
		fp.setId(Integer.parseInt(StringUtil.removeCsv(buf)));
		// Hours are stored as plain ints; for example, a row "2,12,14,x" gives start 12 and end
		// 14. Nothing checks that start precedes end or stays within 0–23.
		fp.setStartTime(Integer.parseInt(StringUtil.removeCsv(buf)));
		fp.setEndTime(Integer.parseInt(StringUtil.removeCsv(buf)));
		fp.setPic(StringUtil.removeCsv(buf));
		return fp;
	}
}
