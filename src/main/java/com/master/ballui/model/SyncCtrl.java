/*
 * Holds a single byte op code whose values are given by the four constants, 0 through 3.
 */
package com.master.ballui.model;

public class SyncCtrl {
	public static final byte DATA_CTRL_OP_NONE = 0;// 无变化
	public static final byte DATA_CTRL_OP_ADD = 1;// 添加
	public static final byte DATA_CTRL_OP_DEL = 2;// 删除
	public static final byte DATA_CTRL_OP_REP = 3;// 替换

	private byte op;

	public byte getOp() {
		return op;
	}

	public void setOp(byte op) {
		this.op = op;
	}
}
