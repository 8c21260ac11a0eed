/*
 * Upgrade request 716. It sends the user id, then the serial of the card being upgraded, then a
 * count-prefixed list of the serials of the cards to consume.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseReq;
import com.master.ball.utils.BytesUtil;

import java.io.OutputStream;
import java.util.List;

/**
 * 升级卡
 *
 *player_id          int             4           玩家id
 *serial              int             4          上阵位置序号
 *list                 array                      用于吞噬的卡列表
 *     equip_serial     int           4          卡上阵位置序号
 *
 */
public class PlayerUpgradeReq extends BaseReq {
	private int userId;
	private List<Integer> serialList;
	private int serial;
	
	/**
	 * 
	 * @param serial 卡上阵位置序号
	 * @param serialList    用于吞噬的卡列表
	 */
	public PlayerUpgradeReq(int userId,  int serial,
			List<Integer> serialList) {
		this.userId = userId;
		this.serialList = serialList;
		this.serial = serial;

	}

	@Override
	protected short cmd() {
		return 716;
	}

	@Override
	protected void toBytes(OutputStream out) {
		BytesUtil.putInt(out, userId);
		BytesUtil.putInt(out, serial);
		// The count is written before the entries so the receiver knows how many ints follow.
		BytesUtil.putInt(out, serialList.size());
		for (Integer serial : serialList) {
			BytesUtil.putInt(out, serial);
		}
	}

	@Override
	protected short size() {
		// Three fixed ints take 12 bytes, and each list entry adds 4; for example, two cards give
		// 2×4+12 = 20.
		return (short) (serialList.size() * 4 + 12);
	}

}
