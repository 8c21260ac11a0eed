/*
 * Holds one quest's configuration and builds it from a CSV row. fromString reads every column in a
 * fixed order from one shared buffer and fills the fields through their setters. The other members
 * are plain accessors, except isEvent, which turns the stored byte into a flag. QuestInfo wraps a
 * Quest, and QuestContent filters and groups the held quests by getType and getAscriptionId.
 */
package com.master.ballui.model;

import com.master.ball.utils.StringUtil;
import com.master.ballui.utils.GlobalUtil;

import java.util.List;

/**
 * 类Quest.java的实现描述：任务基础类
 * 
 */
public class Quest {

	//新手主线任务
	public static final byte QUEST_TYPE_MAIN = 1;
	//活动任务
	public static final byte QUEST_TYPE_EXT = 2;
	//关卡挑战任务
	public static final byte QUEST_TYPE_MAP = 3;

	private int id;
	//任务类型1新手2活动3关卡
	private byte type;
	//任务归属类型
	private byte ascriptionType;
	//任务指引id
	private int guideId;
	//任务归属id（章节或节）
	private int ascriptionId;
	//任务目标
	private List<ItemData> taskTarget;
	//任务描述
	private String desc;
	//指引文件
	private int dialogId;
	//领取奖励
	private List<ItemData> taskAward;
	//任务名称
	private String name;

	//任务打开条件 任务类型（1新手任务2活动任务3关卡挑战） 任务完成id
	private List<ItemData> tasksOpen;
	//任务触发事件 配置1，触发创建任务 配置0，不触发创建任务
	private byte event;
	//领取方式
	private byte isReceive;


	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public byte getType() {
		return type;
	}
	public void setType(byte type) {
		this.type = type;
	}

	public byte getAscriptionType() {
		return ascriptionType;
	}
	public void setAscriptionType(byte ascriptionType) {
		this.ascriptionType = ascriptionType;
	}
	public int getGuideId() {
		return guideId;
	}
	public void setGuideId(int guideId) {
		this.guideId = guideId;
	}
	public int getAscriptionId() {
		return ascriptionId;
	}
	public void setAscriptionId(int ascriptionId) {
		this.ascriptionId = ascriptionId;
	}
	public List<ItemData> getTaskTarget() {
		return taskTarget;
	}
	public void setTaskTarget(List<ItemData> taskTarget) {
		this.taskTarget = taskTarget;
	}
	public List<ItemData> getTaskAward() {
		return taskAward;
	}
	public void setTaskAward(List<ItemData> taskAward) {
		this.taskAward = taskAward;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getDesc() {
		return desc;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}

	public List<ItemData> getTasksOpen() {
		return tasksOpen;
	}
	public void setTasksOpen(List<ItemData> tasksOpen) {
		this.tasksOpen = tasksOpen;
	}
	/**
	 * True only when the event byte is exactly 1; 0 and every other value give false.
	 */
	public boolean isEvent() {
		return event == 1;
	}
	public void setEvent(byte event) {
		this.event = event;
	}

	public byte getIsReceive() {
		return isReceive;
	}
	public void setIsReceive(byte isReceive) {
		this.isReceive = isReceive;
	}

	public int getDialogId() {
		return dialogId;
	}

	public void setDialogId(int dialogId) {
		this.dialogId = dialogId;
	}

	/**
	 * Filled from the last column of the row by fromString.
	 */
	private short goId;//去往id

	public short getGoId() {
		return goId;
	}

	public void setGoId(short goId) {
		this.goId = goId;
	}

	/**
	 * Each removeCsv call takes the next column from buf, so the setter calls must stay in the
	 * row's column order: name, id, type, ascriptionType, guideId, ascriptionId, desc, targets,
	 * awards, open conditions, dialogId, event, isReceive, goId. A numeric column that does not
	 * parse throws NumberFormatException and no Quest is returned. So does a byte or short column
	 * outside its range, for example 200 for a byte.
	 */
	public static Quest fromString(String csv) {
		Quest q = new Quest();
		StringBuilder buf = new StringBuilder(csv);
		q.setName(StringUtil.removeCsv(buf));//任务名称
		q.setId(Integer.valueOf(StringUtil.removeCsv(buf)));//任务id
		q.setType(Byte.valueOf(StringUtil.removeCsv(buf)));//任务类型1新手2活动3关卡
		q.setAscriptionType(Byte.valueOf(StringUtil.removeCsv(buf)));//任务归属类型
		q.setGuideId(Integer.valueOf(StringUtil.removeCsv(buf)));//任务指引id
		q.setAscriptionId(Integer.valueOf(StringUtil.removeCsv(buf)));//任务归属id（章节或节）
		q.setDesc(StringUtil.removeCsv(buf));//任务描述
		// Targets are read with removeCsvBy_, while awards and open conditions are read with
		// removeCsv, so the target column goes through a different GlobalUtil routine than the
		// next two.
		q.setTaskTarget(GlobalUtil.removeCsvBy_(buf));//任务目标
		q.setTaskAward(GlobalUtil.removeCsv(buf));//领取奖励
		q.setTasksOpen(GlobalUtil.removeCsv(buf));//任务打开条件
		q.setDialogId(Integer.valueOf(StringUtil.removeCsv(buf)));
		q.setEvent(Byte.valueOf(StringUtil.removeCsv(buf)));//任务触发事件
		q.setIsReceive(Byte.valueOf(StringUtil.removeCsv(buf)));//领取方式
		q.setGoId(Short.parseShort(StringUtil.removeCsv(buf)));
		return q;
	}

}
