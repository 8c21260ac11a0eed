/*
 * Shows the player's backpack as a grid with two tabs: players (index 0) and equipment (index 1).
 * showUI rebuilds allPlayerList and allEquipmentList from Account.backpack, the team's bench
 * players and its worn equipment. displayAll then copies the current tab's list into its display
 * list, sorts it and hands it to the shared BagItemAdapter. Screening through screenCb narrows a
 * display list in place, and grid buttons carry their adapter position as the view tag.
 * Decomposing, from the grid or from the detail alert, ends in removeDecomposeItem, which drops
 * the item from every list it was gathered from.
 */
package com.master.ballui.ui.window;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.master.ball.thread.CallBack;
import com.master.ball.thread.CallBackParam;
import com.master.ball.ui.window.PopupWindow;
import com.master.ball.utils.ViewUtil;
import com.master.ballui.R;
import com.master.ballui.invoker.DecomposeInvoker;
import com.master.ballui.model.Account;
import com.master.ballui.model.BackpackItem;
import com.master.ballui.model.ItemComparator;
import com.master.ballui.thread.ImageViewCallBack;
import com.master.ballui.ui.adapter.BagItemAdapter;
import com.master.ballui.ui.alert.CardDetailAlert;
import com.master.ballui.ui.alert.ScreenAlert;
import com.master.ballui.utils.DataUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * 背包Window
 **/
public class BackpackWindow extends PopupWindow implements View.OnClickListener {
	public static final int BACKPACK_MAX_LIMIT = 500; // 背包上限
	private ScreenAlert screenAlert;
	/**
	 * Item picked by the last decompose, advance or super-star click; decomposeCard reads it,
	 * possibly only after the confirm dialog closes, so it must be set before that dialog opens.
	 */
	private BackpackItem selItem;
	/** tab背景 */
	private int[] tabBg = new int[]{R.drawable.tab_nor, R.drawable.tab_foc};
	/** tab文字背景 */
	private int[] tabTxtNor = new int[]{R.drawable.tab_text_player_nor, R.drawable.tab_text_equip_nor};
	/** tab文字背景 */
	private int[] tabTxtFoc = new int[]{R.drawable.tab_text_player_foc, R.drawable.tab_text_equip_foc};
	/**
	 * Receives the star and item filter sets and a sort flag from ScreenAlert, and rebuilds the
	 * current tab's display list from its full list.
	 */
	private CallBackParam screenCb;
	private CallBackParam detailCb;
	private ViewGroup window = (ViewGroup) controller
			.inflate(R.layout.backpack_window);
	/** 背包内球队GridView */
	private GridView gridView;
	/** 所有球员列表 */
	private List<BackpackItem> allPlayerList;
	/** 所有装备列表 */
	private List<BackpackItem> allEquipmentList;
	/**
	 * Display lists are what the adapter shows: sorted copies of the full lists, possibly narrowed
	 * by screening. Grid positions therefore index into these lists, not into the full lists.
	 */
	private List<BackpackItem> displayPlayerList;
	private List<BackpackItem> displayEquipList;
	/** 背包Adapter */
	private BagItemAdapter adapter;
	/** 0为球员,1为装备 */
	private int index;
	/** tab按钮 */
	private ImageButton[] tabs;
	/**
	 * Shared comparator whose item type is switched to 0 or 1 before each sort, so it has to be
	 * reconfigured whenever the tab changes.
	 */
	private ItemComparator comparator;
	
