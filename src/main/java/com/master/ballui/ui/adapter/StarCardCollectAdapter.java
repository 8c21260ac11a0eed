/*
 * Renders the rows of a star-card collect event: each StarCardCollect pairs a required item with a
 * reward, and its row shows the requirement card, the reward, a "(have/need)" progress text and a
 * claim button. getView checks the claimed-reward map in Account.everydayData to see whether a row
 * is already claimed; if it is not, isHasItem decides whether the button is enabled, and
 * setTargetCount fills in the progress text. Both counters count only players or equipment whose
 * receive time falls strictly inside the event window read in the constructor. sort uses the same
 * two checks to order the rows.
 */
package com.master.ballui.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.master.ball.config.Config;
import com.master.ball.controller.GameController;
import com.master.ball.ui.adapter.ObjectAdapter;
import com.master.ball.utils.ViewUtil;
import com.master.ballui.R;
import com.master.ballui.cache.CacheMgr;
import com.master.ballui.model.Account;
import com.master.ballui.model.ActivityScheduleItem;
import com.master.ballui.model.BackpackItem;
import com.master.ballui.model.Equipment;
import com.master.ballui.model.ItemData;
import com.master.ballui.model.Player;
import com.master.ballui.model.RewardReceivedItem;
import com.master.ballui.model.StarCardCollect;
import com.master.ballui.thread.ImageViewCallBack;
import com.master.ballui.utils.DataUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 星卡采集活动adapter
 */
public class StarCardCollectAdapter extends ObjectAdapter {

	private GameController controller;
	private View.OnClickListener listener;
	/**
	 * Event window bounds, compared with each item's receive time using strict > and <, so an item
	 * received exactly at startTime or endTime is not counted.
	 */
	private int startTime;
	private int endTime;

	/**
	 * Caches a row's child views in its tag so a recycled row is rebound without repeating
	 * findViewById.
	 */
	private class ViewHolder {
		public TextView tvSequence;
		public ImageView ivSequenceBg;
		public LinearLayout cardColorLy;
		public FrameLayout lycollectItem;
		public TextView titleName;
		public Button receiveBtn;
		public ImageView rewardIcon;
		public TextView rewardName;
		public TextView rewardCount;
		public TextView tvTargetCount;
	}

	public StarCardCollectAdapter(View.OnClickListener listener) {
		this.listener = listener;

		controller = Config.getController();
		// The window comes from the third entry of the schedule data, so that data must hold at
		// least three entries before the adapter is built.
		startTime = Account.everydayData.getScheduleData().getData().get(2).getStartTime();
		endTime = Account.everydayData.getScheduleData().getData().get(2).getEndTime();
	}

	/**
	 * Orders content in place: unclaimed rows whose requirement is met come first, then unclaimed
	 * rows still missing items, then claimed rows. Rows in the same group compare as 0, and
	 * Collections.sort is stable, so they keep their previous relative order. An
	 * IllegalArgumentException from the sort is caught, so this method does not throw it.
	 */
	public void sort() {
		try {
			Collections.sort(content, new Comparator<StarCardCollect>() {

				@Override
				public int compare(StarCardCollect object1, StarCardCollect object2) {

					// 检查两个model的状态，差异化排序，状态1《状态2《状态3
					RewardReceivedItem receiveItems1 = Account.everydayData.getStarCollecteGetMap().get(object1.getId());
					RewardReceivedItem receiveItems2 = Account.everydayData.getStarCollecteGetMap().get(object2.getId());

					// A row counts as claimed only when the map has an entry for its id with a
					// positive receive count. A missing entry or a count of 0 means unclaimed.
					boolean got1 = receiveItems1 != null && receiveItems1.getReceiveTimes() > 0;
					boolean got2 = receiveItems2 != null && receiveItems2.getReceiveTimes() > 0;
					// Example: when object1 is claimed and object2 is not, this returns 1, which
					// places object1 after object2.
					if (got1 != got2)
						return got1 ? 1 : -1;
					// Two claimed rows tie, so the backpack scan below never runs for them.
					if (got1)
						return 0;

					ItemData collectItemData1 = object1.getCollectItem();
					ItemData collectItemData2 = object2.getCollectItem();
					boolean has1 = isHasItem(collectItemData1);
					boolean has2 = isHasItem(collectItemData2);
					// Among unclaimed rows, one whose requirement isHasItem reports as met sorts
					// before one that is not met.
					if (has1 != has2)
						return has1 ? -1 : 1;

					return 0;
				}
			});
		} catch (IllegalArgumentException e) {

		}

	}

