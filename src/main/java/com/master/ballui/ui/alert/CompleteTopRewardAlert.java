/*
 * Full-screen popup with two tabs over one shared content area, showing reward tables from cached
 * configs. The rule tab lists top-reward configs, each resolved to a gift package through
 * giftPackageCfgCache. The reward tab lists ranking gifts resolved through aarCache. select
 * records the tab, restyles the tab buttons and rebuilds the content, and onClick calls select
 * only when a different tab is tapped. Both lists are read from the caches once, in the
 * constructor.
 */
package com.master.ballui.ui.alert;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.master.ball.ui.alert.Alert;
import com.master.ball.utils.StringUtil;
import com.master.ball.utils.ViewUtil;
import com.master.ballui.R;
import com.master.ballui.cache.CacheMgr;
import com.master.ballui.model.Account;
import com.master.ballui.model.GiftPackageCfg;
import com.master.ballui.model.ItemData;
import com.master.ballui.model.RankingGift;
import com.master.ballui.model.TopRewardCfg;

import java.util.List;

/**
 * 完美排行榜
 *
 */
public final class CompleteTopRewardAlert extends Alert implements View.OnClickListener {

	// 选项卡的背景
	private int[] tabBg = { R.drawable.tab_nor, R.drawable.tab_foc };
	// 未选中状态下的文字
	private int[] tabTxtNor = { R.drawable.tab_rule_nor, R.drawable.tab_reward_nor };
	// 选中状态下的文字
	private int[] tabTxtFoc = { R.drawable.tab_rule_press, R.drawable.tab_reward_press };

	// 当前显示的窗口
	private int index = INDEX_RULE;

	// 标签页
	private ImageButton[] tabs;

	private static final int INDEX_RULE = 0;
	private static final int INDEX_REWARD = 1;

	private View window = controller.inflate(R.layout.alert_complete_reward);

	private LinearLayout content;
	private TextView tvTop;
	private List<TopRewardCfg> topRewList;
	private List<RankingGift> giftList;

	public CompleteTopRewardAlert() {
		ViewUtil.setText(window, R.id.alert_title,
				StringUtil.getResString(R.string.reward_rule));
		content = (LinearLayout) window.findViewById(R.id.content);
		tvTop = (TextView) window.findViewById(R.id.tvTop);

		tabs = new ImageButton[2];
		tabs[INDEX_RULE] = (ImageButton) window.findViewById(R.id.tabRule);
		tabs[INDEX_REWARD] = (ImageButton) window.findViewById(R.id.tabActi);
		tabs[INDEX_RULE].setOnClickListener(this);
		tabs[INDEX_REWARD].setOnClickListener(this);

		topRewList = CacheMgr.topRewardCfgCache.getAllList();
		giftList = CacheMgr.rankingGiftCache.getAllList();
	}

	/**
	 * The current arena rank replaces the "[xxx]" placeholder in the header text.
	 */
	public void open() {
		ViewUtil.setText(
				tvTop,
				StringUtil.getResString(R.string.current_top).replace("[xxx]",
						new StringBuilder(String.valueOf(Account.arenaData.getCurRank())).toString()));
		// Re-rendering on every open also refreshes the content of the tab that was already
		// selected.
		select(index);
		show(window);
	}

	@Override
	protected boolean fullScreen() {
		return true;
	}

	private void select(int index) {
		this.index = index;
		ViewUtil.selectTab(tabs, index, tabBg, tabTxtNor, tabTxtFoc);
		switch (index) {
		case INDEX_RULE:
			addReward();
			break;
		case INDEX_REWARD:
			addReward2();
		default:
			break;
		}

	}

