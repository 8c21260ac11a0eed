/*
 * Counts how often the pill was used; setting a use time that is not today resets the count to
 * zero.
 */
package com.master.ballui.model;

import com.master.ball.utils.DateUtil;

/**
 * 体力丸是否使用完
 * 
 * 
 */
public class UsePhysicalPill {
	// 已使用次数
	private int alreadyUseNum;
	// 使用时间
	private long useTime;

	public int getAlreadyUseNum() {
		return alreadyUseNum;
	}

	public void setAlreadyUseNum(int alreadyUseNum) {
		this.alreadyUseNum = alreadyUseNum;
	}

	public long getUseTime() {
		return useTime;
	}

	public void setUseTime(long useTime) {
		this.useTime = useTime;
		// 判断是否换天
		if (!DateUtil.isToday(useTime)) {
			alreadyUseNum = 0;
		}
	}

}
