/*
 * Runs the VIP shop: one ListView whose adapter is switched by two tab buttons. Tab 0 shows shop
 * gifts built by updateShopData, and tab 1 shows one-time gifts for every VIP config. Before tab 0
 * is shown, Account.vipInfo must hold shop purchase counts, which are fetched when the player has
 * a VIP level. Item clicks reach two listeners that store the chosen gift and cost in fields,
 * check funds with isMoneyEnough and confirm type 1003 prices. They then start an invoker whose
 * onOK shows the rewards, records the purchase in Account.vipInfo and notifies the adapter.
 */
package com.master.ballui.ui.window.viptabwindow;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import com.master.ball.config.Config;
import com.master.ball.controller.GameController;
import com.master.ball.exception.GameException;
import com.master.ball.invoker.BaseInvoker;
import com.master.ball.thread.CallBack;
import com.master.ball.utils.ViewUtil;
import com.master.ballui.R;
import com.master.ballui.biz.GameBiz;
import com.master.ballui.cache.CacheMgr;
import com.master.ballui.invoker.VipBuyInfoInvoke;
import com.master.ballui.model.Account;
import com.master.ballui.model.ItemData;
import com.master.ballui.model.VipConfig;
import com.master.ballui.model.VipGift;
import com.master.ballui.model.VipShop;
import com.master.ballui.model.VipShopGiftItem;
import com.master.ballui.ui.adapter.VipOneBuyGiftAdapter;
import com.master.ballui.ui.adapter.VipShopGiftAdapter;
import com.master.ballui.ui.alert.ItemDataAlert;
import com.master.ballui.utils.DataUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VipShopWindow implements View.OnClickListener {
	private GameController controller;
	private View window;
	/**
	 * Index of the selected tab. It starts at 0, yet the constructor still shows tab 0 because it
	 * calls select directly rather than through onClick.
	 */
	private int index;
	/**
	 * buyGiftId, cost and buyLevel are written by the click listeners and read again when a
	 * confirm callback runs, so they hold the most recent click.
	 */
	private int buyGiftId;
	private ItemData cost;
	private short buyLevel;
	private List<VipShopGiftItem> shopGiftList;
	private VipShopGiftAdapter shopAdapter;
	private VipOneBuyGiftAdapter oneBuyAdapter;
	private List<VipConfig> allConfigItem;
	private ListView lvItemList;

	/**
	 * Drawables are ordered normal then focused for backgrounds, and per tab for the label images;
	 * ViewUtil.selectTab pairs them with tabs.
	 */
	private int[] tabBg = new int[] { R.drawable.tab_bg_normal,
			R.drawable.tab_bg_focus };
	private int[] tabTxtNor = new int[] { R.drawable.text_vip_box_normal,
			R.drawable.text_vip_gift_normal };
	private int[] tabTxtFoc = new int[] { R.drawable.text_vip_box_focus,
			R.drawable.text_vip_gift_focus };
	private ImageButton[] tabs = new ImageButton[2];

	public VipShopWindow() {
		this.controller = Config.getController();
		this.window = controller.inflate(R.layout.vip_shop_content_layout);
		this.allConfigItem = CacheMgr.vipConfigCache.getAllItem();

		this.tabs[0] = (ImageButton) this.window.findViewById(R.id.level_gift_btn);
		this.tabs[0].setOnClickListener(this);

		this.tabs[1] = (ImageButton) this.window.findViewById(R.id.shop_gift_btn);
		this.tabs[1].setOnClickListener(this);

		this.oneBuyAdapter = new VipOneBuyGiftAdapter(this.oneBuylistener);
		this.oneBuyAdapter.setContent(this.allConfigItem);
		this.lvItemList = (ListView) this.window.findViewById(R.id.shop_content_list);
		this.shopGiftList = new ArrayList<VipShopGiftItem>();
		// updateShopData fills the list before the adapter receives it. Later refills clear and
		// reuse the same list object, so the adapter keeps seeing it.
		updateShopData();
		this.shopAdapter = new VipShopGiftAdapter(this.shoplistener);
		this.shopAdapter.setContent(this.shopGiftList);

		select(0);
	}

	/**
	 * Returns false when the balance in the cost's currency is below the price, showing an alert
	 * for 1001 or the payment window for 1003. Any other currency type returns false with no
	 * message.
	 */
	private boolean isMoneyEnough(ItemData cost) {
		boolean ok = true;
		switch (cost.getType1()) {
			case 1001:
				if (Account.user.getGoldCorn() < cost.getType3()) {
					controller.alert("金币不足！");
					ok = false;
				}
				break;
			case 1003:
				if (Account.user.getTreasure() < cost.getType3()) {
					controller.openPayAlertWindow();
					ok = false;
				}
				break;
			default:
				ok = false;
				break;
		}

		return ok;
	}

	public View getWindow() {
		return window;
	}

	/**
	 * Rebuilds shopGiftList in place. First it adds every gift in the current level's shop with
	 * that shop's purchase limit. Then it adds top-level gifts the current level lacks but some
	 * higher level sells; each is added at most once because the search stops at its first match.
	 */
	public void updateShopData() {
		this.shopGiftList.clear();
		int goodsId = 0;
		boolean isFind = false;

		short maxLevel = CacheMgr.vipConfigCache.getVipMaxLevel();
		short curLevel = Account.team.getVipLevel();
		VipShop vipShopMax = CacheMgr.vipShopCache.getVipShopItem(maxLevel);
		VipShop vipShopCur = CacheMgr.vipShopCache.getVipShopItem(curLevel);

		int[] giftIdsCur = new int[0];

		// Level 0, or any level without a shop entry, skips this block and leaves giftIdsCur
		// empty, so every top-level gift is tested below.
		if (vipShopCur != null) {
			giftIdsCur = vipShopCur.getGiftIds();

			int[] countLimiteCur = vipShopCur.getCountLimite();
			for (int i = 0; i < giftIdsCur.length; i++) {
				int id = giftIdsCur[i];
				VipShopGiftItem vsgi = new VipShopGiftItem();
				vsgi.setId(id);
				// countLimiteCur is read in step with giftIdsCur, so both arrays need the same
				// length.
				vsgi.setLimite(countLimiteCur[i]);
				vsgi.setLevelNeed((short)1);

				this.shopGiftList.add(vsgi);
			}
		}

		// Gifts of the highest level not yet sold at the current level are listed without a purchase limit
		int[] giftIdsMax = vipShopMax.getGiftIds();
		for (int id : giftIdsMax) {
			goodsId = id;
			isFind = false;

			int i = 0; for (int j = giftIdsCur.length; i < j; i++) {
				int curGiftId = giftIdsCur[i];
				if (curGiftId == goodsId) {
					isFind = true;

					break;
				}
			}

			if (!isFind) {
				// Example: at level 2 of 5, a top gift missing from level 2 is searched for in
				// levels 3, 4 and 5 and left out if none sells it. Every level above the current
				// one needs a shop entry, since its ids are read with no null check.
				for (short nextLevel = (short)(curLevel + 1); nextLevel <= maxLevel; nextLevel = (short)(nextLevel + 1)) {
					VipShop vipShopNext = CacheMgr.vipShopCache.getVipShopItem(nextLevel);
					int[] giftIdsNext = vipShopNext.getGiftIds();
					for (int nextId : giftIdsNext) {
						if (goodsId == nextId) {
							VipShopGiftItem vsgi = new VipShopGiftItem();
							vsgi.setId(goodsId);
							vsgi.setLimite(0);
							vsgi.setLevelNeed((short)1);
							this.shopGiftList.add(vsgi);

							isFind = true;
							break;
						}
					}

					if (isFind) {
						break;
					}
				}
			}
		}
	}

	public void onClick(View v) {
		// indexOf gives -1 for a view not in tabs, and clicking the already selected tab does
		// nothing.
		int index = ViewUtil.indexOf(this.tabs, v);

		if ((this.index == index) || (index == -1)) {
			return;
		}

		select(index);
	}

	@SuppressLint({"UseSparseArrays"})
	private void select(int index) {
		this.index = index;
		ViewUtil.selectTab(this.tabs, index, this.tabBg, this.tabTxtNor, this.tabTxtFoc);
		if (index == 0) {
			// A null map means purchase counts are not loaded. A level 0 player gets an empty map
			// with no request; other players fetch it first, and the adapter is attached in the
			// callback.
			if (Account.vipInfo.getShopGift() == null) {
				if (Account.team.getVipLevel() == 0) {
					HashMap<Integer, Short> buyInfo = new HashMap<Integer, Short>();

					Account.vipInfo.setShopGift(buyInfo);
					this.lvItemList.setAdapter(this.shopAdapter);
					this.shopAdapter.notifyDataSetChanged();
				} else {
					new VipBuyInfoInvoke((short) 4, new CallBack() {
						public void onCall() {
							VipShopWindow.this.lvItemList.setAdapter(VipShopWindow.this.shopAdapter);
							VipShopWindow.this.shopAdapter.notifyDataSetChanged();
						}
					}).start();
				}
			} else {
				this.lvItemList.setAdapter(this.shopAdapter);
				this.shopAdapter.notifyDataSetChanged();
			}
		} else {
			this.lvItemList.setAdapter(this.oneBuyAdapter);
			this.oneBuyAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Handles a one-time gift button whose tag is a VIP level boxed as a Short; the gift and its
	 * price come from that level's charge gift.
	 */
	private View.OnClickListener oneBuylistener = new View.OnClickListener() {
		public void onClick(View v) {
			VipShopWindow.this.buyLevel = ((Short) v.getTag()).shortValue();
			VipShopWindow.this.buyGiftId = CacheMgr.vipConfigCache.getVipConfig(VipShopWindow.this.buyLevel).getChargeGiftId();
			VipGift vipGift = CacheMgr.vipGiftCache.getVipGift(VipShopWindow.this.buyGiftId);
			VipShopWindow.this.cost = vipGift.getPriceAfter();

			// Stops when funds are short or DataUtil reports the backpack full.
			if ((!isMoneyEnough(VipShopWindow.this.cost)) || (DataUtil.isBackpackFull())) {
				return;
			}

			if (VipShopWindow.this.cost.getType1() == 1003) {
				// For 1003 prices the player confirms first. The callback checks the balance again
				// and opens the payment window if it is now below the price.
				VipShopWindow.this.controller.confirm("是否花费" + VipShopWindow.this.cost.getType3() + VipShopWindow.this.cost.fromTypeCnName() + "购买该礼包？", new CallBack() {
					public void onCall() {
						if (Account.user.getTreasure() < VipShopWindow.this.cost.getType3()) {
							VipShopWindow.this.controller.openPayAlertWindow();
						} else {
							new OneBuyRewardInvoker(VipShopWindow.this.buyLevel).start();
						}
					}
				}
				, null);
			} else
				new OneBuyRewardInvoker(VipShopWindow.this.buyLevel).start();
		}
	};

	/**
	 * Handles a shop gift button whose tag is the gift id boxed as an Integer, using the same fund
	 * check and confirm flow as the one-time listener.
	 */
	private View.OnClickListener shoplistener = new View.OnClickListener() {
		public void onClick(View v) {
			VipShopWindow.this.buyGiftId = ((Integer) v.getTag()).intValue();
			VipGift vipGift = CacheMgr.vipGiftCache.getVipGift(VipShopWindow.this.buyGiftId);
			VipShopWindow.this.cost = vipGift.getPriceAfter();

			if (!isMoneyEnough(VipShopWindow.this.cost)) {
				return;
			}

			if (VipShopWindow.this.cost.getType1() == 1003) {
				VipShopWindow.this.controller.confirm("是否花费" + VipShopWindow.this.cost.getType3() + VipShopWindow.this.cost.fromTypeCnName() + "购买该礼包？", new CallBack() {
					public void onCall() {
						if (Account.user.getTreasure() < VipShopWindow.this.cost.getType3()) {
							VipShopWindow.this.controller.openPayAlertWindow();
						} else {
							new ShopBuyGiftInvoker(VipShopWindow.this.buyGiftId).start();
						}
					}
				}
				, null);
			} else
				new ShopBuyGiftInvoker(VipShopWindow.this.buyGiftId).start();
		}
	};

	/**
	 * Buys one shop gift: fire hands GameBiz the gift id, a fresh reward list and this invoker,
	 * and onOK reads the filled list.
	 */
	private class ShopBuyGiftInvoker extends BaseInvoker {
		private int giftId;
		private List<ItemData> rewards;

		public ShopBuyGiftInvoker(int giftId) {
			this.giftId = giftId;
		}

		protected void fire() throws GameException
		{
			this.rewards = new ArrayList<ItemData>();
			GameBiz.getInstance().vipShopBuy(this.giftId, this.rewards, this);
		}

		protected void onOK()
		{
			new ItemDataAlert().show(this.rewards, "获得奖励", null);
			HashMap<Integer, Short> shopGift = Account.vipInfo.getShopGift();
			// Counts purchases per gift id: a first purchase stores 1, and a gift already bought
			// twice goes from 2 to 3.
			Short times = shopGift.get(Integer.valueOf(this.giftId));
			if (times == null)
				shopGift.put(Integer.valueOf(this.giftId), Short.valueOf((short)1));
			else {
				shopGift.put(Integer.valueOf(this.giftId), Short.valueOf((short)(times.shortValue() + 1)));
			}
			VipShopWindow.this.shopAdapter.notifyDataSetChanged();
		}

		protected String failMsg()
		{
			return VipShopWindow.this.controller.getUIContext().getString(R.string.load_data_failed);
		}

		protected String loadingMsg()
		{
			return VipShopWindow.this.controller.getUIContext().getString(R.string.loading_data);
		}
	}

	/**
	 * Claims the one-time gift of a level: fire passes the level and a fresh reward list to
	 * vipOneFreeGiftReceive.
	 */
	private class OneBuyRewardInvoker extends BaseInvoker {
		private short level;
		private List<ItemData> rewards;

		public OneBuyRewardInvoker(short level) {
			this.level = level;
		}

		protected void fire()
				throws GameException
		{
			this.rewards = new ArrayList<ItemData>();
			GameBiz.getInstance().vipOneFreeGiftReceive((short) 1, this.level, this.rewards, this);
		}

		protected void onOK()
		{
			new ItemDataAlert().show(this.rewards, "获得奖励", null);
			// Marks that level's charge gift id as bought in the one-buy map, then notifies the
			// one-buy adapter.
			int giftId = CacheMgr.vipConfigCache.getVipConfig(this.level).getChargeGiftId();
			Account.vipInfo.getOneBuyGift().put(Integer.valueOf(giftId), Short.valueOf((short)1));
			VipShopWindow.this.oneBuyAdapter.notifyDataSetChanged();
		}

		protected String failMsg()
		{
			return VipShopWindow.this.controller.getUIContext().getString(R.string.load_data_failed);
		}

		protected String loadingMsg()
		{
			return VipShopWindow.this.controller.getUIContext().getString(R.string.loading_data);
		}
	}
}
