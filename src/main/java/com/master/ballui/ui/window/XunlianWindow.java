/*
 * Lets the user pick a current player or equipment item and check up to 40 other backpack items of
 * the same type to be consumed into it, showing the running gold cost, the projected level and an
 * exp bar before the request is sent. open or showUI set curItem, and select, initData and
 * updatePlayerInfo then rebuild the grid from the backpack. Grid clicks go through clickItem,
 * which keeps cost, the adapter's check set and increaseLevel in step through setCostData and
 * updateExpInfo. The start button either opens the star upgrade window or starts
 * PlayerUpgradeInvoke or EquipStrenthenInvoke, whose onOK drops consumed items from the local
 * lists, writes the returned exp and level into the kept item and shows a before/after alert.
 * Tapping the portrait swaps the grid for a list of team and backpack items to choose another
 * curItem.
 */
package com.master.ballui.ui.window;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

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
import com.master.ballui.model.AttackDefenseScope;
import com.master.ballui.model.BackpackItem;
import com.master.ballui.model.Equipment;
import com.master.ballui.model.ItemComparator;
import com.master.ballui.model.ItemInfo;
import com.master.ballui.model.Player;
import com.master.ballui.ui.adapter.BackpackItemAdapter;
import com.master.ballui.ui.adapter.XunlianAdapter;
import com.master.ballui.ui.alert.StrenthenResultAlert;
import com.master.ballui.utils.DataUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 训练界面
 */
