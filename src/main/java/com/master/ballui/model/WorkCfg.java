/*
 * Holds the work configuration: each row is an id and an int value parsed by fromString. init
 * copies the values of rows 1, 2 and 3 from CacheMgr.workCfgCache into the static fields, so it
 * must run after that cache is loaded.
 */
package com.master.ballui.model;

import com.master.ball.utils.StringUtil;
import com.master.ballui.cache.CacheMgr;

/**
 * 打工配置
 *
 */
public class WorkCfg {
	private static final int ID_MAX_WORK_TIMES = 1;
	private static final int ID_WORK_CD = 2;
	private static final int ID_CLEAR_CD_COST = 3;
	
	/**
	 * These static fields stay 0 until init has run.
	 */
	public static int maxWorkTimes;
	public static int time;
	public static int costCompletedImm;
	
	public static void init(){
		maxWorkTimes = CacheMgr.workCfgCache.getWorkCfg(ID_MAX_WORK_TIMES).getData();
		time = CacheMgr.workCfgCache.getWorkCfg(ID_WORK_CD).getData();
		costCompletedImm = CacheMgr.workCfgCache.getWorkCfg(ID_CLEAR_CD_COST).getData();
	}
	
	private int id;
	private int data;
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getData() {
		return data;
	}
	public void setData(int data) {
		this.data = data;
	}
	
	/**
	 * The row has two columns, id then data, both parsed as int.
	 */
	public static WorkCfg fromString(String line){
		WorkCfg wc = new WorkCfg();
		StringBuilder buf = new StringBuilder(line);
		wc.setId(Integer.parseInt(StringUtil.removeCsv(buf)));
		wc.setData(Integer.parseInt(StringUtil.removeCsv(buf)));
		return wc;
	}
}
