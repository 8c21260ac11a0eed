/*
 * Decodes the reply to command 0x585 straight into the WorldBossFightInfo the caller passed in,
 * and reuses that object's rank list instead of replacing it.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseResp;
import com.master.ball.thread.CallBackParam;
import com.master.ball.utils.BytesUtil;
import com.master.ballui.model.Decoder;
import com.master.ballui.model.WorldBossFightInfo;
import com.master.ballui.model.WorldBossRankItem;

import java.util.ArrayList;
import java.util.List;

public class WorldBossFightInfoResp extends BaseResp {

	private WorldBossFightInfo wbFightInfo;
	
	public WorldBossFightInfoResp(WorldBossFightInfo wbFightInfo, CallBackParam callback) {
		super(callback);
		this.wbFightInfo = wbFightInfo;
	}

	@Override
	public void fromBytes(byte[] bytes, int position) {
		// Boss id, hurt count and cd time are ints at offsets +0, +4 and +8. The name length
		// follows at +12.
		int offset = position;
		wbFightInfo.setBossId(BytesUtil.getInt(bytes, offset));
		offset += 4;
		wbFightInfo.setBeHertTimes(BytesUtil.getInt(bytes, offset));
		offset += 4;
		wbFightInfo.setCdTime(BytesUtil.getInt(bytes, offset));
		offset += 4;
		int len = BytesUtil.getInt(bytes, offset);
		offset += 4;
		// A zero length skips the name and leaves any earlier boss name in place. With length 0
		// the rank data starts at position + 16; with length 6 it starts at position + 22.
		if(0 != len) {
			wbFightInfo.setBossName(BytesUtil.getString(bytes, offset, len));
			offset += len;
		}
		
		// Creates and stores a list if none exists, otherwise clears the old entries, so the
		// decoded ranks never pile onto a previous reply.
		List<WorldBossRankItem> list = wbFightInfo.getWorldBossRankList();
		if(null==list) {
			list = new ArrayList<WorldBossRankItem>();
			wbFightInfo.setWorldBossRankList(list);
		} else {
			list.clear();
		}
		Decoder.decodeWordBossRankInfo(bytes, offset, list);
	}

	@Override
	public short getCMD() {
		return 0x585;
	}
}
