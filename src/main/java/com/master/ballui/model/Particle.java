package com.master.ballui.model;

/**
 * 粒子结构
 */
public class Particle {
	/**
	 * These are plain public fields with no accessors. All start at 0 or false, so a new particle
	 * is inactive.
	 */
	public float x; //X 位置
	public float y; //Y 位置
	public float z; //Z 位置
	public float xi; //X 移动方向
	public float yi; //Y 移动方向
	public float zi; //Z 移动方向
	public float xg; //X 重力
	public float yg; //Y 重力
	public float zg; //Z 重力
	public float r; //红色分量
	public float g; //绿色分量
	public float b; //蓝色分量
	public float live; //粒子生命
	public float fade; //衰减速度
	public boolean active;// 粒子有没有被激活
	
}