	public BackpackWindow() {
		new ImageViewCallBack("titile_player", "titile_player",
				(ImageView) window.findViewById(R.id.topTitle));
		gridView = (GridView) window.findViewById(R.id.tableContent);
		allPlayerList = new ArrayList<BackpackItem>();
		allEquipmentList = new ArrayList<BackpackItem>();
		displayPlayerList = new ArrayList<BackpackItem>();
		displayEquipList = new ArrayList<BackpackItem>();
		window.findViewById(R.id.btnMainWnd).setOnClickListener(this);
		window.findViewById(R.id.btnBack).setOnClickListener(this);
		window.findViewById(R.id.screen).setOnClickListener(this);
		
		adapter = new BagItemAdapter(this);
		
		index = 0;
		tabs = new ImageButton[2];
		tabs[0] = (ImageButton) window.findViewById(R.id.player_btn);
		tabs[0].setOnClickListener(this);
		tabs[1] = (ImageButton) window.findViewById(R.id.equipment_btn);
		tabs[1].setOnClickListener(this);
		comparator = new ItemComparator();
		comparator.setHighPriority(true);
		comparator.setItemType((short) 0);
		gridView.setAdapter(adapter);
		
		initCallback();
	}

	/**
	 * The tab index must be set before displayAll, because displayAll picks which list to show
	 * from it.
	 */
	public void open(int tabIndex) {
		doOpen();
		index = tabIndex;
		displayAll();
		select(index);
	}
	
	@Override
	protected void init() {
		imageHolder.setBg(this.window, R.drawable.ball_main_bg1);
		controller.addContent(this.window);
	}

	private void initCallback() {
		screenCb = new CallBackParam() {
			@SuppressWarnings("unchecked")
			@Override
			public void onCall(Object... param) {
				// Parameter order is fixed by ScreenAlert: star set, item-type set, then a
				// Boolean; the last argument passed on matches the tab index, 0 or 1.
				Set<Integer> starChecked = (Set<Integer>) param[0];
				Set<Integer> itemChecked = (Set<Integer>) param[1];
				boolean isHigh = (Boolean) param[2];
				if (index == 0) {
					DataUtil.ScreenBackpackItem(displayPlayerList, allPlayerList, starChecked,
							itemChecked, isHigh, 0);
				} else {
					DataUtil.ScreenBackpackItem(displayEquipList, allEquipmentList, starChecked,
							itemChecked, isHigh, 1);
				}
				adapter.notifyDataSetChanged();
			}
		};
		
		detailCb = new CallBackParam() {
			@Override
			public void onCall(Object... param) {
				// Only flag 0, a successful decompose inside the detail alert, is handled; it
				// carries the removed item as the second parameter.
				if (param.length > 0) {
					int flag = (Integer) param[0];
					switch (flag) {
					case 0:// 分解成功
						BackpackItem decomposeItem = (BackpackItem) param[1];
						DataUtil.fragmentDecomposeSuccessAlert(decomposeItem);
						removeDecomposeItem(decomposeItem);
						break;
					default:
						break;
					}
				}
			}
		};
	}