public class XunlianWindow extends PopupWindow implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	/**
	 * Inflated as a field initializer, so it exists before the constructor body looks up its child
	 * views.
	 */
	private ViewGroup window = (ViewGroup) controller
			.inflate(R.layout.xunlian_window);

	/**
	 * Grid adapter whose check set holds grid positions of the items chosen for consumption.
	 */
	private XunlianAdapter adapter;
	private GridView mGridView;
	private List<BackpackItem> itemList;
	/**
	 * Item that receives the exp; null until open or a list selection calls select, and most
	 * handlers dereference it without a check.
	 */
	private BackpackItem curItem;
	private TextView tvCostGold;
	private ItemComparator comparator;
	/**
	 * Running gold total; each check adds and each uncheck subtracts the base cost for curItem's
	 * star, so it tracks checked count times that cost.
	 */
	private int cost;
	private int increaseExp;
	/**
	 * Projected level after consuming the checked items; initData seeds it with the current level
	 * and updateExpInfo recomputes it.
	 */
	private short increaseLevel;
	private int expLimite;
	private Button btnXunlian;
	private StrenthenResultAlert resultAlert;
	private CheckBox checkBox;
	/**
	 * Grid positions checked by the low-star checkbox, so unchecking the box undoes only those
	 * picks and leaves manual ones.
	 */
	private Set<Integer> lowStarSet;
	private ListView mListView;
	private BackpackItemAdapter lineAdapter;
	private List<BackpackItem> lineList;
	/**
	 * Handed to the result alert so the card, cost and grid refresh when the alert calls back.
	 */
	private CallBack callBack;

	public XunlianWindow() {
		DataUtil.setImageBmp(window, R.id.topTitle,
				Integer.valueOf(R.drawable.title_xunlian));
		tvCostGold = (TextView) window.findViewById(R.id.tvCostGold);
		checkBox = (CheckBox) window.findViewById(R.id.low_star_card_checkbox);
		mGridView = (GridView) window.findViewById(R.id.tableContent);
		mGridView.setOnItemClickListener(this);
		adapter = new XunlianAdapter();
		itemList = new ArrayList<BackpackItem>();
		adapter.setContent(itemList);
		mGridView.setAdapter(adapter);

		lineList = new ArrayList<BackpackItem>();
		lineAdapter = new BackpackItemAdapter();
		lineAdapter.setContent(lineList);
		mListView = (ListView) window.findViewById(R.id.listView);
		mListView.setOnItemClickListener(this);
		mListView.setAdapter(lineAdapter);

		comparator = new ItemComparator();
		btnXunlian = (Button) window.findViewById(R.id.btnStartXunlian);
		btnXunlian.setOnClickListener(this);
		window.findViewById(R.id.btnBuyItem).setOnClickListener(this);
		window.findViewById(R.id.btnMainWnd).setOnClickListener(this);
		window.findViewById(R.id.btnBack).setOnClickListener(this);
		window.findViewById(R.id.playerPic).setOnClickListener(this);
		window.findViewById(R.id.btnBuyItem).setOnClickListener(this);
		resultAlert = new StrenthenResultAlert();
		lowStarSet = new HashSet<Integer>();

		callBack = new CallBack() {
			@Override
			public void onCall() {
				updatePlayerInfo();
			}
		};
	}

	@Override
	protected void init() {
		imageHolder.setBg(window, R.drawable.ball_main_bg1);
		controller.addContent(window);
		// Calling setChecked(false) inside this listener fires it again with false, which routes
		// into cancelSelectLowStarItem.
		checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					if (increaseLevel >= DataUtil.getCardLevelLimite(curItem
							.getItemInfo().getStar())) {
						controller.alert(StringUtil
								.getResString(R.string.card_level_max_limit));
						checkBox.setChecked(false);
					} else {
						selectAllLowStarItem();
					}

				} else {
					cancelSelectLowStarItem();
				}
			}
		});
	}

	/**
	 * Walks the grid in sorted order checking every unchecked item of star 2 or lower through
	 * clickItem, stopping at 40 checks, when gold runs short, or when the projected level reaches
	 * the cap.
	 */
	public void selectAllLowStarItem() {
		Set<Integer> set = adapter.getCheckSet();
		lowStarSet.clear();
		for (int i = 0; i < itemList.size(); i++) {
			// The adapter's check set is live, so it grows as clickItem checks items inside this
			// loop.
			if (set.size() >= 40) {
				break;
			}

			if (set.contains(i)) {
				continue;
			}

			BackpackItem item = itemList.get(i);
			if (item.getItemInfo().getStar() <= 2) {
				// The cost per item comes from curItem's star, not the consumed item's; with a
				// base cost of 500 and cost 1000, the next item needs 1500 gold.
				int costTemp = cost
						+ CacheMgr.baseExpValueCache
								.getBaseExpValue(curItem.getItemInfo().getStar())
								.getCost();
				if (costTemp > Account.user.getGoldCorn()) {
					controller.showText(controller.getResources().getString(
							R.string.gold_not_enough));
					break;
				}

				// increaseLevel is recomputed by each clickItem call, so this catches the cap
				// reached by items added earlier in this loop.
				if (increaseLevel >= DataUtil.getCardLevelLimite(curItem
						.getItemInfo().getStar())) {
					controller.showText(controller.getResources().getString(
							R.string.level_max));
					break;
				}

				lowStarSet.add(i);
				clickItem(i);
			}
		}

		adapter.notifyDataSetChanged();

	}

	/**
	 * Unchecks each remembered low-star position still checked, then forgets them all.
	 */
	public void cancelSelectLowStarItem() {
		Set<Integer> set = adapter.getCheckSet();
		Iterator<Integer> iterator = lowStarSet.iterator();
		while (iterator.hasNext()) {
			Integer serial = iterator.next();
			if (set.contains(serial)) {
				BackpackItem backpackItem = itemList.get(serial);
				if (backpackItem.getItemInfo().getStar() <= 2) {
					// Going through performItemClick reaches onItemClick and clickItem, so cost is
					// refunded and exp recomputed just as for a tap.
					mGridView.performItemClick(mGridView, serial, 0);
				}
			}
		}

		lowStarSet.clear();
		adapter.notifyDataSetChanged();
	}

	@Override
	public void showUI() {
		super.showUI();
		updateAccountInfo();
		if (curItem != null) {
			// updateBagItems compares against curItem, so it is skipped before any item has been
			// selected.
			updateBagItems();
		}
		adapter.clearChecked();
		setCostData(0);
		initData();
		updatePlayerInfo();
	}

	private void updateAccountInfo() {
		DataUtil.showGoldAndTrea(window, 0);
		DataUtil.showAttackAndDefense(window);
	}

	public void open(BackpackItem item) {
		doOpen();
		select(item);
	}

	/**
	 * Switching the target clears all checks because positions and cost depend on curItem's type
	 * and star.
	 */
	private void select(BackpackItem item) {
		curItem = item;
		adapter.clearChecked();
		if (curItem.getType() == BackpackItem.TYPE.EQUIPMENT) {
			// The comparator orders the grid differently for equipment and players.
			comparator.setItemType((short) 1);
		} else if (curItem.getType() == BackpackItem.TYPE.PLAYER) {
			comparator.setItemType((short) 0);
		}
		initData();
		updatePlayerInfo();
	}

	private void initData() {
		if (curItem != null) {
			// Resets the projection to the real level so clickItem's cap check starts from the
			// card's current state.
			increaseLevel = curItem.getItemInfo().getLevel();
			DataUtil.setPlayerCardInfo(window, curItem);
			if (curItem.getType() == BackpackItem.TYPE.EQUIPMENT) {
				ViewUtil.setText(window, R.id.tvItemDesc,
						((Equipment) curItem.getItemInfo()).getDesc());
			} else if (curItem.getType() == BackpackItem.TYPE.PLAYER) {
				ViewUtil.setText(window, R.id.tvItemDesc,
						((Player) curItem.getItemInfo()).getIntroduce());
			}
		}

	}

	/**
	 * Chooses the start-button label, zeroes cost, and refreshes stats and grid for curItem.
	 */
	private void updatePlayerInfo() {
		if (curItem != null) {
			// The plain label shows for equipment below star 3 or at star 6 and up, or for any
			// card below its star's level cap; a star-4 player at its cap gets the other label.
			if ((curItem.getType() == BackpackItem.TYPE.EQUIPMENT
					&& (curItem.getItemInfo().getStar() < 3 || curItem.getItemInfo().getStar() >= 6))
					|| curItem.getItemInfo().getLevel() < DataUtil
							.getCardLevelLimite(curItem.getItemInfo()
									.getStar())) {
				ViewUtil.setText(btnXunlian, "训练");
			} else {
				// A card failing both conditions, such as a star-2 player at its cap, keeps
				// whatever label it had.
				if (curItem.getItemInfo().getStar() >= 3
						&& (curItem.getType() == BackpackItem.TYPE.PLAYER || curItem
								.getItemInfo().getStar() < 6)) {
					ViewUtil.setText(btnXunlian, "特训");
				}
			}
			setCostData(0);
			updateAttDef();
			updateBagItems();
		}
	}

	/**
	 * Rebuilds the grid from the backpack with every item of curItem's type except curItem itself,
	 * compared by reference.
	 */
	private void updateBagItems() {
		itemList.clear();
		List<BackpackItem> tmpList = Account.backpack.getBackpackData();
		for (BackpackItem item : tmpList) {
			if (item.getType() == curItem.getType() && item != curItem) {
				itemList.add(item);
			}
		}

		checkItemIsNull();
	}

	private void checkItemIsNull() {
		if (itemList.isEmpty()) {
			ViewUtil.setGone(window.findViewById(R.id.showContent));
			ViewUtil.setVisible(window.findViewById(R.id.nullContent));
		} else {
			ViewUtil.setVisible(window.findViewById(R.id.showContent));
			ViewUtil.setGone(window.findViewById(R.id.nullContent));
			// All comparator priorities are turned off before sorting so only its item-type
			// ordering applies.
			comparator.setUsedPriority(false);
			comparator.setHighStarPriority(false);
			comparator.setHighPriority(false);
			Collections.sort(itemList, comparator);
			adapter.notifyDataSetChanged();
		}
	}

	private void updateAttDef() {
		if (curItem.getType() == BackpackItem.TYPE.EQUIPMENT) {
			Equipment equ = (Equipment) curItem.getItemInfo();
			ViewUtil.setText(window, R.id.tvEquPro,
					equ.getTypeName() + " +" + (int) equ.getAttrAddValue());
			ViewUtil.setVisible(window, R.id.tvEquPro);
			ViewUtil.setHide(window, R.id.tvAttack);
			ViewUtil.setHide(window, R.id.tvDefense);
		} else if (curItem.getType() == BackpackItem.TYPE.PLAYER) {
			Player p = (Player) curItem.getItemInfo();
			AttackDefenseScope ads = null;
			// Members of the team's getBackItem list use their stored scope; other players show a
			// base scope computed from the player alone.
			if (Account.team.getBackItem().contains(curItem)) {
				ads = p.getAdScope();
			} else {
				ads = p.calcPlayerBaseADScope();
			}
			DataUtil.setAttAndDefTextView(window, R.id.tvAttack, R.id.tvDefense,
					ads);
			ViewUtil.setHide(window, R.id.tvEquPro);
			ViewUtil.setVisible(window, R.id.tvAttack);
			ViewUtil.setVisible(window, R.id.tvDefense);
		}
	}

	@Override
	protected void destory() {
		controller.removeContent(window);
	}

	@Override
	protected View getPopupView() {
		return window;
	}

	public View getButtonView(int id) {
		return null;
	}

	public void setFirstItemFocus(int id) {
	}

	public void getConfirmView() {
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.btnMainWnd) {
			controller.backMainWindow();
		} else if (id == R.id.btnBack) {
			controller.goBack();
		} else if (id == R.id.btnStartXunlian) {
			// Matches the alternate-label rule in updatePlayerInfo: at the level cap with star 3
			// or more, and either a player or below star 6, the star upgrade window opens instead
			// of training.
			if (curItem.getItemInfo().getLevel() >= DataUtil
					.getCardLevelLimite(curItem.getItemInfo().getStar())
					&& curItem.getItemInfo().getStar() >= 3
					&& (curItem.getType() == BackpackItem.TYPE.PLAYER || curItem
							.getItemInfo().getStar() < 6)) {
				controller.OpenStarUpgradeWindow(curItem);
			} else {
				clickXunlianBtn();
			}
		} else if (id == R.id.btnBuyItem) {
			controller.openShopWindow(0);
		} else if (id == R.id.playerPic) {
			// The portrait toggles between the consumption grid and the list of selectable
			// targets.
			if (ViewUtil.isVisible(mGridView)) {
				showItemList();
			} else {
				selectPlayer(curItem);
			}
		} else if (id == R.id.btnBuyItem) {
			controller.openShopWindow(0);
		}
	}

	private void clickXunlianBtn() {
		// Gold is checked against the whole running cost before any request is built.
		if (Account.user.getGoldCorn() < cost) {
			controller.alert(controller.getResources().getString(R.string.gold_not_enough),
					true, new CallBack() {
						@Override
						public void onCall() {
							// The alert's callback opens the secretary with a fixed id only while
							// the user's level is under 40.
							if (Account.user.getLevel() < 40) {
								controller.openSecretary(10001);
							}
						}
					});
		} else {
			List<BackpackItem> indexList = new ArrayList<BackpackItem>();
			Set<Integer> set = adapter.getCheckSet();
			if (!set.isEmpty()) {
				Iterator<Integer> it = set.iterator();
				while (it.hasNext()) {
					int serial = it.next();
					// Set entries are grid positions, so items are read back through the adapter
					// in the grid's sorted order.
					BackpackItem item = (BackpackItem) adapter.getItem(serial);
					indexList.add(item);
				}

				if (!indexList.isEmpty()) {
					if (curItem.getType() == BackpackItem.TYPE.PLAYER) {
						// start hands the request to the invoker; its onOK updates this window's
						// lists once the server answers.
						new PlayerUpgradeInvoke(curItem, indexList).start();
					} else if (curItem.getType() == BackpackItem.TYPE.EQUIPMENT) {
						new EquipStrenthenInvoke(curItem, indexList).start();
					}

				}
			} else {
				if (curItem.getType() == BackpackItem.TYPE.PLAYER) {
					controller.alert(StringUtil
							.getResString(R.string.select_swallow_player));
				} else if (curItem.getType() == BackpackItem.TYPE.EQUIPMENT) {
					controller.alert(StringUtil
							.getResString(R.string.select_swallow_equip));
				}
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long id) {
		// A tap that clickItem refuses leaves the grid as it was, so the redraw is skipped.
		if (adapterView == mGridView) {
			if (clickItem(position)) {
				adapter.notifyDataSetChanged();
			}
		} else if (adapterView == mListView) {
			BackpackItem item = (BackpackItem) lineAdapter.getItem(position);
			lineAdapter.selectionIndex(position);
			selectPlayer(item);
		}
	}

	/**
	 * Returns to grid mode and re-enables the controls that showItemList disabled before switching
	 * the target.
	 */
	private void selectPlayer(BackpackItem item) {
		ViewUtil.setGone(mListView);
		ViewUtil.setVisible(mGridView);
		btnXunlian.setEnabled(true);
		checkBox.setEnabled(true);
		select(item);
	}

	private void showItemList() {
		ViewUtil.setGone(mGridView);
		ViewUtil.setVisible(mListView);
		// Training and the checkbox are disabled while the list is showing, because the grid's
		// checks are not visible there.
		btnXunlian.setEnabled(false);
		checkBox.setEnabled(false);
		lineList.clear();
		if (curItem.getType() == BackpackItem.TYPE.PLAYER) {
			List<BackpackItem> team = Account.team.getBackItem();
			for (BackpackItem item : team) {
				// Team members are excluded by id, backpack players by serial.
				if (item.getId() != curItem.getId()) {
					lineList.add(item);
				}
			}
			List<BackpackItem> backList = Account.backpack.getBackpackData();
			for (BackpackItem item : backList) {
				if (item.getType() == BackpackItem.TYPE.PLAYER
						&& item.getSerial() != curItem.getSerial()) {
					lineList.add(item);
				}
			}
		} else if (curItem.getType() == BackpackItem.TYPE.EQUIPMENT) {
			List<ArrayList<BackpackItem>> equList = Account.team.getEquipment();
			for (int i = 0; i < equList.size(); i++) {
				List<BackpackItem> tmp = equList.get(i);
				for (BackpackItem item : tmp) {
					// Equipped slots may hold null items or items without info, which are skipped.
					if (item != null && item.getItemInfo() != null
							&& item.getSerial() != curItem.getSerial()) {
						lineList.add(item);
					}
				}
			}
			List<BackpackItem> backList = Account.backpack.getBackpackData();
			for (BackpackItem item : backList) {
				if (item.getType() == BackpackItem.TYPE.EQUIPMENT
						&& item.getSerial() != curItem.getSerial()) {
					lineList.add(item);
				}
			}
		}
		lineAdapter.notifyDataSetChanged();
	}

	private void notifyAdapter() {
		checkItemIsNull();
	}

	/**
	 * Toggles the check at a grid position and returns true only when the state changed; checking
	 * can be refused for the 40-item limit, the level cap or gold, while unchecking always
	 * succeeds.
	 */
	private boolean clickItem(int position) {
		boolean result = false;
		if (!adapter.isChecked(position)) {
			if (adapter.getCheckCount() >= 40) {
				controller.alert(controller.getResources().getString(
						R.string.player_swallow_limite));
				return result;
			}
			// Either the real level or the projected level at the cap blocks adding more items.
			if (curItem.getItemInfo().getLevel() >= DataUtil
					.getCardLevelLimite(curItem.getItemInfo().getStar())
					|| increaseLevel >= DataUtil
							.getCardLevelLimite(curItem.getItemInfo()
									.getStar())) {
				controller.alert(StringUtil
						.getResString(R.string.card_level_max_limit));
				return result;
			}
			// Example: cost 1000, base cost 500 and 1400 gold gives 1500, so the item stays
			// unchecked and cost stays 1000.
			int totalCost = cost
					+ CacheMgr.baseExpValueCache
							.getBaseExpValue(curItem.getItemInfo().getStar())
							.getCost();
			if (totalCost > Account.user.getGoldCorn()) {
				controller.alert(StringUtil
						.getResString(R.string.gold_not_enough));
				return result;
			} else {
				setCostData(totalCost);
			}
		} else {
			setCostData(cost
					- CacheMgr.baseExpValueCache.getBaseExpValue(
							curItem.getItemInfo().getStar()).getCost());
		}
		// The toggle must come before updateExpInfo, which reads the check set.
		adapter.clickPos(position);
		updateExpInfo();
		return true;
	}

	private void setCostData(int cost) {
		this.cost = cost;
		ViewUtil.setText(tvCostGold, cost + "金币");
	}

	/**
	 * Recomputes projected exp, level and the exp bar from scratch over all checked items.
	 */
	private void updateExpInfo() {
		increaseExp = 0;
		Set<Integer> set = adapter.getCheckSet();
		Iterator<Integer> it = set.iterator();
		while (it.hasNext()) {
			int serial = it.next();
			BackpackItem item = (BackpackItem) adapter.getItem(serial);
			short star = item.getItemInfo().getStar();
			// Stars above 5 use the star-5 base exp.
			if (star > 5) {
				star = 5;
			}
			// The int compound assignment truncates the sum: base exp 100 plus 0.8 times 55 adds
			// 144, and with 3 exp the item adds 102.
			increaseExp += CacheMgr.baseExpValueCache.getBaseExpValue(star)
					.getbaseExp() + item.getItemInfo().getExp() * 0.8;
		}

		ItemInfo itemInfo = curItem.getItemInfo();
		// The initial star of the card's id, with 0 for players and 1 otherwise, selects the exp
		// tables.
		short initStar = DataUtil.getCardStar(itemInfo.getId(), curItem.getType() == BackpackItem.TYPE.PLAYER ? 0 : 1);
		expLimite = DataUtil.getCardExpLimite(itemInfo.getStar(), initStar);
		// Exp is capped at the star's limit; with 900 of a 1000 limit and 300 gained, the gain
		// becomes 100.
		if (itemInfo.getExp() + increaseExp > expLimite) {
			increaseExp = expLimite - itemInfo.getExp();
		}
		int exp = itemInfo.getExp() + increaseExp;
		increaseLevel = CacheMgr.peLevelExpCache.getLevel(exp, initStar);
		ViewUtil.setText(window, R.id.tvLevel, "Lv" + increaseLevel);
		int levelExp = 0;
		// At level 1 all exp belongs to the current level; otherwise the previous level's total is
		// subtracted.
		if (increaseLevel == 1) {
			levelExp = exp;
		} else {
			levelExp = exp
					- CacheMgr.peLevelExpCache
							.getLevelExprience((short) (increaseLevel - 1))
							.getTotalExp(initStar);
		}
		int upgradeLevel = CacheMgr.peLevelExpCache.getLevelExprience(
				increaseLevel).getUpgradeExp(initStar);
		FrameLayout layout = (FrameLayout) window
				.findViewById(R.id.expProLayout);
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layout
				.getLayoutParams();
		ImageView ivPro = (ImageView) layout.findViewById(R.id.ivExpPro);
		FrameLayout.LayoutParams ivParams = (FrameLayout.LayoutParams) ivPro
				.getLayoutParams();
		// The bar width is the level's progress fraction of the container width: 30 of 120 exp in
		// a 200-pixel container gives 50.
		ivParams.width = (int) (levelExp * 1.0 / upgradeLevel * params.width);
		ivPro.setLayoutParams(ivParams);
	}

	/**
	 * Clearing lowStarSet first means the listener fired by setChecked(false) has nothing to
	 * uncheck.
	 */
	private void resetSelectLowStarItem() {
		lowStarSet.clear();
		checkBox.setChecked(false);
	}

	/**
	 * Sends a player upgrade consuming the checked players, then applies the result locally.
	 */
	private class PlayerUpgradeInvoke extends BaseInvoker {
		private BackpackItem swallowPlayerBefore;
		private BackpackItem swallowPlayerAfter;
		private List<BackpackItem> swallowedPlayers;
		private List<Integer> serialList;
		private List<Integer> resultSerials;

		public PlayerUpgradeInvoke(BackpackItem swallowPlayer, List<BackpackItem> swallowedPlayers) {
			swallowPlayerBefore = swallowPlayer;
			this.swallowedPlayers = swallowedPlayers;
		}

		@Override
		protected void fire() throws GameException {
			serialList = new ArrayList<Integer>();
			resultSerials = new ArrayList<Integer>();
			for (BackpackItem item : swallowedPlayers) {
				serialList.add(item.getSerial());
			}
			swallowPlayerAfter = new BackpackItem();
			// onOK reads resultSerials and swallowPlayerAfter, which this call is given to fill.
			GameBiz.getInstance().playerUpgrade(Account.user.getId(),
					swallowPlayerBefore.getSerial(), serialList, resultSerials, swallowPlayerAfter, this);
		}

		@Override
		protected void onRecv(Object... param) {

		}

		@Override
		protected void onOK() {
			// Consumed players are found in the backpack by the serials the server returned, not
			// the ones sent.
			List<BackpackItem> swallowPlayers = new ArrayList<BackpackItem>();
			List<BackpackItem> allPlayers = Account.backpack.getBackpackData();
			for (BackpackItem backpackItem : allPlayers) {
				if (resultSerials.contains(backpackItem.getSerial())) {
					swallowPlayers.add(backpackItem);
				}
			}
			// The kept player is re-resolved by serial from the team list, then the backpack.
			swallowPlayerBefore = getItem(swallowPlayerAfter.getSerial());
			itemList.removeAll(swallowPlayers);
			allPlayers.removeAll(swallowPlayers);
			adapter.clearChecked();
			notifyAdapter();
			ItemInfo beforInfo = swallowPlayerBefore.getItemInfo();
			// A copy of the old info is taken before the returned exp and level overwrite it, so
			// the alert can show before and after.
			BackpackItem old = new BackpackItem();
			old.setType(BackpackItem.TYPE.PLAYER);
			ItemInfo oldInfo = new Player();
			oldInfo.copyFrom(beforInfo);
			oldInfo.setExp(beforInfo.getExp());
			oldInfo.setLevel(beforInfo.getLevel());
			old.setItemInfo(oldInfo);
			beforInfo.setExp(swallowPlayerAfter.getItemInfo().getExp());
			beforInfo.setLevel(swallowPlayerAfter.getItemInfo().getLevel());

			// A second alert is not opened while one is showing.
			if (resultAlert != null && !resultAlert.isShow()) {
				resultAlert.show(swallowPlayerBefore, old, callBack);
			}
			updateBagItems();
			resetSelectLowStarItem();
			setCostData(0);
			// Consumed cards may change team stats, so all scopes are recomputed before the header
			// is refreshed.
			Account.team.resetAllPlayerADScope();
			updateAccountInfo();
		}

		@Override
		protected String failMsg() {
			return controller.getUIContext().getString(
					R.string.load_data_failed);
		}

		@Override
		protected String loadingMsg() {
			return controller.getUIContext()
					.getString(R.string.loading_data);
		}
	}

	/**
	 * Looks a serial up in the team's getBackItem list first, then the backpack; null when absent
	 * from both.
	 */
	private BackpackItem getItem(int serial) {
		List<BackpackItem> allPlayers = Account.team.getBackItem();
		for (BackpackItem backpackItem : allPlayers) {
			if (backpackItem.getSerial() == serial) {
				return backpackItem;
			}
		}
		allPlayers = Account.backpack.getBackpackData();
		for (BackpackItem backpackItem : allPlayers) {
			if (backpackItem.getSerial() == serial) {
				return backpackItem;
			}
		}
		return null;
	}

	/**
	 * A position of -1 searches the backpack; any other value searches every equipped list for
	 * equipment with that serial.
	 */
	private BackpackItem getItem(int serial, short position) {
		List<ArrayList<BackpackItem>> allEquiped = Account.team.getEquipment();
		if (position == -1) {
			List<BackpackItem> backpackData = Account.backpack
					.getBackpackData();
			for (BackpackItem backpackItem : backpackData) {
				if (backpackItem.getSerial() == serial) {
					return backpackItem;
				}
			}
		} else {
			for (int i = 0; i < allEquiped.size(); i++) {
				List<BackpackItem> itemList = allEquiped.get(i);
				for (BackpackItem backpackItem : itemList) {
					if (backpackItem.getType() == BackpackItem.TYPE.EQUIPMENT
							&& backpackItem.getSerial() == serial) {
						return backpackItem;
					}
				}
			}

		}

		return null;
	}

	/**
	 * Sends an equipment upgrade consuming the checked equipment, then applies the result locally.
	 */
	private class EquipStrenthenInvoke extends BaseInvoker {
		private BackpackItem swallowEquipBefor;
		private BackpackItem swallowEquipAfter;
		private List<BackpackItem> swallowedEquips;
		private List<Integer> serialList;
		private List<Integer> resultSerials;
		private short position;

		public EquipStrenthenInvoke(BackpackItem swallowEquip, List<BackpackItem> swallowedEquips) {
			swallowEquipBefor = swallowEquip;
			this.swallowedEquips = swallowedEquips;
		}

		@Override
		protected void fire() throws GameException {
			serialList = new ArrayList<Integer>();
			resultSerials = new ArrayList<Integer>();
			for (BackpackItem item : swallowedEquips) {
				serialList.add(item.getSerial());
			}
			swallowEquipAfter = new BackpackItem();
			List<ArrayList<BackpackItem>> allEquiped = Account.team
					.getEquipment();
			// The index of the team equipment list holding the item is sent as its position; items
			// found in none go as -1.
			for (int i = 0; i < allEquiped.size(); i++) {
				List<BackpackItem> itemList = allEquiped.get(i);
				if (itemList.contains(swallowEquipBefor)) {
					GameBiz.getInstance()
							.EquipStrenthen(Account.user.getId(), (short) i,
									swallowEquipBefor.getSerial(), serialList,
									resultSerials, swallowEquipAfter, this);
					return;
				}
			}
			GameBiz.getInstance().EquipStrenthen(Account.user.getId(),
					(short) -1, swallowEquipBefor.getSerial(), serialList,
					resultSerials, swallowEquipAfter, this);
		}

		@Override
		protected void onRecv(Object... param) {
			// The first received parameter is the position later passed to getItem to find the
			// kept equipment.
			position = (Short) param[0];
		}

		@Override
		protected void onOK() {
			List<BackpackItem> swallowEquipments = new ArrayList<BackpackItem>();
			List<BackpackItem> allEquiped = Account.backpack.getBackpackData();
			for (BackpackItem backpackItem : allEquiped) {
				if (resultSerials.contains(backpackItem.getSerial())) {
					swallowEquipments.add(backpackItem);
				}
			}
			// The kept equipment is re-resolved by the returned serial and position before its
			// info is snapshotted and updated.
			swallowEquipBefor = getItem(swallowEquipAfter.getSerial(), position);
			itemList.removeAll(swallowEquipments);
			allEquiped.removeAll(swallowEquipments);
			allEquiped.removeAll(swallowEquipments);
			adapter.clearChecked();
			notifyAdapter();
			ItemInfo beforInfo = swallowEquipBefor.getItemInfo();
			BackpackItem old = new BackpackItem();
			old.setType(BackpackItem.TYPE.EQUIPMENT);
			ItemInfo oldInfo = new Equipment();
			oldInfo.copyFrom(beforInfo);
			oldInfo.setExp(beforInfo.getExp());
			oldInfo.setLevel(beforInfo.getLevel());
			old.setItemInfo(oldInfo);
			beforInfo.setExp(swallowEquipAfter.getItemInfo().getExp());
			beforInfo.setLevel(swallowEquipAfter.getItemInfo().getLevel());
			if (resultAlert != null && !resultAlert.isShow()) {
				resultAlert.show(swallowEquipBefor, old, callBack);
			}
			resetSelectLowStarItem();
			updateBagItems();
			setCostData(0);
			Account.team.resetAllPlayerADScope();
			updateAccountInfo();
		}

		@Override
		protected String failMsg() {
			return controller.getUIContext().getString(R.string.load_data_failed);
		}

		@Override
		protected String loadingMsg() {
			return controller.getUIContext().getString(R.string.loading_data);
		}
	}
}
