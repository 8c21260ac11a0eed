/*
 * Holds one item's or fragment's data as plain fields with getters and setters, which subclasses
 * can reach through protected access. level starts at 1 and star at 0 until they are set, and
 * copyItem overwrites this object's fields from another item in one step.
 */
package com.master.ballui.model;

/**
 * 物品及碎片基类
 *
 */
public class ItemInfo {


	protected int id;//配置id
	protected int serial;//唯一id
	protected short mainType;//物品主类型
	protected short shuType;//子类型
	protected int exp;//经验
	protected short level=1;//level
	protected short star=0;//星级
	protected int conut;//个数
	protected String name;//物品 名字
	protected int starupSkill;//升星技能ID
	protected boolean isCanDecompose;
	
	protected int receiveTime;
	/**
	 * 以下是神卡的数据
	 */
	protected byte superStarLevel;
	/**
	 * Values for a super-star card; as a byte, superStarLevel can only hold -128 to 127.
	 */
	protected int superStarExp;
	
	
	

	
	public int getId()
	{
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getSerial()
	{
		return serial;
	}
	public void setSerial(int serial)
	{
		this.serial = serial;
	}

	public short getMainType() {
		return mainType;
	}
	public void setMainType(short mainType) {
		this.mainType = mainType;
	}
	public short getShuType() {
		return shuType;
	}
	public void setShuType(short shuType) {
		this.shuType = shuType;
	}
	public int getExp() {
		return exp;
	}
	public void setExp(int exp) {
		this.exp = exp;
	}
	public short getLevel() {
		return level;
	}
	public void setLevel(short level) {
		this.level = level;
	}
	public int getConut() {
		return conut;
	}
	public void setConut(int conut) {
		this.conut = conut;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	
	/**
	 * Raises level by one with no upper limit checked here; because level is a short, incrementing
	 * past 32767 wraps to -32768.
	 */
	public void levelIncrease(){
		level++;
	}
	public short getStar() {
		return star;
	}
	public void setStar(short star) {
		this.star = star;
	}
	public int getStarupSkill() {
		return starupSkill;
	}
	public void setStarupSkill(int starupSkill) {
		this.starupSkill = starupSkill;
	}

	public boolean isCanDecompose() {
		return isCanDecompose;
	}
	public void setCanDecompose(boolean isCanDecompose) {
		this.isCanDecompose = isCanDecompose;
	}
	
	public byte getSuperStarLevel() {
		return superStarLevel;
	}
	public void setSuperStarLevel(byte superStarLevel) {
		this.superStarLevel = superStarLevel;
	}
	public int getSuperStarExp() {
		return superStarExp;
	}
	public void setSuperStarExp(int superStarExp) {
		this.superStarExp = superStarExp;
	}
	
	
	public int getReceiveTime() {
		return receiveTime;
	}
	public void setReceiveTime(int receiveTime) {
		this.receiveTime = receiveTime;
	}
	
	public void copyFrom(Object another)
	{
		
	}
	
	/**
	 * Copies fields one at a time, so afterwards both objects report the same id, serial, types,
	 * exp, level, star, conut, name, skill, super-star values and receive time. isCanDecompose is
	 * not among them and keeps this object's own value. name ends up as the same String instance.
	 * A null another throws NullPointerException at the first getter.
	 */
	public void copyItem(ItemInfo another)
	{
		id = another.getId();
		serial = another.getSerial();
		
		mainType  = another.getMainType();
		shuType = another.getShuType();
		exp = another.getExp();
		level = another.getLevel();
		star = another.getStar();
		conut = another.getConut();
		name = another.getName();
		starupSkill = another.getStarupSkill();
		superStarLevel = another.getSuperStarLevel();
		superStarExp = another.getSuperStarExp();
		receiveTime = another.getReceiveTime();
	}
}