	/**
	 * 点击事件回调
	 */
	@Override
	public void onClick(View v) {
		// Tab buttons are matched first, and indexOf gives -1 for any other view. This local
		// shadows the field, so the field is written through this.index.
		int index = ViewUtil.indexOf(tabs, v);
		if (index != -1) {
			this.index = index;
			displayAll();
			select(index);
		} else {
			int id = v.getId();
			if (id == R.id.btnMainWnd) {
				controller.backMainWindow();
			} else if (id == R.id.btnBack) {
				controller.goBack();
			} else if (id == R.id.screen) {// 筛选
				if (screenAlert == null) {
					screenAlert = new ScreenAlert();
				}
				screenAlert.open(screenCb, (short) this.index, (byte) -1);
			} else if (id == R.id.strengthenBtn) {// 强化按钮
				// Grid item buttons store their adapter position as the view tag.
				int position = (Integer) v.getTag();
				BackpackItem item = (BackpackItem) adapter.getItem(position);
				new XunlianWindow().open(item);
			} else if (id == R.id.ivItemPic) {// 球员头像或装备图片
				int position = (Integer) v.getTag();
				BackpackItem item = (BackpackItem) adapter.getItem(position);
				((CardDetailAlert) controller.getCardDetailAlert()).open(item, detailCb);
			} else if (id == R.id.decompose_btn) {// 分解
				int position = (Integer) v.getTag();
				List<BackpackItem> displayList;
				if (this.index == 0) {
					displayList = displayPlayerList;
				} else {
					displayList = displayEquipList;
				}
				// The position indexes the current tab's display list, which is the same list
				// displayAll gave the adapter.
				selItem = displayList.get(position);
				// Below level 30 the player must confirm first, and decomposeCard runs only from
				// the confirm callback; cancelling leaves selItem set but nothing happens.
				if (Account.user.getLevel() < 30) {// 等级小于30提示玩家是否要分解
					controller.confirm(controller.getResources().getString(R.string.decompose_alert),
							new CallBack() {
						
						@Override
						public void onCall() {
							decomposeCard();
						}
					}, null);
				} else {
					decomposeCard();
				}
			} else if (id == R.id.advancedBtn) {// 进阶按钮
				int position = (Integer) v.getTag();
				List<BackpackItem> displayList;
				if (this.index == 0) {
					displayList = displayPlayerList;
				} else {
					displayList = displayEquipList;
				}
				selItem = displayList.get(position);
				controller.OpenStarUpgradeWindow(selItem);
			} else if (id == R.id.superStarBtn) {// 化形
				int position = (Integer) v.getTag();
				List<BackpackItem> displayList;
				if (this.index == 0) {
					displayList = displayPlayerList;
				} else {
					displayList = displayEquipList;
				}
				selItem = displayList.get(position);
				new SuperStarWindow().open(selItem);
			}
		}
	}

	/**
	 * 分解卡片
	 */
	private void decomposeCard() {
		// The invoker's callback gets the decomposed item as its first parameter; list removal
		// runs before the success alert.
		DecomposeInvoker invoker = new DecomposeInvoker(selItem, new CallBackParam() {
			@Override
			public void onCall(Object... param) {
				BackpackItem decomposeItem = (BackpackItem) param[0];
				removeDecomposeItem(decomposeItem);
				DataUtil.fragmentDecomposeSuccessAlert(decomposeItem);
			}
		});
		invoker.start();
	}
	
