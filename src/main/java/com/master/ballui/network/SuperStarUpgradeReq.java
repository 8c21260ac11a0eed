/*
 * Request for command 737 that writes userId, serial, the list's count and then each serial in the
 * list as a 4-byte int.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseReq;
import com.master.ball.utils.BytesUtil;

import java.io.OutputStream;
import java.util.List;

public class SuperStarUpgradeReq extends BaseReq {
	private int userId;
	private List<Integer> serialList;
	private int serial;

	public SuperStarUpgradeReq(int userId, int serial,List<Integer> serialList) {
		super();
		this.userId = userId;
		this.serialList = serialList;
		this.serial = serial;
		
	}

	@Override
	protected short cmd() {
		return (short) 737;
	}

	@Override
	protected void toBytes(OutputStream os) {
		BytesUtil.putInt(os, userId);
		BytesUtil.putInt(os, serial);
		
		BytesUtil.putInt(os, serialList.size());
		for (int serial : serialList) {
			BytesUtil.putInt(os, serial);
		}
	}

	@Override
	protected short size() {
		// The three leading ints take 12 bytes and each list entry adds 4, so a list of 3 serials
		// gives 24.
		return (short) (12 + serialList.size() * 4);
	}

}
