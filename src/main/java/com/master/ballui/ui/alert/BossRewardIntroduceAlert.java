/*
 * Shows a popup listing the world-boss reward entries from CacheMgr.worldBossRewardCache. The list
 * is filled once in the constructor, so each later open shows that same content without reading
 * the cache again.
 */
package com.master.ballui.ui.alert;

import android.view.View;
import android.widget.ListView;

import com.master.ball.ui.alert.Alert;
import com.master.ballui.R;
import com.master.ballui.cache.CacheMgr;
import com.master.ballui.ui.adapter.WorldBossRewardAdapter;

public class BossRewardIntroduceAlert extends Alert {

	private View window = controller.inflate(R.layout.worldboss_reward_introduce);
	private ListView lvRewards;
	private WorldBossRewardAdapter adapter;
	public BossRewardIntroduceAlert() {
		// Sets the background alpha to 150 out of 255, so the black layer is only partly opaque.
		window.findViewById(R.id.tran_black_bg).getBackground().setAlpha(150);
		lvRewards = (ListView) window.findViewById(R.id.reward_list);
		adapter = new WorldBossRewardAdapter();
		adapter.setContent(CacheMgr.worldBossRewardCache.getAllItem());
		lvRewards.setAdapter(adapter);
	}
	
	@Override
	protected int closeBt() {
		return R.id.clostAlert;
	}

	public void open() {
		show(window);
	}

}
