/*
 * Shows the level rank rewards in a list whose content is taken from the cache and attached once,
 * when the alert is built; open only displays it.
 */
package com.master.ballui.ui.alert;

import android.view.View;
import android.widget.ListView;

import com.master.ball.ui.alert.Alert;
import com.master.ball.utils.ViewUtil;
import com.master.ballui.R;
import com.master.ballui.cache.CacheMgr;
import com.master.ballui.ui.adapter.RankRewardsAdapter;

public class RankRewardsAlert extends Alert {

	private View window;
	private ListView listView;
	private RankRewardsAdapter adapter;
	
	/**
	 * 初始化界面
	 */
	public RankRewardsAlert(){
		window = controller.inflate(R.layout.rank_layout_rewards);
		// Swaps the title image for the level rank title.
		ViewUtil.setBackground(window, R.id.alert_title, R.drawable.title_level_rank);
		
		listView = (ListView) window.findViewById(R.id.listView);
		
		adapter = new RankRewardsAdapter();
		
		// The adapter gets its content before it is attached to the list view.
		adapter.setContent(CacheMgr.levelRankRewardCache.getAllRewards());
		listView.setAdapter(adapter);
	}
	
	public void open(){
		show(window);
	}
	
	@Override
	protected int closeBt() {
		return R.id.clostAlert;
	}

}