	@Override
	public int getLayoutId() {
		return R.layout.star_card_collect_item;
	}

	/**
	 * Left empty because getView binds every row directly and does not call this method.
	 */
	@Override
	public void setViewDisplay(View v, Object o, int index) {

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

		// A row is inflated and its views cached only when no recycled view is given. The click
		// listener is attached only here, because recycled rows keep it.
		if (convertView == null) {
			convertView = controller.inflate(getLayoutId());
			holder = new ViewHolder();

			holder.ivSequenceBg = (ImageView) convertView.findViewById(R.id.sequence_bg);
			holder.tvSequence = (TextView) convertView.findViewById(R.id.sequence);
			holder.cardColorLy = (LinearLayout) convertView.findViewById(R.id.card_color_ly);
			holder.lycollectItem = (FrameLayout) convertView.findViewById(R.id.playerCardContent);
			holder.titleName = (TextView) convertView.findViewById(R.id.title_name);
			holder.receiveBtn = (Button) convertView.findViewById(R.id.receive_btn);
			holder.receiveBtn.setOnClickListener(listener);
			holder.rewardIcon = (ImageView) convertView.findViewById(R.id.reward_icon);
			holder.rewardName = (TextView) convertView.findViewById(R.id.reward_name);
			holder.rewardCount = (TextView) convertView.findViewById(R.id.reward_count);
			holder.tvTargetCount = (TextView) convertView.findViewById(R.id.target_count);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The button's tag is reset on every bind, so the shared listener can read the clicked
		// row's position even from a recycled view.
		holder.receiveBtn.setTag(position);

		// Even positions use the yellow style and odd positions the green one. Each branch sets
		// all five views, so a recycled row never keeps the other colour.
		if (position % 2 == 0) {
			holder.cardColorLy.setBackgroundColor(controller.getResources().getColor(R.color.activity_card_bg_color_yellow));
			holder.titleName.setBackgroundDrawable(controller.getDrawableById(R.drawable.arrow_left_yellow));
			holder.titleName.setTextColor(controller.getResources().getColor(R.color.activity_card_name_color_yellow));
			holder.ivSequenceBg.setImageDrawable(controller.getDrawableById(R.drawable.collect_sequence_yellow_bg));
			holder.tvSequence.setTextColor(controller.getResources().getColor(R.color.activity_card_name_color_yellow));
		} else {
			holder.cardColorLy.setBackgroundColor(controller.getResources().getColor(R.color.activity_card_bg_color_green));
			holder.titleName.setBackgroundDrawable(controller.getDrawableById(R.drawable.arrow_left_green));
			holder.titleName.setTextColor(controller.getResources().getColor(R.color.activity_card_name_color_green));
			holder.ivSequenceBg.setImageDrawable(controller.getDrawableById(R.drawable.collect_sequence_green_bg));
			holder.tvSequence.setTextColor(controller.getResources().getColor(R.color.activity_card_name_color_green));
		}
		// Shows a 1-based sequence number; for example, position 0 shows "1".
		holder.tvSequence.setText(position + 1 + "");

		StarCardCollect item = (StarCardCollect) content.get(position);
		boolean isGet = false;

		RewardReceivedItem receiveItems = Account.everydayData.getStarCollecteGetMap().get(item.getId());

		if (receiveItems != null && receiveItems.getReceiveTimes() > 0) {
			isGet = true;
		}

		boolean canExchange = true;

		// 兑换条件
		ItemData collectItemData = item.getCollectItem();

		// These two card parts are hidden on every bind, not only when the row is inflated.
		ViewUtil.setGone(holder.lycollectItem, R.id.expProLayout);
		ViewUtil.setGone(holder.lycollectItem, R.id.tvLevel);
		// Type1 1 and 2 look up a specific player or piece of equipment by type2. Types 5003 to
		// 5005 show a generic card whose star count is type1 minus 5000, with type3 as the number
		// required. Any other type1 leaves the card content as this view last showed it.
		switch (collectItemData.getType1()) {
		case 1:
			Player p = CacheMgr.playerCache.getProperty(collectItemData.getType2());
			BackpackItem bItemP = new BackpackItem();
			bItemP.setType(BackpackItem.TYPE.PLAYER);
			bItemP.setItemInfo(p);
			DataUtil.setPlayerCardInfo(holder.lycollectItem, bItemP);
			DataUtil.setSmallStarUI(p, (LinearLayout) holder.lycollectItem.findViewById(R.id.starLayout));
			holder.titleName.setText(p.getName());
			break;
		case 2:
			Equipment e = CacheMgr.equipmentCache.getEquipment(collectItemData.getType2());
			BackpackItem bItemE = new BackpackItem();
			bItemE.setType(BackpackItem.TYPE.EQUIPMENT);
			bItemE.setItemInfo(e);
			holder.titleName.setText(e.getName());
			DataUtil.setPlayerCardInfo(holder.lycollectItem, bItemE);
			DataUtil.setSmallStarUI(e, (LinearLayout) holder.lycollectItem.findViewById(R.id.starLayout));
			break;
		case 5003:
			holder.titleName.setText("任意三星球员 x " + collectItemData.getType3());
			DataUtil.setPlayerCardInfo(holder.lycollectItem, null);
			DataUtil.setSmallStarUI(3, (LinearLayout) holder.lycollectItem.findViewById(R.id.starLayout));
			DataUtil.setNormalCardBg(3, holder.lycollectItem);
			new ImageViewCallBack("player_img_00001", "player_img_00001", (ImageView) holder.lycollectItem.findViewById(R.id.playerPic));
			break;
		case 5004:
			holder.titleName.setText("任意四星球员 x " + collectItemData.getType3());
			DataUtil.setPlayerCardInfo(holder.lycollectItem, null);
			DataUtil.setSmallStarUI(4, (LinearLayout) holder.lycollectItem.findViewById(R.id.starLayout));
			DataUtil.setNormalCardBg(4, holder.lycollectItem);
			new ImageViewCallBack("player_img_00001", "player_img_00001", (ImageView) holder.lycollectItem.findViewById(R.id.playerPic));
			break;
		case 5005:
			holder.titleName.setText("任意五星球员 x " + collectItemData.getType3());
			DataUtil.setPlayerCardInfo(holder.lycollectItem, null);
			DataUtil.setSmallStarUI(5, (LinearLayout) holder.lycollectItem.findViewById(R.id.starLayout));
			DataUtil.setNormalCardBg(5, holder.lycollectItem);
			new ImageViewCallBack("player_img_00001", "player_img_00001", (ImageView) holder.lycollectItem.findViewById(R.id.playerPic));
			break;
		}
		// A claimed row cannot be exchanged again; for an unclaimed row, the backpack scan
		// decides.
		if (isGet) {
			canExchange = false;
		} else {
			canExchange = isHasItem(collectItemData);
		}

		// 奖励
		ItemData itemData = item.getRewardItem();
		// Players and equipment take their icon and name from the caches, with a fallback image
		// name passed to ImageViewCallBack. Every other type, whether listed or default, uses the
		// icon and Chinese name that ItemData derives from its type.
		switch (itemData.getType1()) {
		case 1:
			Player p = CacheMgr.playerCache.getProperty(itemData.getType2());
			new ImageViewCallBack(p.getHead(), "player_img_00001", holder.rewardIcon);
			holder.rewardName.setText(p.getName());
			holder.rewardCount.setText("×" + itemData.getType3());
			break;
		case 2:
			Equipment e = CacheMgr.equipmentCache.getEquipment(itemData.getType2());
			new ImageViewCallBack(e.getIcon(), "default_head", holder.rewardIcon);
			holder.rewardName.setText(e.getName());
			holder.rewardCount.setText("×" + itemData.getType3());
			break;
		case 11:
		case 12:
		case 1001:
		case 1003:
		case 1008:
		case 1009:
		case 1011:
			holder.rewardIcon.setImageDrawable(controller.getDrawableById(itemData.fromTypeBigIcon()));
			holder.rewardName.setText(itemData.fromTypeCnName());
			holder.rewardCount.setText("×" + itemData.getType3());
			break;
		default:
			holder.rewardIcon.setImageDrawable(controller.getDrawableById(itemData.fromTypeBigIcon()));
			holder.rewardName.setText(itemData.fromTypeCnName());
			holder.rewardCount.setText("×" + itemData.getType3());
			break;
		}

		setTargetCount(holder.tvTargetCount, collectItemData);

		// 按钮显示
		if (isGet) {
			// Claimed rows show the claimed label. Unclaimed rows show the claim label and are
			// enabled only when canExchange is true.
			holder.receiveBtn.setEnabled(false);
			holder.receiveBtn.setText("已领取");
		} else if (!canExchange) {
			holder.receiveBtn.setEnabled(false);
			holder.receiveBtn.setText("领取");
		} else {
			holder.receiveBtn.setEnabled(true);
			holder.receiveBtn.setText("领取");
		}

		return convertView;
	}

	/**
	 * 检查是否拥有和拥有的数量
	 */
	private boolean isHasItem(ItemData itemData) {
		// Scans backpack items plus team-held items and returns true once the matching count
		// reaches type3. Type1 1 or 2 counts copies whose id equals type2. Types 5003–5005 count
		// players with star type1 − 5000, and types 6003–6005 count equipment with star type1 −
		// 6000. Example: type1 5004 with type3 2 gives index 1, matches four-star players, and
		// returns true at the second match. With no match, or for any other type1, the result is
		// false, even when type3 is 0.
		int[] count = new int[3];
		int[] equCount = new int[3];
		int idCount = 0;
		List<BackpackItem> tmpList = new ArrayList<BackpackItem>();
		if (itemData.getType1() == 1 || (itemData.getType1() >= 5003 && itemData.getType1() <= 5005)) {
			tmpList.addAll(Account.backpack.getBackpackData());
			tmpList.addAll(Account.team.getBackItem());

			for (BackpackItem backpackItem : tmpList) {
				if (backpackItem == null)
					continue;
				// A player counts only if it is non-null, has non-null info, and has a receive
				// time strictly inside the event window.
				if (backpackItem.getType() == BackpackItem.TYPE.PLAYER && (backpackItem.getItemInfo() != null && backpackItem.getItemInfo().getReceiveTime() > startTime && backpackItem.getItemInfo().getReceiveTime() < endTime)) {
					if (itemData.getType1() == 1) {
						// A specific-id requirement is met once the matching copies reach type3.
						if (backpackItem.getId() == itemData.getType2()) {
							idCount++;
							if (idCount >= itemData.getType3())
								return true;
						}
					} else if (itemData.getType1() >= 5003 && itemData.getType1() <= 5005) {
						// Maps 5003–5005 to array indexes 0–2; star + 3 is the star level a player
						// must have.
						short star = (short) (itemData.getType1() - 5003);
						Player p = CacheMgr.playerCache.getProperty(backpackItem.getId());
						if (star + 3 == p.getStar()) {

							count[star]++;
							if (count[star] >= itemData.getType3())
								return true;

						}
					}
				}
			}
		} else if (itemData.getType1() == 2 || (itemData.getType1() >= 6003 && itemData.getType1() <= 6005)) {
			tmpList.addAll(Account.backpack.getBackpackData());
			// Equipment held by each team slot is added to the backpack items, so equipped pieces
			// count as well.
			List<ArrayList<BackpackItem>> teamEquips = Account.team.getEquipment();
			for (ArrayList<BackpackItem> arrayList : teamEquips) {
				tmpList.addAll(arrayList);
			}
			for (BackpackItem backpackItem : tmpList) {
				if (backpackItem == null)
					continue;
				if (backpackItem.getType() == BackpackItem.TYPE.EQUIPMENT && (backpackItem.getItemInfo() != null && backpackItem.getItemInfo().getReceiveTime() > startTime && backpackItem.getItemInfo().getReceiveTime() < endTime)) {
					if (itemData.getType1() == 2) {
						if (backpackItem.getId() == itemData.getType2()) {
							idCount++;
							if (idCount >= itemData.getType3())
								return true;
						}
					} else if (itemData.getType1() >= 6003 && itemData.getType1() <= 6005) {
						// Maps 6003–6005 to indexes 0–2 of equCount; star + 3 is the equipment
						// star level required.
						short star = (short) (itemData.getType1() - 6003);
						Equipment e = CacheMgr.equipmentCache.getEquipment(backpackItem.getId());
						if (star + 3 == e.getStar()) {

							equCount[star]++;
							if (equCount[star] >= itemData.getType3())
								return true;

						}
					}
				}
			}
		}

		return false;
	}

	private void setTargetCount(TextView tvTargetCount, ItemData itemData) {
		// Counts the same matches as isHasItem but never stops early, so the shown number can
		// exceed the target. For example, 3 matching players against a type3 of 2 shows "(3/2)". A
		// type1 outside the handled ranges shows "(0/type3)".
		int[] count = new int[3];
		int[] equCount = new int[3];
		int hasCount = 0;
		List<BackpackItem> tmpList = new ArrayList<BackpackItem>();
		if (itemData.getType1() == 1 || (itemData.getType1() >= 5003 && itemData.getType1() <= 5005)) {
			tmpList.addAll(Account.backpack.getBackpackData());
			tmpList.addAll(Account.team.getBackItem());

			for (BackpackItem backpackItem : tmpList) {
				if (backpackItem == null)
					continue;
				if (backpackItem.getType() == BackpackItem.TYPE.PLAYER && (backpackItem.getItemInfo() != null && backpackItem.getItemInfo().getReceiveTime() > startTime && backpackItem.getItemInfo().getReceiveTime() < endTime)) {
					if (itemData.getType1() == 1) {
						if (backpackItem.getId() == itemData.getType2()) {
							hasCount++;
						}
					} else if (itemData.getType1() >= 5003 && itemData.getType1() <= 5005) {
						short star = (short) (itemData.getType1() - 5003);
						Player p = CacheMgr.playerCache.getProperty(backpackItem.getId());
						if (star + 3 == p.getStar()) {
							count[star]++;
							hasCount++;
						}
					}
				}
			}
		} else if (itemData.getType1() == 2 || (itemData.getType1() >= 6003 && itemData.getType1() <= 6005)) {
			tmpList.addAll(Account.backpack.getBackpackData());
			List<ArrayList<BackpackItem>> teamEquips = Account.team.getEquipment();
			for (ArrayList<BackpackItem> arrayList : teamEquips) {
				tmpList.addAll(arrayList);
			}
			for (BackpackItem backpackItem : tmpList) {
				if (backpackItem == null)
					continue;
				if (backpackItem.getType() == BackpackItem.TYPE.EQUIPMENT && (backpackItem.getItemInfo() != null && backpackItem.getItemInfo().getReceiveTime() > startTime && backpackItem.getItemInfo().getReceiveTime() < endTime)) {
					if (itemData.getType1() == 2) {
						if (backpackItem.getId() == itemData.getType2()) {
							hasCount++;
						}
					} else if (itemData.getType1() >= 6003 && itemData.getType1() <= 6005) {
						short star = (short) (itemData.getType1() - 6003);
						Equipment e = CacheMgr.equipmentCache.getEquipment(backpackItem.getId());
						if (star + 3 == e.getStar()) {
							equCount[star]++;
							hasCount++;
						}
					}
				}
			}
		}
		tvTargetCount.setText("(" + hasCount + "/" + itemData.getType3() + ")");
	}

}
