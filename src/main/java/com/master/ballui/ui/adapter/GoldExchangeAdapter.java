/*
 * Lists gold exchange offers. Each row shows a title with today's used/allowed count, the required
 * items joined by plus icons, an equals icon, the reward and an exchange button. The type field
 * chooses which daily record map in Account.everydayData supplies the used counts. isHasItem
 * checks the account's holdings for each requirement; a missing requirement grays that item and
 * disables the button, and so does an exhausted daily count. sort moves offers that can still be
 * exchanged to the front; setType has to be called before sort and before display, since both read
 * type. Button tags carry the offer id for the shared listener.
 */
package com.master.ballui.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.master.ball.config.Config;
import com.master.ball.controller.GameController;
import com.master.ball.ui.adapter.ObjectAdapter;
import com.master.ball.utils.ImageUtil;
import com.master.ballui.R;
import com.master.ballui.cache.CacheMgr;
import com.master.ballui.model.Account;
import com.master.ballui.model.BackpackItem;
import com.master.ballui.model.Equipment;
import com.master.ballui.model.GoldExchange;
import com.master.ballui.model.ItemData;
import com.master.ballui.model.Player;
import com.master.ballui.model.RewardReceivedItem;
import com.master.ballui.thread.ImageViewCallBack;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GoldExchangeAdapter extends ObjectAdapter {

	private View.OnClickListener listener;
	private GameController controller;
	/**
	 * 1 reads the exchanged map, 4 the senior exchanged map; any other value finds no record, so
	 * used times count as 0.
	 */
	private int type;

	public GoldExchangeAdapter(View.OnClickListener listener) {
		super();
		this.listener = listener;
		controller = Config.getController();
	}

	/**
	 * An offer is open when it has no record or its receive times are below its daily times. Two
	 * open offers: one whose requirements are all held comes first, else they tie. An open lhs
	 * with a closed rhs gives -1. A closed lhs gives 1 when rhs is open, else 0. Example: lhs used
	 * 3 of 3, rhs with no record gives 1, so rhs moves ahead.
	 */
	public void sort() {
		// Collections.sort is stable, so tied offers keep their current relative order.
		Collections.sort(content, new Comparator<GoldExchange>() {

			@Override
			public int compare(GoldExchange lhs, GoldExchange rhs) {
				RewardReceivedItem receiveItems1 = null;
				RewardReceivedItem receiveItems2 = null;
				if (type == 1) {
					receiveItems1 = Account.everydayData.getExchangedMap().get(lhs.getId());
					receiveItems2 = Account.everydayData.getExchangedMap().get(rhs.getId());
				} else if (type == 4) {
					receiveItems1 = Account.everydayData.getSeniorExchangedMap().get(lhs.getId());
					receiveItems2 = Account.everydayData.getSeniorExchangedMap().get(rhs.getId());
				}

				if (receiveItems1 == null || receiveItems1.getReceiveTimes() < lhs.getDailyTimes()) {
					if (receiveItems2 == null || receiveItems2.getReceiveTimes() < rhs.getDailyTimes()) {
						// The flags do not stop at the first missing requirement; they stay false
						// once any requirement fails.
						boolean flag = true;
						List<ItemData> resList = lhs.getExchangeList();
						for (ItemData itemData : resList) {
							if (!isHasItem(itemData)) {
								flag = false;
							}
						}

						boolean flag2 = true;
						resList = rhs.getExchangeList();
						for (ItemData itemData : resList) {
							if (!isHasItem(itemData)) {
								flag2 = false;
							}
						}

						if (flag == flag2) {
							return 0;
						}
						return flag ? -1 : 1;
					} else {
						return -1;
					}
				}

				return (receiveItems2 == null || receiveItems2.getReceiveTimes() < rhs.getDailyTimes()) ? 1 : 0;
			}
		});
	}

	public void setType(int type) {
		this.type = type;
	}

	@Override
	public int getLayoutId() {
		// Not used for inflation: getView inflates gold_exchange_item directly.
		return 0;
	}

	@Override
	public void setViewDisplay(View v, Object o, int index) {

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = controller.inflate(R.layout.gold_exchange_item);
			holder = new ViewHolder();
			holder.title = (TextView) convertView.findViewById(R.id.item_title);
			holder.lyResList = (LinearLayout) convertView.findViewById(R.id.exchange_res_list);
			holder.exchangeBtn = (Button) convertView.findViewById(R.id.exchange_btn);
			holder.exchangeBtn.setOnClickListener(listener);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Requirement and reward views are rebuilt on every bind; without this, a recycled row
		// would keep the previous offer's items as well.
		holder.lyResList.removeAllViews();
		GoldExchange item = (GoldExchange) content.get(position);
		// The tag is the offer id rather than the position, so the listener gets the offer
		// regardless of sort order.
		holder.exchangeBtn.setTag(item.getId());

		String title = controller.getResources().getString(R.string.gold_exchange_title);
		RewardReceivedItem receiveItems = null;
		if (type == 1) {
			receiveItems = Account.everydayData.getExchangedMap().get(item.getId());
		} else if (type == 4) {
			receiveItems = Account.everydayData.getSeniorExchangedMap().get(item.getId());
		}
		int times = 0;
		int totalTimes = item.getDailyTimes();
		if (receiveItems != null) {
			times = receiveItems.getReceiveTimes();
		}

		// Example: 2 exchanges used today out of 5 daily gives the title text followed by "(2/5)".
		holder.title.setText(title + "(" + times + "/" + totalTimes + ")");
		boolean canExchange = true;
		// Each item box is 90 units wide with 1/2-unit margins, scaled by Config.SCALE_FROM_HIGH;
		// one params object is shared by every item box in the row.
		LinearLayout.LayoutParams wmParams = new LinearLayout.LayoutParams((int) (90 * Config.SCALE_FROM_HIGH),
				LinearLayout.LayoutParams.WRAP_CONTENT);
		wmParams.setMargins((int) (1 * Config.SCALE_FROM_HIGH), (int) (2 * Config.SCALE_FROM_HIGH), (int) (1 * Config.SCALE_FROM_HIGH),
				(int) (2 * Config.SCALE_FROM_HIGH));
		List<ItemData> resList = item.getExchangeList();
		for (int i = 0; i < resList.size(); i++) {
			ItemData itemData = resList.get(i);
			// A plus icon goes before every requirement except the first, so three requirements
			// read item + item + item.
			if (i > 0) {
				ImageView ivPlus = new ImageView(controller.getUIContext());
				ivPlus.setImageDrawable(controller.getDrawableById(R.drawable.icon_plus));
				holder.lyResList.addView(ivPlus);
			}

			LinearLayout lyItem = (LinearLayout) controller.inflate(R.layout.upgrade_package_reward_item);
			lyItem.setLayoutParams(wmParams);
			ImageView iv = (ImageView) lyItem.findViewById(R.id.item_img);
			TextView tv = (TextView) lyItem.findViewById(R.id.item_desc);

			// Type 1 looks up a player and type 2 an equipment by type2, and both load their image
			// through ImageViewCallBack; every other type, listed or default, uses the ItemData's
			// own big icon and name. Each label is the name, "×" and the type3 amount.
			switch (itemData.getType1()) {
				case 1 : {
					Player p = CacheMgr.playerCache.getProperty(itemData.getType2());
					new ImageViewCallBack(p.getHead(), "player_icon_00001", iv);
					tv.setText(p.getName() + "×" + itemData.getType3());
					holder.lyResList.addView(lyItem);
					break;
				}

				case 2 : {
					Equipment e = CacheMgr.equipmentCache.getEquipment(itemData.getType2());
					new ImageViewCallBack(e.getIcon(), "default_head", iv);
					tv.setText(e.getName() + "×" + itemData.getType3());
					holder.lyResList.addView(lyItem);
					break;
				}

				case 11 :
				case 12 :
				case 1001 :
				case 1003 :
				case 1008 :
				case 1009 :
				case 1011 : {
					iv.setImageDrawable(controller.getDrawableById(itemData.fromTypeBigIcon()));
					tv.setText(itemData.fromTypeCnName() + "×" + itemData.getType3());
					holder.lyResList.addView(lyItem);
					break;
				}
				default :
					iv.setImageDrawable(controller.getDrawableById(itemData.fromTypeBigIcon()));
					tv.setText(itemData.fromTypeCnName() + "×" + itemData.getType3());
					holder.lyResList.addView(lyItem);
					break;
			}

			// Each requirement is grayed on its own, and one missing requirement is enough to
			// clear canExchange.
			if (!isHasItem(itemData)) {
				canExchange = false;
				ImageUtil.setBgGray(iv);
				ImageUtil.setDrawableGray(iv);
			} else {
				ImageUtil.clearBgGray(iv);
				ImageUtil.clearDrawableGray(iv);
			}
		}

		// The equals icon and the reward follow all requirements; the reward is laid out the same
		// way as a requirement.
		ImageView ivEqual = new ImageView(controller.getUIContext());
		ivEqual.setImageDrawable(controller.getDrawableById(R.drawable.icon_equal));
		holder.lyResList.addView(ivEqual);
		ItemData rewardItem = item.getGoldItem();
		LinearLayout lyItem = (LinearLayout) controller.inflate(R.layout.upgrade_package_reward_item);
		lyItem.setLayoutParams(wmParams);
		ImageView iv = (ImageView) lyItem.findViewById(R.id.item_img);
		TextView tv = (TextView) lyItem.findViewById(R.id.item_desc);

		switch (rewardItem.getType1()) {
			case 1 : {
				Player p = CacheMgr.playerCache.getProperty(rewardItem.getType2());
				new ImageViewCallBack(p.getHead(), "player_icon_00001", iv);
				tv.setText(p.getName() + "×" + rewardItem.getType3());
				break;
			}

			case 2 : {
				Equipment e = CacheMgr.equipmentCache.getEquipment(rewardItem.getType2());
				new ImageViewCallBack(e.getIcon(), "default_head", iv);
				tv.setText(e.getName() + "×" + rewardItem.getType3());
				break;
			}

			case 11 :
			case 12 :
			case 1001 :
			case 1003 :
			case 1008 :
			case 1009 :
			case 1011 : {
				iv.setImageDrawable(controller.getDrawableById(rewardItem.fromTypeBigIcon()));
				tv.setText(rewardItem.fromTypeCnName() + "×" + rewardItem.getType3());
				break;
			}
			default :
				iv.setImageDrawable(controller.getDrawableById(rewardItem.fromTypeBigIcon()));
				tv.setText(rewardItem.fromTypeCnName() + "×" + rewardItem.getType3());
				break;
		}
		holder.lyResList.addView(lyItem);

		// The reward stays in color and the button is enabled only when every requirement is held
		// and uses remain; 5 used of 5 leaves 0 and disables it.
		if (canExchange && (totalTimes - times) != 0) {
			ImageUtil.clearBgGray(iv);
			ImageUtil.clearDrawableGray(iv);
			holder.exchangeBtn.setEnabled(true);
		} else {
			ImageUtil.setBgGray(iv);
			ImageUtil.setDrawableGray(iv);
			holder.exchangeBtn.setEnabled(false);
		}

		if (canExchange && (totalTimes - times) != 0) {
			holder.exchangeBtn.setEnabled(true);
		} else {
			holder.exchangeBtn.setEnabled(false);
		}

		return convertView;
	}

	/**
	 * Types 1 and 2 count backpack entries whose id equals type2, one per entry, stopping once the
	 * count reaches type3; needing 2 of id 7 with three such entries succeeds at the second. Types
	 * 11 and 12 check the fragment list, and currency types compare the user's totals with type3.
	 */
	private boolean isHasItem(ItemData itemData) {
		boolean hasItem = false;
		switch (itemData.getType1()) {
			case 1 :
			case 2 :
				int count = 0;

				List<BackpackItem> backpackData = Account.backpack.getBackpackData();
				for (BackpackItem backpackItem : backpackData) {
					if (backpackItem.getId() == itemData.getType2()) {
						count++;
						if (count >= itemData.getType3()) {
							hasItem = true;
							break;
						}
					}
				}

				break;
			case 11 :
			case 12 : {
				// Only the first fragment with matching type1 and type2 decides; no match leaves
				// the result false.
				List<ItemData> fList = Account.user.getFragmentList();
				for (ItemData matchItem : fList) {
					if (matchItem.getType1() == itemData.getType1() && matchItem.getType2() == itemData.getType2()) {
						if (matchItem.getType3() >= itemData.getType3()) {
							hasItem = true;
						}
						break;
					}
				}

				break;
			}
			case 1001 :
				if (Account.user.getGoldCorn() >= itemData.getType3()) {
					hasItem = true;
				}
				break;
			case 1003 :
				if (Account.user.getTreasure() >= itemData.getType3()) {
					hasItem = true;
				}
				break;
			case 1009 :
				if (Account.user.getPhysicalPill() >= itemData.getType3()) {
					hasItem = true;
				}
				break;
			case 1011 :
				if (Account.user.getGlory() >= itemData.getType3()) {
					hasItem = true;
				}
				break;
			case 1008 :
				if (Account.user.getUpStarStone() >= itemData.getType3()) {
					hasItem = true;
				}
				break;
		}

		return hasItem;
	}

	private class ViewHolder {
		public TextView title;
		public LinearLayout lyResList;
		public Button exchangeBtn;
	}
}
