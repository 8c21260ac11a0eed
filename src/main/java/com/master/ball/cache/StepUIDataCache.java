/*
 * Loads step.csv through FileCache, parsing each row with StepUIData.fromString and keying it by
 * the parsed object's getId().
 */
package com.master.ball.cache;

import com.master.ball.model.StepUIData;

/**
 * 步骤界面数据缓存
 * 
 */
public class StepUIDataCache extends FileCache {
	private static final String FILE_NAME = "step.csv";

	@Override
	public Object fromString(String s) {
		return StepUIData.fromString(s);
	}

	@Override
	public Object getKey(Object o) {
		return ((StepUIData) o).getId();
	}

	@Override
	public String getName() {
		return FILE_NAME;
	}

}
