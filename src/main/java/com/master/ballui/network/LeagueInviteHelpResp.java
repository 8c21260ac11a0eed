/*
 * Decodes the 0x651 reply into Account.team: an optional helper item, a counted list of equipment
 * items and, for a player helper, a trailing attack/defense range. Each read advances offset, so
 * the order here must match the server's layout byte for byte. The invite time is stamped with
 * Config.serverTime() after decoding.
 */
package com.master.ballui.network;

import com.master.ball.config.Config;
import com.master.ball.exception.GameException;
import com.master.ball.network.message.BaseResp;
import com.master.ball.thread.CallBackParam;
import com.master.ball.utils.BytesUtil;
import com.master.ballui.cache.CacheMgr;
import com.master.ballui.model.Account;
import com.master.ballui.model.AttackDefenseScope;
import com.master.ballui.model.BackpackItem;
import com.master.ballui.model.Decoder;
import com.master.ballui.model.Player;

import java.util.ArrayList;

public class LeagueInviteHelpResp extends BaseResp {

	public LeagueInviteHelpResp(CallBackParam call) {
		super(call);
	}

	@Override
	public void fromBytes(byte[] bytes, int offset) {
		BackpackItem outPlayer = new BackpackItem();
		offset = Decoder.decodeItem(outPlayer, bytes, offset);
		// A NULL-type item leaves the team's out-help player unchanged. Otherwise the player data
		// is copied in from CacheMgr.playerCache, looked up by the item's id.
		if(outPlayer.getType() != BackpackItem.TYPE.NULL) {
			Player player = CacheMgr.playerCache.getProperty(outPlayer.getId());
			outPlayer.getItemInfo().copyFrom(player);
			Account.team.setOutHelpPlayer(outPlayer);
		}
		// An int count precedes the equipment items. A count of 0 gives an empty list, which still
		// replaces the team's equipment.
		int lens = BytesUtil.getInt(bytes, offset);
		offset += 4;
		ArrayList<BackpackItem> outEquipList = new ArrayList<BackpackItem>();
		for (int j = 0; j < lens; j++) {
			BackpackItem eqItem = new BackpackItem();
			offset = Decoder.decodeItem(eqItem, bytes, offset);
			outEquipList.add(eqItem);
		}
		// A fill failure is only printed, and the list is stored on the team anyway.
		try {
			CacheMgr.fillBackpack(outEquipList);
		} catch (GameException e) {
			e.printStackTrace();
		}
		Account.team.setOutHelpEquip(outEquipList);
		
		// The four ints (16 bytes) follow only for PLAYER items with item info; for other item
		// types they are not read.
		if(outPlayer.getType() == BackpackItem.TYPE.PLAYER && outPlayer.getItemInfo() != null) {
			Player player = (Player) outPlayer.getItemInfo();
			
			AttackDefenseScope ad = new AttackDefenseScope();
			ad.setAttackMax(BytesUtil.getInt(bytes, offset));
			offset += 4;
			ad.setAttackMin(BytesUtil.getInt(bytes, offset));
			offset += 4;
			ad.setDefenseMax(BytesUtil.getInt(bytes, offset));
			offset += 4;
			ad.setDefenseMin(BytesUtil.getInt(bytes, offset));
			offset += 4;
			
			player.setAdScope(ad);
		}
		
		Account.team.setInviteTime(Config.serverTime());
	}

	@Override
	public short getCMD() {
		return 0x651;
	}

}
