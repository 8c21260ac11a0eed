/*
 * Holds one world boss configuration record and builds it from a single delimited text line.
 * fromString is the only code that fills every field. The setters and getters just store and
 * return values, with no checks on ranges or on CDMin versus CDMax.
 */
package com.master.ballui.model;

import com.master.ball.utils.StringUtil;
import com.master.ballui.utils.GlobalUtil;

/*
 * 世界Boss参数
 */
public class WorldBossPara {
    // ID
    private int id;
    // 开放等级
    private short openLevel;
    // 开启时间起点
    private String[] beginTime;
    // 开启时间终点
    private String[] endTime;
    // 双倍荣耀消耗
    private ItemData doubleGloryCost;
    // CD清除消耗
    private ItemData CDClearCost;
    // CD换算基本系数
    private int CDMin;
    // CD换算最大值
    private int CDMax;
    // boss血量
    private int bossHp;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public short getOpenLevel() {
        return openLevel;
    }

    public void setOpenLevel(short openLevel) {
        this.openLevel = openLevel;
    }

    public String[] getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String[] beginTime) {
        this.beginTime = beginTime;
    }

    public String[] getEndTime() {
        return endTime;
    }

    public void setEndTime(String[] endTime) {
        this.endTime = endTime;
    }

    public ItemData getDoubleGloryCost() {
        return doubleGloryCost;
    }

    public void setDoubleGloryCost(ItemData doubleGloryCost) {
        this.doubleGloryCost = doubleGloryCost;
    }

    public ItemData getCDClearCost() {
        return CDClearCost;
    }

    public void setCDClearCost(ItemData cDClearCost) {
        CDClearCost = cDClearCost;
    }

    public int getBossHp() {
        return bossHp;
    }

    public void setBossHp(int bossHp) {
        this.bossHp = bossHp;
    }

    public int getCDMin() {
        return CDMin;
    }

    public void setCDMin(int cDMin) {
        CDMin = cDMin;
    }

    public int getCDMax() {
        return CDMax;
    }

    public void setCDMax(int cDMax) {
        CDMax = cDMax;
    }

    /**
     * Fields are read in a fixed order: id, open level, begin times, end times, double glory cost,
     * CD clear cost, CDMin, CDMax, boss HP. Each call on the shared builder sb takes the next
     * field, so moving one of these lines shifts every later field.
     */
    public static WorldBossPara fromString(String string) {
        StringBuilder sb = new StringBuilder(string);
        WorldBossPara data = new WorldBossPara();
        // Integer.parseInt and Short.parseShort throw NumberFormatException on a non-numeric
        // field, and Short.parseShort also rejects open levels above 32767.
        data.setId(Integer.parseInt(StringUtil.removeCsv(sb)));
        data.setOpenLevel(Short.parseShort(StringUtil.removeCsv(sb)));
        data.setBeginTime(StringUtil.removeCsvStringAry_(sb));
        data.setEndTime(StringUtil.removeCsvStringAry_(sb));
        // Only the first parsed item is kept; if the parsed list is empty, get(0) throws
        // IndexOutOfBoundsException.
        data.setDoubleGloryCost(GlobalUtil.removeCsv(sb).get(0));
        data.setCDClearCost(GlobalUtil.removeCsv(sb).get(0));
        data.setCDMin(Integer.parseInt(StringUtil.removeCsv(sb)));
        data.setCDMax(Integer.parseInt(StringUtil.removeCsv(sb)));
        data.setBossHp(Integer.parseInt(StringUtil.removeCsv(sb)));
        return data;
    }
}
