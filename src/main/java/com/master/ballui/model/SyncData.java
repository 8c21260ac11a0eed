package com.master.ballui.model;

import java.util.List;

/**
 * 同步下来的一项数据及其操作
 */
public class SyncData<T> {
	private SyncCtrl ctrl;
	private T data;

	public void setCtrl(SyncCtrl ctrl) {
		this.ctrl = ctrl;
	}

	public T getData() {
		return data;
	}

	public void setData(T data) {
		this.data = data;
	}

	/**
	 * Applies the operation to list: add, delete, or replace the equal element (adding it when
	 * absent).
	 */
	public void updateList(List<T> list) {
		switch (ctrl.getOp()) {
		case SyncCtrl.DATA_CTRL_OP_ADD:
			list.add(data);
			break;
		case SyncCtrl.DATA_CTRL_OP_DEL:
			list.remove(data);
			break;
		case SyncCtrl.DATA_CTRL_OP_REP:
			int i = list.indexOf(data);
			if (i == -1) {
				list.add(data);
			} else {
				list.set(i, data);
			}
			break;
		default:
			break;
		}
	}
}