	/**
	 * A null rule list leaves the content untouched. Otherwise the content is cleared and one row
	 * is added per config, each listing every reward in its gift package.
	 */
	private void addReward() {
		if (topRewList != null) {
			content.removeAllViews();
			for (int i = 0; i < topRewList.size(); i++) {
				TopRewardCfg trc = topRewList.get(i);
				GiftPackageCfg gift = CacheMgr.giftPackageCfgCache
						.getCfg(trc.getGiftId());

				View v = controller.inflate(R.layout.alert_complete_reward_item);
				TextView tvRank = (TextView) v.findViewById(R.id.tvRank);
				TextView giftName = (TextView) v.findViewById(R.id.rewName);
				LinearLayout rewLayout = (LinearLayout) v
						.findViewById(R.id.rewItemContent);
				// A range is shown only when end is greater than begin: begin 4 with end 10 gives
				// "4-10", while begin 1 with end 1 gives just "1".
				if (trc.getEnd() > trc.getBegin()) {
					ViewUtil.setText(
							tvRank,
							StringUtil
									.getResString(R.string.top_text)
									.replace(
											"[xxx]",
											new StringBuilder(String.valueOf(trc.getBegin()))
													.append("-").append(trc.getEnd()).toString()));
				} else {
					ViewUtil.setText(
							tvRank,
							StringUtil
									.getResString(R.string.top_text)
									.replace(
											"[xxx]",
											new StringBuilder(String.valueOf(trc.getBegin()))
													.toString()));
				}
				ViewUtil.setText(giftName, gift.getGiftName());
				int size = gift.getRewards().size();
				// The extra tip line is shown only when the gift package holds more than one
				// reward.
				if (size > 1) {
					ViewUtil.setVisible(v, R.id.tvTipDesc);
				} else {
					ViewUtil.setGone(v, R.id.tvTipDesc);
				}
				for (int k = 0; k < size; k++) {
					ItemData item = gift.getRewards().get(k);
					View itemView = controller.inflate(R.layout.reward_item_layout);
					ImageView icon = (ImageView) itemView
							.findViewById(R.id.rewIcon);
					TextView itemName = (TextView) itemView
							.findViewById(R.id.rewItemName);
					// Each reward view is added before it is filled, so a reward whose type1
					// matches no case still shows its layout's default icon and text.
					rewLayout.addView(itemView);
					switch (item.getType1()) {
					case 1:
					case 2:
						// For gift types 1 and 2, type4 values 3, 4 and 5 each pick their own name
						// colour; any other value keeps the layout's colour.
						if (item.getType4() == 3)
							itemName.setTextColor(Color.RED);
						else if (item.getType4() == 4)
							itemName.setTextColor(0xFF1EDFC0);
						else if (item.getType4() == 5)
							itemName.setTextColor(0xFFFFA500);
						icon.setImageResource(item.fromTypeGiftIcon());
						itemName.setText(item.fromTypeGiftName());
						break;
					case 11:
					case 12:
						icon.setImageResource(item.fromTypeIcon());
						// Types 11 and 12 show the name followed by "x" and the count in type3,
						// for example a name with count 5 reads name + "x5".
						itemName.setText(new StringBuilder(String
								.valueOf(item.fromTypeCnName())).append("x")
								.append(item.getType3()).toString());
						break;
					case 1001:
					case 1002:
					case 1003:
					case 1008:
					case 1009:
					case 1011:
					case 1012:
						icon.setImageResource(item.fromTypeIcon());
						// These item types show only the count, as "x" followed by type3.
						itemName.setText("x" + item.getType3());
						break;
					}
				}
				// -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so each row fills the width and
				// wraps its height.
				content.addView(v, new ViewGroup.LayoutParams(-1, -2));
			}
		}
	}
	
	/**
	 * Builds the same row layout as addReward for the ranking-gift list, with no null check on the
	 * list. The tip line is always hidden, and the rank text uses the rank id alone.
	 */
	private void addReward2() {
		content.removeAllViews();
		int len = giftList.size();
		for (int i = 0; i < len; i++) {
			RankingGift rankGift = giftList.get(i);
			GiftPackageCfg gift = CacheMgr.aarCache.getGiftById(rankGift.getGiftId());

			View v = controller.inflate(R.layout.alert_complete_reward_item);
			TextView tvRank = (TextView) v.findViewById(R.id.tvRank);
			TextView giftName = (TextView) v.findViewById(R.id.rewName);
			LinearLayout rewLayout = (LinearLayout) v
					.findViewById(R.id.rewItemContent);
			ViewUtil.setGone(v, R.id.tvTipDesc);
			ViewUtil.setText(
					tvRank,
					"第XXX名".replace("XXX", "" + rankGift.getRankId()));
			
			ViewUtil.setText(giftName, gift.getGiftName());
			int size = gift.getRewards().size();
			for (int k = 0; k < size; k++) {
				ItemData item = gift.getRewards().get(k);
				View itemView = controller.inflate(R.layout.reward_item_layout);
				ImageView icon = (ImageView) itemView
						.findViewById(R.id.rewIcon);
				TextView itemName = (TextView) itemView
						.findViewById(R.id.rewItemName);
				rewLayout.addView(itemView);
				switch (item.getType1()) {
				case 1:
				case 2:
					if (item.getType4() == 3)
						itemName.setTextColor(Color.RED);
					else if (item.getType4() == 4)
						itemName.setTextColor(0xFF1EDFC0);
					else if (item.getType4() == 5)
						itemName.setTextColor(0xFFFFA500);
					icon.setImageResource(item.fromTypeGiftIcon());
					itemName.setText(item.fromTypeGiftName());
					break;
				case 11:
				case 12:
					icon.setImageResource(item.fromTypeIcon());
					itemName.setText(new StringBuilder(String
							.valueOf(item.fromTypeCnName())).append("x")
							.append(item.getType3()).toString());
					break;
				case 1001:
				case 1002:
				case 1003:
				case 1008:
				case 1009:
				case 1011:
				case 1012:
					icon.setImageResource(item.fromTypeIcon());
					itemName.setText("x" + item.getType3());
					break;
				}
			}
			content.addView(v, new ViewGroup.LayoutParams(-1, -2));
		}
	}

	@Override
	protected int closeBt() {
		return R.id.clostAlert;
	}

	@Override
	public void onClick(View v) {
		// indexOf gives -1 for a view that is not one of the tabs; that case and a tap on the tab
		// already shown both return without rebuilding.
		int index = ViewUtil.indexOf(tabs, v);
		if (this.index == index || index == -1)
			return;
		select(index);
	}

}
