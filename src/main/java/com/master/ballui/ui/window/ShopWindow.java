/*
 * Runs the gift shop. The cached shop items are split into three tabs by gift type, the selected
 * item's icon, name, description and price are shown, and BuyInvoker buys it after space and
 * currency checks. init, not the constructor, inflates the views, loads the cache and builds the
 * per-tab lists. For that reason open calls doOpen before select, which needs the tabs, lists and
 * adapter. The adapter's selection index drives setItemInfo, which fills the detail panel and sets
 * curItem. curItem is the item that the buy button, buy and BuyInvoker act on.
 */
package com.master.ballui.ui.window;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.master.ball.config.Config;
import com.master.ball.exception.GameException;
import com.master.ball.invoker.BaseInvoker;
import com.master.ball.thread.CallBack;
import com.master.ball.ui.window.PopupWindow;
import com.master.ball.utils.StringUtil;
import com.master.ball.utils.ViewUtil;
import com.master.ballui.R;
import com.master.ballui.biz.GameBiz;
import com.master.ballui.cache.CacheMgr;
import com.master.ballui.model.Account;
import com.master.ballui.model.BackpackItem;
import com.master.ballui.model.Gift;
import com.master.ballui.model.ItemData;
import com.master.ballui.thread.ImageViewCallBack;
import com.master.ballui.ui.adapter.ShopAdapter;
import com.master.ballui.ui.alert.ItemDataAlert;
import com.master.ballui.utils.DataUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 超值礼包界面
 * */

