/*
 * Holds id/value rows of the poaching settings; init copies three of these values from the cache
 * into static fields.
 */
package com.master.ballui.model;

import com.master.ball.utils.StringUtil;
import com.master.ballui.cache.CacheMgr;

public class PoachingConfig {

	private static final short ID_SYSTEM_OPEN_LV=1;
	
	private static final short ID_WIN_CARD_MIN_RATIO=2;
	
	private static final short ID_WIN_CARD_MAX_RATIO=3;
	
	/**
	 * These fields stay 0 until init runs. PvpObject copies the two ratio fields once, so init
	 * must run before that class is first used.
	 */
	public static int SYSTEM_OPEN_LV;
	public static int MIN_RATIO;
	public static int MAX_RATIO;

	private short id;
	private int value;

	public short getId() {
		return id;
	}

	public void setId(short id) {
		this.id = id;
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}

	public static PoachingConfig fromString(String line) {
		PoachingConfig cc = new PoachingConfig();
		StringBuilder buf = new StringBuilder(line);

		cc.setId(Short.parseShort(StringUtil.removeCsv(buf)));
		cc.setValue(Integer.parseInt(StringUtil.removeCsv(buf)));

		return cc;
	}
	
	public static void init(){
		// Requires the cache to be loaded with ids 1, 2 and 3, since each lookup result is
		// dereferenced directly.
		SYSTEM_OPEN_LV=CacheMgr.poachingCfgCache.getPoachingConfigById(ID_SYSTEM_OPEN_LV).getValue();
		MIN_RATIO=CacheMgr.poachingCfgCache.getPoachingConfigById(ID_WIN_CARD_MIN_RATIO).getValue();
		MAX_RATIO=CacheMgr.poachingCfgCache.getPoachingConfigById(ID_WIN_CARD_MAX_RATIO).getValue();
	}
}