	/**
	 * 分解成功后把该分解卡片移除并刷新界面
	 * @param decomposeItem 分解卡片
	 */
	private void removeDecomposeItem(BackpackItem decomposeItem) {
		// Removal is by equals on each list; a list that does not hold the item is left unchanged.
		if (decomposeItem.getType() == BackpackItem.TYPE.PLAYER) {
			displayPlayerList.remove(decomposeItem);
			allPlayerList.remove(decomposeItem);
			Account.backpack.remove(decomposeItem);
		} else {
			displayEquipList.remove(decomposeItem);
			allEquipmentList.remove(decomposeItem);
			Account.backpack.remove(decomposeItem);
			// 当前装备可能被装上了，如果装上了要把他从当前球队中移除
			List<ArrayList<BackpackItem>> bagData = Account.team.getEquipment();
			for (ArrayList<BackpackItem> arrayList : bagData) {
				if (arrayList.contains(decomposeItem)) {
					arrayList.remove(decomposeItem);
				}
			}
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void showUI() {
		// Tabs are highlighted and lists rebuilt each time the window is shown, so backpack
		// changes made in other windows appear here.
		select(index);
		removeDisplayEquipNullItem();
		initData();
		updateAccountInfo();
		super.showUI();
	}

	/**
	 * 更新玩家信息
	 */
	public void updateAccountInfo() {
		DataUtil.showAttackAndDefense(window);
		DataUtil.showGoldAndTrea(window, 0);
	}

	/**
	 * 改变选中index
	 * @param index 索引
	 */
	private void select(int index) {
		ViewUtil.selectTab(tabs, index, tabBg, tabTxtNor, tabTxtFoc);
	}

	/**
	 * 移除装备显示列表中的空物品
	 */
	private void removeDisplayEquipNullItem() {
		// Only acts on the equipment tab; entries of type NULL or with id 0 are dropped.
		if (index == 1) {
			if (displayEquipList != null) {
				BackpackItem item;
				for (int i = 0; i < displayEquipList.size(); i++) {
					item = displayEquipList.get(i);
					if (item.getType() == BackpackItem.TYPE.NULL || item.getId() == 0) {
						displayEquipList.remove(item);
						// Stepping back after a removal keeps the loop from skipping the element
						// that slid into slot i.
						i--;
					}
				}
				return;
			}
		}
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		initAllList();
		displayAll();
	}

	/**
	 * 显示所有球员或所有装备
	 */
	private void displayAll() {
		// Both branches copy the full list, set the adapter, toggle the empty-list tip and sort.
		// The sort comes after setContent, but the final notifyDataSetChanged makes the grid draw
		// the sorted order.
		if (index == 0) {// 全部球员
			displayPlayerList.clear();
			displayPlayerList.addAll(allPlayerList);
			adapter.setContent(displayPlayerList);
			if (displayPlayerList.size() > 0) {
				ViewUtil.setVisible(window, R.id.tableContent);
				ViewUtil.setGone(window, R.id.no_item_tip);
			} else {
				ViewUtil.setVisible(window, R.id.no_item_tip);
				ViewUtil.setGone(window, R.id.tableContent);
			}
			comparator.setHighPriority(true);
			comparator.setItemType((short) 0);
			Collections.sort(displayPlayerList, comparator);
		} else if (index == 1) {// 全部装备
			displayEquipList.clear();
			displayEquipList.addAll(allEquipmentList);
			adapter.setContent(displayEquipList);
			if (displayEquipList.size() > 0) {
				ViewUtil.setVisible(window, R.id.tableContent);
				ViewUtil.setGone(window, R.id.no_item_tip);
			} else {
				ViewUtil.setVisible(window, R.id.no_item_tip);
				ViewUtil.setGone(window, R.id.tableContent);
			}
			comparator.setHighPriority(true);
			comparator.setItemType((short) 1);
			Collections.sort(displayEquipList, comparator);
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * 初始化所有球员和装备列表
	 */
	private void initAllList() {
		// Lists are cleared first so repeated showUI calls do not duplicate entries.
		allPlayerList.clear();
		allEquipmentList.clear();
		List<BackpackItem> backpackData = Account.backpack.getBackpackData();
		for (BackpackItem backpackItem : backpackData) {
			if (backpackItem.getType() == BackpackItem.TYPE.PLAYER) {
				allPlayerList.add(backpackItem);
			} else if (backpackItem.getType() == BackpackItem.TYPE.EQUIPMENT) {
				allEquipmentList.add(backpackItem);
			}
		}
		// Bench players come from Account.team and may include null slots, which are skipped.
		for (BackpackItem backpackItem : Account.team.getBackItem()) {
			if (backpackItem != null && backpackItem.getType() == BackpackItem.TYPE.PLAYER) {
				allPlayerList.add(backpackItem);
			}
		}
		List<BackpackItem> equipList;
		// Worn equipment is gathered slot list by slot list; entries with id 0 are left out.
		for (int i = 0; i < Account.team.getEquipment().size(); i++) {
			equipList = Account.team.getEquipment().get(i);
			for (BackpackItem backpackItem : equipList) {
				if (backpackItem.getType() == BackpackItem.TYPE.EQUIPMENT) {
					if (backpackItem.getId() != 0) {
						allEquipmentList.add(backpackItem);
					}
				}
			}
		}
	}

	@Override
	protected void destory() {
		controller.removeContent(this.window);
	}

	@Override
	protected View getPopupView() {
		return this.window;
	}

	/**
	 * Returns the strengthen button of the first visible grid cell, so at least one cell must be
	 * on screen.
	 */
	public View getGridViewItme() {
		return gridView.getChildAt(0).findViewById(R.id.strengthenBtn);
	}
}
