package com.master.ballui.model;

import com.master.ball.utils.StringUtil;
import com.master.ballui.utils.GlobalUtil;

/**
 * 日常任务比率实体
 */
public class DailyTaskRatio {

	/**
	 * These keys equal the row ids. Note that refresh cost is 3 and immediate-finish cost is 4.
	 */
	public static final short KEY_FREE_TIMES = 1;
	
	public static final short KEY_MAX_COUNT = 2;
	
	public static final short KEY_IMMEDIATELY_COST = 4;
	
	public static final short KEY_REFRESH_COST = 3;
	
	public static final short KEY_ROUND1_SCORE = 5;
	
	public static final short KEY_ROUND2_SCORE = 6;
	
	public static final short KEY_ROUND3_SCORE = 7;
	
	public static final short KEY_ROUND4_SCORE = 8;
	
	public static final short KEY_OPEN_LEVEL = 9;
	
	private short id;
	
	/**
	 * 比率: 每日免费次数
		每日最大次数
		刷新消耗参数(ItemData)
		立即完成消耗参数(ItemData)
		第一环最低积分
		第二环最低积分
		第三环最低积分
		第四环最低积分
		功能开放等级
	 */
	private Object ratio;

	/**
	 * 获取id
	 * @return the id
	 */
	public short getId() {
		return id;
	}

	/**
	 * 设置id
	 * @param id the id to set
	 */
	public void setId(short id) {
		this.id = id;
	}

	/**
	 * 获取ratio
	 * @return the ratio
	 */
	public Object getRatio() {
		return ratio;
	}

	/**
	 * 设置ratio
	 * @param ratio the ratio to set
	 */
	public void setRatio(Object ratio) {
		this.ratio = ratio;
	}
	
	public static DailyTaskRatio fromString(String csv){
		StringBuilder buf = new StringBuilder(csv);
		DailyTaskRatio dtr = new DailyTaskRatio();
		dtr.setId(Short.parseShort(StringUtil.removeCsv(buf)));
		// Ids 3 to 8 (both costs and the four round scores) are stored as an ItemData, keeping the
		// first entry only. Every other id is stored as an Integer. Callers must cast getRatio()
		// according to the id.
		if (dtr.getId() >= KEY_REFRESH_COST && dtr.getId() <= KEY_ROUND4_SCORE) {
			dtr.setRatio(GlobalUtil.removeCsv(buf).get(0));
		} else {
			dtr.setRatio(Integer.parseInt(StringUtil.removeCsv(buf)));
		}
		return dtr;
	}
	
}
