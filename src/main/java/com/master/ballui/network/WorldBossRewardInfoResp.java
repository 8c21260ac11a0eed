/*
 * Decodes the reply to command 0x58a into two caller-supplied lists: rank entries first, then
 * rewards. Both lists are added to and never cleared here.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseResp;
import com.master.ball.thread.CallBackParam;
import com.master.ball.utils.BytesUtil;
import com.master.ballui.model.Decoder;
import com.master.ballui.model.ItemData;
import com.master.ballui.model.WorldBossRankItem;

import java.util.List;

public class WorldBossRewardInfoResp extends BaseResp {

	List<WorldBossRankItem> worldBossRankList;
	List<ItemData> rewardList;
	
	public WorldBossRewardInfoResp(List<WorldBossRankItem> worldBossRankList, List<ItemData> rewardList,
			CallBackParam callback) {
		super(callback);
		this.worldBossRankList = worldBossRankList;
		this.rewardList = rewardList;
	}

	@Override
	public short getCMD() {
		return 0x58a;
	}

	@Override
	public void fromBytes(byte[] bytes, int position) {
		int offset = position;
		// decodeWordBossRankInfo returns the offset just past the rank data, which is where the
		// reward count begins.
		offset = Decoder.decodeWordBossRankInfo(bytes, offset, worldBossRankList);
		int rewardCnt = BytesUtil.getInt(bytes, offset);
		offset+=4;
		// Each decodeAward call returns the next offset, so the awards are read back to back. A
		// count of 0 adds nothing.
		for(int i=0; i<rewardCnt; i++) {
			ItemData item = new ItemData();
			offset = Decoder.decodeAward(item, bytes, offset);
			rewardList.add(item);
		}
	}

}
