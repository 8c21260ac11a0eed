package com.master.ballui.model;

import com.master.ball.utils.StringUtil;

/**
 * 任务对话信息
 */
public class Dialogue {

	private int questId;
	private byte type;
	private short serial;
	private byte target;
	private String name;
	private String img;
	private String dialogue;
	private String desc;
	/**
	 * 获取questId
	 * @return the questId
	 */
	public int getQuestId() {
		return questId;
	}
	/**
	 * 设置questId
	 * @param questId the questId to set
	 */
	public void setQuestId(int questId) {
		this.questId = questId;
	}
	/**
	 * 获取type
	 * @return the type
	 */
	public byte getType() {
		return type;
	}
	/**
	 * 设置type
	 * @param type the type to set
	 */
	public void setType(byte type) {
		this.type = type;
	}
	/**
	 * 获取serial
	 * @return the serial
	 */
	public short getSerial() {
		return serial;
	}
	/**
	 * 设置serial
	 * @param serial the serial to set
	 */
	public void setSerial(short serial) {
		this.serial = serial;
	}
	
	/**
	 * 获取target
	 * @return the target
	 */
	public byte getTarget() {
		return target;
	}
	/**
	 * 设置target
	 * @param target the target to set
	 */
	public void setTarget(byte target) {
		this.target = target;
	}
	/**
	 * 获取name
	 * @return the name
	 */
	public String getName() {
		return name;
	}
	/**
	 * 设置name
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * 获取img
	 * @return the img
	 */
	public String getImg() {
		return img;
	}
	/**
	 * 设置img
	 * @param img the img to set
	 */
	public void setImg(String img) {
		this.img = img;
	}
	/**
	 * 获取dialogue
	 * @return the dialogue
	 */
	public String getDialogue() {
		return dialogue;
	}
	/**
	 * 设置dialogue
	 * @param dialogue the dialogue to set
	 */
	public void setDialogue(String dialogue) {
		this.dialogue = dialogue;
	}
	/**
	 * 获取desc
	 * @return the desc
	 */
	public String getDesc() {
		return desc;
	}
	/**
	 * 设置desc
	 * @param desc the desc to set
	 */
	public void setDesc(String desc) {
		this.desc = desc;
	}
	
	/**
	 * The description is the first column even though it is declared last. Each removeCsv call
	 * takes the next column, so these lines must stay in column order.
	 */
	public static Dialogue fromString(String source){
		Dialogue d = new Dialogue();
		StringBuilder buf = new StringBuilder(source);
		d.setDesc(StringUtil.removeCsv(buf));
		d.setQuestId(Integer.valueOf(StringUtil.removeCsv(buf)));
		// Type and target are bytes. Values outside -128..127 throw NumberFormatException, and so
		// does any non-numeric text in the numeric columns.
		d.setType(Byte.valueOf(StringUtil.removeCsv(buf)));
		d.setSerial(Short.valueOf(StringUtil.removeCsv(buf)));
		d.setTarget(Byte.valueOf(StringUtil.removeCsv(buf)));
		d.setName(StringUtil.removeCsv(buf));
		d.setImg(StringUtil.removeCsv(buf));
		d.setDialogue(StringUtil.removeCsv(buf));
		return d;
	}
	
	
}