public class ShopWindow extends PopupWindow implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	/**
	 * This list and the next two each hold one gift type. getItem builds them once in init from
	 * commodity, sorted by star count from high to low.
	 */
	private List<BackpackItem> listPopular;
	private List<BackpackItem> listGift;
	private List<BackpackItem> listOther;
	/**
	 * The selected tab, as an index into tabs. onClick ignores a tab tap equal to it. Because the
	 * field starts at 0, tapping the popular tab before any select does nothing.
	 */
	private int index;
	private ImageButton[] tabs;
	private ShopAdapter adapter;
	/**
	 * The item in the detail panel. It is set by setItemInfo and getGuide, and read by the buy
	 * button, buy and BuyInvoker.
	 */
	private BackpackItem curItem;
	private LayoutAnimationController createAnim;
	/**
	 * Every shop item from the cache, or an empty list when loading throws. In that case all three
	 * tabs start empty.
	 */
	private List<BackpackItem> commodity;
	private ViewGroup dataContent;
	private ViewGroup window;
	private GridView gridView;

	@Override
	protected void init() {
		window = (ViewGroup) controller.inflate(R.layout.shop_window);
		controller.addContent(window);

		new ImageViewCallBack("title_shop",
				(ImageView) window.findViewById(R.id.topTitle));
		dataContent = (ViewGroup) window.findViewById(R.id.dataContent);

		imageHolder.setBg(window, R.drawable.ball_main_bg1);
		gridView = (GridView) window.findViewById(R.id.tableContent);
		gridView.setOnItemClickListener(this);
		window.findViewById(R.id.buy).setOnClickListener(this);
		window.findViewById(R.id.btnMainWnd).setOnClickListener(this);
		window.findViewById(R.id.btnBack).setOnClickListener(this);
		window.findViewById(R.id.echarge).setOnClickListener(this);
		tabs = new ImageButton[3];
		tabs[0] = (ImageButton) window.findViewById(R.id.popular_btn);
		tabs[0].setOnClickListener(this);
		tabs[1] = (ImageButton) window.findViewById(R.id.gift_btn);
		tabs[1].setOnClickListener(this);
		tabs[2] = (ImageButton) window.findViewById(R.id.other);
		tabs[2].setOnClickListener(this);

		adapter = new ShopAdapter();
		try {
			commodity = CacheMgr.shopCache.getShopItem();
		} catch (GameException e) {
			e.printStackTrace();
			commodity = new ArrayList<BackpackItem>();
		}
		// The activity flag is shown only when dictionary entry (1005, 1) parses to the integer 0.
		if (Integer.valueOf(CacheMgr.dictCache.getDict(1005,1)) == 0) {
			ViewUtil.setVisible(window, R.id.shopActivityflag);
		}
		
	
		listPopular = getItem(Gift.TYPE.POPULAR);
		listGift = getItem(Gift.TYPE.GIFT);
		listOther = getItem(Gift.TYPE.OTHER);
		// Only the gift tab is hidden when it has no items. The popular and other tabs stay
		// visible and show the no-data tip when empty.
		if (listGift.size() == 0) {
			ViewUtil.setGone(tabs[1]);
		}

		setItemInfo();
		Config.getController().updateAccountInfo();

		anim();
	}

	@Override
	public void showUI() {
		super.showUI();
		updateAccountInfo();
	}

	public void updateAccountInfo() {
		DataUtil.showGoldAndTrea(window, 0);
	}

	private void anim() {
		AnimationSet set = new AnimationSet(false);
		// Fades each grid child from fully transparent to opaque over 150 ms. setDataSource
		// applies this each time a tab's data is shown.
		Animation animation = new AlphaAnimation(0, 1);
		animation.setDuration(150);
		set.addAnimation(animation);

		// This local named controller shadows the inherited controller field only within this
		// method.
		LayoutAnimationController controller = new LayoutAnimationController(
				set);
		createAnim = controller;
	}

	public void open(int target) {
		doOpen();
		select(target);
	}

	/**
	 * Toggles the no-data tip and the data panel on adapter.isEmpty, in the same way setItemInfo
	 * does on the selection. Both views' backgrounds must be AnimationDrawable, or the casts
	 * throw. The effect animation starts only when there are items, while the pay animation always
	 * starts.
	 */
	private void insetView() {
		// 这里添加判断是否有数据
		if (adapter.isEmpty()) {
			ViewUtil.setVisible(window, R.id.info_no_data_tip);
			ViewUtil.setGone(dataContent);
		} else {
			ViewUtil.setGone(window, R.id.info_no_data_tip);
			ViewUtil.setVisible(dataContent);
			AnimationDrawable ad = (AnimationDrawable) window.findViewById(
					R.id.ivEffect).getBackground();
			ad.start();
		}

		AnimationDrawable ad = (AnimationDrawable) window.findViewById(
				R.id.ivPayAnim).getBackground();
		ad.start();
	}

	/**
	 * These arrays follow the order of tabs: popular, gift, other. tabBg holds the normal and
	 * focused backgrounds, and each text array holds one drawable per tab.
	 */
	private int[] tabBg = { R.drawable.tab_nor, R.drawable.tab_foc };
	private int[] tabTxtNor = { R.drawable.tab_text_hot_nor,
			R.drawable.tab_text_gift_nor, R.drawable.tab_text_longyao_nor };
	private int[] tabTxtFoc = { R.drawable.tab_text_hot_foc,
			R.drawable.tab_text_gift_foc, R.drawable.tab_text_longyao_foc };

	private void select(int index) {
		this.index = index;
		ViewUtil.selectTab(tabs, index, tabBg, tabTxtNor, tabTxtFoc);
		initData(index);
		insetView();

	}

	/**
	 * Points the adapter at the chosen tab's list and selects its first item. When that list is
	 * empty the selection is -1, so setItemInfo shows the tip instead of reading an item. An index
	 * outside 0 to 2 keeps the old content and selection.
	 */
	private void initData(int index) {
		if (index == 0) {
			adapter.setContent(listPopular);
			if (listPopular.size() > 0) {
				adapter.setSelection(0);
			} else {
				adapter.setSelection(-1);
			}
		} else if (index == 1) {
			adapter.setContent(listGift);
			if (listGift.size() > 0) {
				adapter.setSelection(0);
			} else {
				adapter.setSelection(-1);
			}
		} else if (index == 2) {
			adapter.setContent(listOther);
			if (listOther.size() > 0) {
				adapter.setSelection(0);
			} else {
				adapter.setSelection(-1);
			}
		}
		setDataSource(adapter);

		setItemInfo();
	}

	private List<BackpackItem> getItem(Gift.TYPE gift) {
		List<BackpackItem> temp = new ArrayList<BackpackItem>();
		for (BackpackItem item : commodity) {
			// Every item's info is cast to Gift, so the shop cache must hold Gift info only, or
			// the loop throws ClassCastException.
			if (((Gift) item.getItemInfo()).getType() == gift) {
				temp.add(item);
			}
		}
		// Sorts by star count, highest first. For example, comparing a 3-star object1 with a
		// 5-star object2 returns 5 - 3 = 2, so the 3-star item goes after the 5-star one.
		Collections.sort(temp, new Comparator<BackpackItem>() {
			@Override
			public int compare(BackpackItem object1, BackpackItem object2) {
				return object2.getItemInfo().getStar()
						- object1.getItemInfo().getStar();
			}
		});
		return temp;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Taps on positions where the adapter has no item leave the selection and the panel
		// unchanged.
		if (adapter.getItem(position) != null) {
			adapter.setSelection(position);
			setItemInfo();
		}
	}

	private void setItemInfo() {
		if (adapter.getSelection() == -1) {
			ViewUtil.setVisible(window, R.id.info_no_data_tip);
			ViewUtil.setGone(dataContent);
		} else {
			ViewUtil.setVisible(dataContent);
			ViewUtil.setGone(window, R.id.info_no_data_tip);

			// The selection was checked above not to be -1, so this reads a real position in the
			// current tab's list.
			curItem = (BackpackItem) adapter.getItem(adapter.getSelection());
			setGift(curItem);
		}

	}

	private void setGift(BackpackItem item) {
		setGiftView(window, item);
	}

	private void setGiftView(View parent, BackpackItem item) {
		Gift gift = (Gift) item.getItemInfo();
		new ImageViewCallBack(gift.getIcon(), "gift_package",
				(ImageView) window.findViewById(R.id.gift_icon));
		ViewUtil.setText(window, R.id.gift_name, gift.getName());
		ViewUtil.setText(
				window,
				R.id.desc,
				StringUtil.isNull(gift.getDesc()) == false ? gift.getDesc()
						: controller.getResources().getString(R.string.dataNull));

		// The label is the newprice text, then the currency name from fromTypeCnName, then the
		// amount getType3. The same amount is compared with the balances in onClick.
		ViewUtil.setText(
				window,
				R.id.gift_price,
				controller.getResources().getString(R.string.newprice)
						+ gift.getPrice().fromTypeCnName()
						+ gift.getPrice().getType3());
	}

	@Override
	protected void destory() {
		// Detaches the content and the grid's adapter and drops the adapter field. init creates a
		// new adapter and new views, so it must run again before select or setItemInfo are used.
		adapter.setContent(null);
		adapter = null;
		gridView.setAdapter(null);
		System.gc();
		controller.removeContent(window);
	}

	@Override
	protected View getPopupView() {
		return window;
	}

	@Override
	public void onClick(View v) {
		// indexOf gives -1 for any view that is not a tab. -1 differs from a selected tab's index,
		// so the other buttons always reach the else branch.
		int index = ViewUtil.indexOf(tabs, v);
		if (this.index != index) {
			if (index != -1) {
				select(index);
			} else {
				if (v.getId() == R.id.btnBack) {
					controller.goBack();
				}
				if (v.getId() == R.id.btnMainWnd) {
					// 点击主界面
					controller.backMainWindow();
				}
				if (v.getId() == R.id.buy) {
					Gift gift = (Gift) curItem.getItemInfo();
					// For gifts with ids 1 to 4, a full backpack ends the click with no purchase.
					if ((gift.getId() == 1 || gift.getId() == 2
							|| gift.getId() == 3 || gift.getId() == 4)
							&& DataUtil.isBackpackFull()) {
						return;
					} else if (gift.getPrice().getType1() == 1001
							&& Account.user.getGoldCorn() < gift.getPrice()
									.getType3()) {
						// Each price type is checked against its own balance. With too few gold
						// coins for type 1001, an alert appears, and its callback opens the
						// secretary only for users below level 40.
						controller
								.alert(StringUtil
										.getResString(R.string.gold_not_enough),
										true, new CallBack() {
											@Override
											public void onCall() {
												if (Account.user.getLevel() < 40) {
													controller
															.openSecretary(10001);
												}
											}
										});
					} else if (gift.getPrice().getType1() == 1003
							&& Account.user.getTreasure() < gift.getPrice()
									.getType3()) {
						// With too little treasure for a type 1003 price, the pay window opens
						// instead of starting a purchase.
						controller.openPayAlertWindow();
					} else if (gift.getPrice().getType1() == 1011
							&& Account.user.getGlory() < gift.getPrice()
									.getType3()) {
						controller.alert(StringUtil
								.getResString(R.string.gold_not_glory));
					} else if (gift.getPrice().getType1() == 1003) {
						// Type 1003 prices that the balance covers need a confirmation first.
						// Every other price that passed the checks above is bought immediately.
						controller.confirm(
								StringUtil
										.getResString(R.string.shop_buy_confirm)
										+ curItem.getItemInfo().getName(),
								new CallBack() {

									@Override
									public void onCall() {
										new BuyInvoker(curItem).start();
									}
								}, null);
					} else {
						new BuyInvoker(curItem).start();
					}

				}
				if (v.getId() == R.id.echarge) {
					controller.openChargeMoneyWindow();
				}
			}
		}

	}

	/**
	 * Buys one shop item by its id for the current user. The received items collected in backItems
	 * are shown in an ItemDataAlert, and the balances are refreshed afterwards.
	 */
	class BuyInvoker extends BaseInvoker {
		BackpackItem item;

		public BuyInvoker(BackpackItem item) {
			this.item = item;
		}

		List<ItemData> backItems;

		@Override
		protected String failMsg() {
			return StringUtil.getResString(R.string.shop_buy_unsuccess);
		}

		@Override
		protected void fire() throws GameException {
			// A new list for each request, so the alert shows only the items from this purchase.
			backItems = new ArrayList<ItemData>();
			GameBiz.getInstance().buyBackpack(Account.user.getId(), item.getId(), backItems, this);
		}

		@Override
		protected String loadingMsg() {
			return StringUtil.getResString(R.string.shop_buy) + ":"
					+ item.getItemInfo().getName();
		}

		@Override
		protected void onOK() {
			ItemDataAlert dataAlert = new ItemDataAlert();
			dataAlert.show(backItems, item.getItemInfo().getName(), null);
			updateAccountInfo();
		}
	}

	/**
	 * The adapter is reattached and the fade animation reapplied on each tab change, so the new
	 * tab's items animate in.
	 */
	private void setDataSource(BaseAdapter adapter) {
		gridView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		gridView.setLayoutAnimation(createAnim);
	}

	/**
	 * Selects the popular item whose info id is 1, keeping the last one if several match, fills
	 * the panel and returns its grid cell. If none matches and curItem is not in listPopular,
	 * indexOf gives -1. The panel then shows the no-data tip and getChildAt returns null.
	 */
	public View getGuide() {
		for (BackpackItem item : listPopular) {
			if (item.getItemInfo().getId() == 1) {
				curItem = item;
			}
		}
		int index = listPopular.indexOf(curItem);
		adapter.setSelection(index);
		setItemInfo();
		return gridView.getChildAt(index);
	}

	/**
	 * Starts a purchase of curItem without onClick's backpack and balance checks. curItem must
	 * already be set, for example by setItemInfo or getGuide.
	 */
	public void buy() {
		new BuyInvoker(curItem).start();
	}
}
