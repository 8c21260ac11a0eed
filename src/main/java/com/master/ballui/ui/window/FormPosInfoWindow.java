/*
 * Shows one lineup slot in a popup: the member's card, attack and defense, skills, six equipment
 * slots, and one list area that switches between candidate players and candidate equipment from
 * the backpack. open() takes the member from Account.team by index, or treats an index past the
 * team size as an empty slot and lists cards that could join. Clicks on the portrait, a slot or
 * the change button set operateEquipType and curEquipView, and later clicks and showUI() read
 * these to decide what to rebuild. Exchanges run as BaseInvoker tasks whose onOK() updates
 * Account.team, Account.backpack and itemList in place, then refreshes the views.
 */
package com.master.ballui.ui.window;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.master.ball.exception.GameException;
import com.master.ball.invoker.BaseInvoker;
import com.master.ball.ui.window.PopupWindow;
import com.master.ball.utils.ViewUtil;
import com.master.ballui.R;
import com.master.ballui.biz.GameBiz;
import com.master.ballui.cache.CacheMgr;
import com.master.ballui.model.Account;
import com.master.ballui.model.AttackDefenseScope;
import com.master.ballui.model.BackpackItem;
import com.master.ballui.model.BackpackItem.TYPE;
import com.master.ballui.model.Equipment;
import com.master.ballui.model.ItemComparator;
import com.master.ballui.model.ItemInfo;
import com.master.ballui.model.Player;
import com.master.ballui.ui.adapter.BackpackItemAdapter;
import com.master.ballui.utils.DataUtil;
import com.master.ballui.utils.UmengUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 阵容界面信息
 */
public class FormPosInfoWindow extends PopupWindow implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	private View window;
	/**
	 * Set to the team size when open() gets an index past the team, so comparisons against the
	 * team size mark an empty slot.
	 */
	private short pIndex = -1;// 玩家界面角色列表中的角色序号
	private ViewGroup infoContent, nullContent;
	/**
	 * Slot views indexed by body location minus one; each keeps as its tag the BackpackItem worn
	 * there, which clicks and exchange callbacks read back.
	 */
	private ImageView[] equBtns;
	/**
	 * Pulsing markers over empty slots, indexed the same way as equBtns.
	 */
	private ImageView[] ivEquAdd;
	/**
	 * Member on show, or null for an empty slot.
	 */
	private BackpackItem curPlayer;
	private Button btnChange, btnStren;
	/**
	 * -1 means the player has focus; 1 to 6 name a slot by body location, so
	 * equBtns[operateEquipType - 1] is its view.
	 */
	private short operateEquipType = -1;// 当前的操作的是几号装备
	/**
	 * Highlighted slot view; set to null when the portrait is clicked.
	 */
	private ImageView curEquipView;
	private ListView listContent;
	private BackpackItemAdapter itemAdapter;
	/**
	 * The same list object is given to itemAdapter, so the list builders refill it in place and
	 * the exchange callbacks remove from it, and a notify is enough to refresh the list.
	 */
	private List<BackpackItem> itemList;
	private Button btnProperty;
	private ItemComparator comparator;
	private TextView matchAlert;
	private LinearLayout lySkillContent;

	public FormPosInfoWindow() {
		// Views are looked up once here; init() later adds the inflated root to the controller.
		window = controller.inflate(R.layout.form_pos_info_main);
		infoContent = (ViewGroup) window.findViewById(R.id.infoContent);
		nullContent = (ViewGroup) window.findViewById(R.id.nullContent);
		equBtns = new ImageView[6];
		equBtns[0] = (ImageView) window.findViewById(R.id.equ1);
		equBtns[1] = (ImageView) window.findViewById(R.id.equ2);
		equBtns[2] = (ImageView) window.findViewById(R.id.equ3);
		equBtns[3] = (ImageView) window.findViewById(R.id.equ4);
		equBtns[4] = (ImageView) window.findViewById(R.id.equ5);
		equBtns[5] = (ImageView) window.findViewById(R.id.equ6);

		for (int i = 0; i < equBtns.length; i++) {
			equBtns[i].setOnClickListener(this);
		}

		ivEquAdd = new ImageView[6];
		ivEquAdd[0] = (ImageView) window.findViewById(R.id.ivAddEqu1);
		ivEquAdd[1] = (ImageView) window.findViewById(R.id.ivAddEqu2);
		ivEquAdd[2] = (ImageView) window.findViewById(R.id.ivAddEqu3);
		ivEquAdd[3] = (ImageView) window.findViewById(R.id.ivAddEqu4);
		ivEquAdd[4] = (ImageView) window.findViewById(R.id.ivAddEqu5);
		ivEquAdd[5] = (ImageView) window.findViewById(R.id.ivAddEqu6);

		window.findViewById(R.id.playerPic).setOnClickListener(this);
		window.findViewById(R.id.btnMainWnd).setOnClickListener(this);
		window.findViewById(R.id.btnBack).setOnClickListener(this);
		window.findViewById(R.id.buy_btn).setOnClickListener(this);
		btnChange = (Button) window.findViewById(R.id.btnChangeItem);
		btnChange.setOnClickListener(this);
		btnStren = (Button) window.findViewById(R.id.btnStrengthItem);
		btnStren.setOnClickListener(this);
		ViewUtil.setGone(btnProperty);
		listContent = (ListView) window.findViewById(R.id.itemInfoList);
		itemAdapter = new BackpackItemAdapter();
		listContent.setAdapter(itemAdapter);
		itemList = new ArrayList<BackpackItem>();
		itemAdapter.setContent(itemList);
		listContent.setOnItemClickListener(this);
		
		comparator = new ItemComparator();
		matchAlert = (TextView)window.findViewById(R.id.match_alert);
		lySkillContent = (LinearLayout) window.findViewById(R.id.skillContent);
	}

	@Override
	protected void init() {
		// The background is set on every init, after the root is added.
		controller.addContent(window);
		imageHolder.setBg(window, R.drawable.ball_main_bg1);
	}

	/**
	 * 打开所选的角色
	 */
	public void open(short index) {
		doOpen();
		this.pIndex = index;
		// An index inside the team shows that member; any other index becomes the next free slot,
		// e.g. with 5 members open(7) sets pIndex to 5 and lists cards to bring in.
		if (index < Account.team.getBackItem().size()) {
			this.curPlayer = Account.team.getBackItem().get(index);
			showPlayer();
			checkFullLevel(curPlayer);
			initPlayerEquip();
			showPlayerPro();
		} else {
			pIndex = (short) Account.team.getBackItem().size();
			curPlayer = null;
			nullPlayer();
			showPlayerList();
		}
	}

	/**
	 * With curPlayer null, the card is filled from null, the attack and defense text is blanked
	 * and the add markers are hidden, because an empty slot has no equipment.
	 */
	private void nullPlayer() {
		DataUtil.setPlayerCardInfo(
				(ViewGroup) window.findViewById(R.id.playerCardContent),
				curPlayer);
		ViewUtil.setHide(window, R.id.attDefLayout);
		ViewUtil.setText(window, R.id.playerAtt, "");
		ViewUtil.setText(window, R.id.playerDef, "");
		btnStren.setEnabled(false);
		for (ImageView iv : ivEquAdd) {
			ViewUtil.setHide(iv);
		}

	}

	/**
	 * 显示角色信息
	 */
	private void showPlayer() {
		DataUtil.setPlayerCardInfo(
				(ViewGroup) window.findViewById(R.id.playerCardContent),
				curPlayer);
		ViewUtil.setGone(window.findViewById(R.id.equipPro));
		ViewUtil.setVisible(window.findViewById(R.id.playerPro));
		ViewUtil.setVisible(window, R.id.attDefLayout);
		DataUtil.setPlayerPro(window.findViewById(R.id.infoContent), curPlayer);
		// A member of the team uses its stored scope; a card outside the team falls back to the
		// base scope worked out from the player alone.
		AttackDefenseScope ads;
		Player p = (Player) curPlayer.getItemInfo();
		if (Account.team.getBackItem().contains(curPlayer)) {
			ads = p.getAdScope();
		} else {
			ads = p.calcPlayerBaseADScope();
		}
		DataUtil.setAttAndDefTextView(window, R.id.playerAtt,
				R.id.playerDef, ads);
		
		DataUtil.setSkillInfoViews(curPlayer, lySkillContent, matchAlert);
	}

	/**
	 * 点击角色框后的事件
	 */
	private void clickPlayer() {
		if (curPlayer == null) {
			btnStren.setEnabled(false);
			showPlayerList();
			checkedItemListNull();
		} else {
			checkFullLevel(curPlayer);
			btnStren.setEnabled(true);
			showPlayerPro();
		}
	}

	/**
	 * 检查是否已经满级
	 */
	private void checkFullLevel(BackpackItem curItem) {
		// The button reads 特训 only for a non-equipment item at its star's level cap with at least
		// 3 stars; every other case reads 训练. E.g. a capped 4-star player shows 特训, a capped
		// 4-star equipment shows 训练.
		int lv = DataUtil.getCardLevelLimite(curItem.getItemInfo().getStar());
		if (curItem.getItemInfo().getLevel() < lv) {
			ViewUtil.setText(btnStren, "训练");
		} else if (curItem.getType() != TYPE.EQUIPMENT
				&& curItem.getItemInfo().getStar() >= 3) {
			ViewUtil.setText(btnStren, "特训");
		} else {
			ViewUtil.setText(btnStren, "训练");
		}
	}

	/**
	 * 检查角色列表是否为空
	 */
	private void checkedItemListNull() {
		// For an empty list, both the info area and the list are hidden and the placeholder shown,
		// and the change button is disabled since nothing can be picked.
		if (itemList.size() == 0) {
			ViewUtil.setGone(infoContent);
			ViewUtil.setGone(listContent);
			ViewUtil.setVisible(nullContent);
			btnChange.setEnabled(false);
		} else {
			ViewUtil.setGone(nullContent);
			btnChange.setEnabled(true);
		}
	}

	/**
	 * 显示角色列表
	 */
	private void showPlayerList() {
		ViewUtil.setVisible(listContent);
		ViewUtil.setGone(infoContent);
		ViewUtil.setGone(nullContent);
		itemList.clear();
		List<BackpackItem> all = Account.backpack.getBackpackData();
		// For pIndex 5 or more, any player card not already in the team qualifies; below 5, only
		// cards whose location equals the current member's, which reads curPlayer.
		if (pIndex >= 5) {
			for (BackpackItem backpackItem : all) {
				if (backpackItem.getType() == TYPE.PLAYER) {
					if (Account.team.getBackItem().indexOf(backpackItem) == -1) {// 玩家不在阵容界面
						itemList.add(backpackItem);
					}
				}
			}
		} else {
			// 只列出与当前角色位置相同的角色
			Player p = (Player) curPlayer.getItemInfo();
			for (BackpackItem backpackItem : all) {
				if (backpackItem.getType() == TYPE.PLAYER) {
					Player playerCard = (Player) backpackItem.getItemInfo();
					if (Account.team.getBackItem().indexOf(backpackItem) == -1) {// 玩家不在阵容界面
						if (p.getLocation() == playerCard.getLocation()) {
							itemList.add(backpackItem);
						}
					}
				}
			}
		}
		
		// Only a non-empty list is sorted, with item type 0 for players; the equipment list uses
		// type 1.
		if(itemList.size()==0){
			checkedItemListNull();
		}else{
			comparator.setItemType((short) 0);
			comparator.setUsedPriority(true);
			comparator.setHighPriority(true);
			comparator.setHighStarPriority(true);
			Collections.sort(itemList, comparator);
		}

		// notifyAdapter also runs the empty check again.
		notifyAdapter();
	}

	/**
	 * 角色或装备更换时，重新刷新adapter
	 */
	private void notifyAdapter() {
		// The adapter only needs notifying because it shares itemList.
		itemAdapter.notifyDataSetChanged();
		checkedItemListNull();

	}

	/**
	 * 显示角色属性
	 */
	private void showPlayerPro() {
		// Same card and skill refresh as showPlayer, but it also hides the list and skips the
		// attack and defense text.
		ViewUtil.setGone(listContent);
		ViewUtil.setGone(nullContent);
		ViewUtil.setVisible(window, R.id.infoContent);
		ViewUtil.setGone(window.findViewById(R.id.equipPro));
		ViewUtil.setVisible(window.findViewById(R.id.playerPro));
		DataUtil.setPlayerPro(window.findViewById(R.id.infoContent), curPlayer);
		DataUtil.setPlayerCardInfo(
				(ViewGroup) window.findViewById(R.id.playerCardContent),
				curPlayer);
		DataUtil.setSkillInfoViews(curPlayer, lySkillContent, (TextView)window.findViewById(R.id.match_alert));
	}

	/**
	 * 初始化玩家的队伍角色的装备信息
	 */
	@SuppressWarnings("unchecked")
	private void initPlayerEquip() {
		// Equipment lists are indexed by team position, so pIndex must be a team index here; each
		// list is read as six entries in slot order.
		List<BackpackItem> equList = (List<BackpackItem>) Account.team.getEquipment().get(pIndex);
		for (int i = 0; i < 6; i++) {
			BackpackItem item = equList.get(i);
			// An empty entry gets a marker scaling from 0.8 to 1.1 about its centre, reversing
			// without end on an 800 ms cycle.
			if (isNullEquipment(item)) {
				// 没有此装备
				ViewUtil.setVisible(ivEquAdd[i]);
				Animation scale = new ScaleAnimation(0.8f, 1.1f, 0.8f, 1.1f,
						Animation.RELATIVE_TO_SELF, 0.5f,
						Animation.RELATIVE_TO_SELF, 0.5f);
				scale.setRepeatCount(-1);
				scale.setRepeatMode(Animation.REVERSE);
				scale.setDuration(800);
				ivEquAdd[i].startAnimation(scale);

			} else {
				// A filled entry is placed by its own body location rather than by i, so the tag,
				// marker and icon follow where the equipment is worn.
				Equipment equ = (Equipment) item.getItemInfo();
				equBtns[equ.getBodyLocation() - 1].setTag(item);
				ViewUtil.setHide(ivEquAdd[i]);
				ivEquAdd[equ.getBodyLocation() - 1].clearAnimation();
				// The icon comes from the equipment cache by item id, not from the item's own
				// info.
				Equipment equip = CacheMgr.equipmentCache
						.getEquipment(item.getId());
				equBtns[equ.getBodyLocation() - 1].setImageDrawable(controller
						.getDrawable(equip.getIcon()));
			}
		}
	}

	/**
	 * 判断是否是空装备
	 */
	private boolean isNullEquipment(BackpackItem item) {
		// Null, a non-equipment item and id 0 all count as empty.
		return item == null || item.getType() != TYPE.EQUIPMENT
				|| item.getId() == 0;
	}

	/**
	 * 装备列表信息
	 */
	private void showEquipmentsList(short equIndex) {
		ViewUtil.setVisible(listContent);
		ViewUtil.setGone(infoContent);
		ViewUtil.setGone(nullContent);
		itemList.clear();
		List<BackpackItem> all = Account.backpack.getBackpackData();
		for (BackpackItem backpackItem : all) {
			if (backpackItem.getType() == TYPE.EQUIPMENT) {
				Equipment e = (Equipment) backpackItem.getItemInfo();
				// Only body location filters the candidates; star and level play no part until
				// sorting.
				if (e.getBodyLocation() == equIndex) {
					itemList.add(backpackItem);
				}
			}
		}
		if (itemList.size() == 0) {
			checkedItemListNull();
		} else {
			comparator.setItemType((short) 1);
			comparator.setUsedPriority(true);
			comparator.setHighStarPriority(true);
			comparator.setHighPriority(true);
			Collections.sort(itemList, comparator);
			// The first sorted item is preselected, so the change button has a selection to
			// confirm.
			itemAdapter.selectionIndex(0);
		}
		notifyAdapter();
	}

	/**
	 * 显示装备信息
	 */
	private void showEquipmentInfo(BackpackItem item) {
		ViewUtil.setGone(listContent);
		ViewUtil.setGone(nullContent);
		ViewUtil.setVisible(window, R.id.infoContent);
		lySkillContent.removeAllViews();
		Equipment equ = (Equipment) item.getItemInfo();
		ViewUtil.setText(window, R.id.itemDesc, equ.getDesc());

		int exp = equ.getExp();
		// The level comes from total exp and star; the bar shows exp gained inside this level as a
		// percent of this level's upgrade cost. E.g. exp 250 at level 2 with a level-1 total of
		// 200 and an upgrade cost of 100 gives 50 and 50%.
		short level = CacheMgr.peLevelExpCache.getLevel(exp, equ.getStar());
		ViewUtil.setText(window, R.id.itemLv, "Lv " + level);
		// 当前等级内已获得的经验
		int levelExp;
		if (level == 1) {
			levelExp = exp;
		} else {
			levelExp = exp
					- CacheMgr.peLevelExpCache
							.getLevelExprience((short) (level - 1))
							.getTotalExp(equ.getStar());
		}
		int upgradeLevel = CacheMgr.peLevelExpCache.getLevelExprience(level)
				.getUpgradeExp(equ.getStar());
		// The cast truncates, so 99.9% shows as 99.
		int upgradePercent = (int) ((levelExp * 1.0 / upgradeLevel) * 100);
		ProgressBar itemExpBar = (ProgressBar) window
				.findViewById(R.id.itemExpBar);
		itemExpBar.setProgress(upgradePercent);

		ViewUtil.setGone(window.findViewById(R.id.playerPro));
		ViewUtil.setVisible(window.findViewById(R.id.equipPro));
		// The stat line reads as the type name, a plus sign and the added value.
		ViewUtil.setText(window, R.id.equipPro, equ.getTypeName() + "+"
				+ equ.getAttrAddValue());
		ViewUtil.setGone(matchAlert);
		DataUtil.setEquipSkillInfoViews(item, lySkillContent, matchAlert);
	}

	/**
	 * 点击装备框后的事件
	 */
	private void clickEquipView(short equIndex) {
		// Records the slot and moves the highlight, then shows candidates for an empty slot or the
		// worn item's details for a filled one.
		btnChange.setText("换装");
		btnChange.setEnabled(true);
		operateEquipType = equIndex;
		if (curEquipView != null) {
			curEquipView.setSelected(false);
		}
		curEquipView = equBtns[equIndex - 1];
		curEquipView.setSelected(true);
		BackpackItem item = (BackpackItem) curEquipView.getTag();
		// Same emptiness test as isNullEquipment.
		if (item == null || item.getType() != TYPE.EQUIPMENT
				|| item.getId() == 0) {
			btnStren.setEnabled(false);
			showEquipmentsList(equIndex);
			checkedItemListNull();
		} else {
			checkFullLevel(item);
			btnStren.setEnabled(true);
			showEquipmentInfo(item);
		}
	}

	/**
	 * 点击角色或者换人
	 */
	private void clickChangePerson() {

		// While the list is shown, the click confirms the selected candidate and sends the swap;
		// otherwise it opens the candidate list.
		if (ViewUtil.isVisible(listContent)) {
			BackpackItem item = itemAdapter.getSelection();
			if (item.getType() == TYPE.PLAYER) {
				new PlayerExchangeInvoke(item).start();
			}
		} else {
			showPlayerList();
			checkedItemListNull();
		}
	}

	private void clickChangeEquip() {
		// Does nothing until a slot has been chosen.
		if (operateEquipType != -1) {
			if (ViewUtil.isVisible(listContent)) {
				BackpackItem item = itemAdapter.getSelection();
				if (item.getType() == TYPE.EQUIPMENT) {
					new EquipExchangeInvoke(item, operateEquipType).start();
				}
			} else {
				showEquipmentsList(operateEquipType);
				checkedItemListNull();
			}
		}
	}

	@Override
	public void showUI() {
		// When shown again, any open list is rebuilt from current backpack data, then the detail
		// view for the current focus is redrawn.
		super.showUI();
		updateAccountInfo();
		if (ViewUtil.isVisible(listContent)) {
			if (operateEquipType != -1) {
				showEquipmentsList(operateEquipType);
			} else {
				if (pIndex != -1) {
					showPlayerList();
				}
			}
		}
		if (curPlayer != null) {
			if (operateEquipType != -1) {
				if (!ViewUtil.isVisible(listContent)) {
					BackpackItem item = (BackpackItem) this.curEquipView
							.getTag();
					if (isNullEquipment(item)) {
						showEquipmentsList(operateEquipType);
					} else {
						showEquipmentInfo(item);
					}
				}
			} else {
				showPlayer();
				if (!ViewUtil.isVisible(listContent)) {
					showPlayerPro();
				}
			}
		}
		// Paired with onPaperEnd in destory() under the same page name.
		UmengUtil.getInstance().onPaperStart("formposinfowindow");
	}

	@Override
	protected void destory() {
		controller.removeContent(window);
		UmengUtil.getInstance().onPaperEnd("formposinfowindow");
	}

	@Override
	protected View getPopupView() {
		return window;
	}

	@Override
	public void onClick(View view) {

		int id = view.getId();
		if (id == R.id.btnBack) {
			controller.goBack();
		} else if (id == R.id.btnMainWnd) {
			controller.backMainWindow();
		} else if (id == R.id.buy_btn) {
			controller.openActivateWindow(7);
		} else if (id == R.id.playerPic) {
			// A portrait click gives focus back to the player: it resets operateEquipType and the
			// slot highlight before clickPlayer chooses between list and details.
			btnChange.setText("换人");
			ViewUtil.setVisible(btnChange);
			operateEquipType = -1;
			if (curEquipView != null) {
				curEquipView.setSelected(false);
			}
			curEquipView = null;
			btnChange.setEnabled(true);
			clickPlayer();
		} else if (id == R.id.btnChangeItem) {
			// 换人
			if (operateEquipType == -1) {
				// With -1 the button acts on the member, otherwise on the chosen slot.
				clickChangePerson();
			} else {
				// 换装备
				clickChangeEquip();
			}
		} else if (id == R.id.btnStrengthItem) {
			// 阵容培养
			if (operateEquipType == -1) {
				// 培养角色
				if (curPlayer != null) {
					// The star window opens at the level cap with 3 or more stars, when the item
					// is a player or has under 6 stars; every other case opens the normal upgrade
					// window.
					int lv = DataUtil.getCardLevelLimite(curPlayer
							.getItemInfo().getStar());
					if (curPlayer.getItemInfo().getLevel() >= lv
							&& curPlayer.getItemInfo().getStar() >= 3
							&& (curPlayer.getType() == TYPE.PLAYER || curPlayer
									.getItemInfo().getStar() < 6)) {
						controller.OpenStarUpgradeWindow(curPlayer);
					} else {
						controller.openUpgradeWindow(curPlayer);
					}
				}
			} else {
				// 装备操作
				BackpackItem item = (BackpackItem) curEquipView.getTag();
				// Runs only when the chosen slot has a tag.
				if (item != null) {
					controller.openUpgradeWindow(item);
				}
			}
		} else if (id == R.id.equ1) {
			// Slots respond only while a member is shown; the number passed is the body location.
			if (curPlayer != null) {
				clickEquipView((short) 1);
			}
		} else if (id == R.id.equ2) {
			if (curPlayer != null) {
				clickEquipView((short) 2);
			}
		} else if (id == R.id.equ3) {
			if (curPlayer != null) {
				clickEquipView((short) 3);
			}
		} else if (id == R.id.equ4) {
			if (curPlayer != null) {
				clickEquipView((short) 4);
			}
		} else if (id == R.id.equ5) {
			if (curPlayer != null) {
				clickEquipView((short) 5);
			}
		} else if (id == R.id.equ6) {
			if (curPlayer != null) {
				clickEquipView((short) 6);
			}
		}

	}

	/**
	 * Refreshes the account-wide attack, defense and currency views, which exchanges can change.
	 */
	private void updateAccountInfo() {
		DataUtil.showAttackAndDefense(window);
		DataUtil.showGoldAndTrea(window, 0);
	}

	/**
	 * 角色交换
	 */
	private class PlayerExchangeInvoke extends BaseInvoker {
		/**
		 * Backpack card chosen to join the slot.
		 */
		private BackpackItem upItem;

		public PlayerExchangeInvoke(BackpackItem upItem) {
			this.upItem = upItem;
		}

		@Override
		protected void fire() throws GameException {
			// Sends the user id, the chosen card's serial and the slot index, with this invoker as
			// callback.
			GameBiz.getInstance().playerExchange(Account.user.getId(),
					upItem.getSerial(), pIndex, this);
		}

		@Override
		protected void onOK() {
			Log.i("biys", "change role success pIndex = " + pIndex);
			// pIndex at or beyond the team size means the card fills an empty slot: it moves from
			// the backpack into the team and gets six placeholder equipment entries, so later
			// lookups by pIndex find a list.
			if (pIndex >= Account.team.getBackItem().size()) {
				// 空位上阵：从背包中移除角色并加入阵容，同时补齐空装备
				Account.backpack.remove(upItem);
				itemList.remove(upItem);
				Account.team.addBackItem(upItem);

				ArrayList<BackpackItem> equipList = new ArrayList<BackpackItem>();
				BackpackItem temp;
				for (int i = 0; i < 6; i++) {
					temp = new BackpackItem();
					temp.setType(TYPE.EQUIPMENT);
					temp.setItemInfo(new ItemInfo());

					equipList.add(temp);

				}
				Account.team.addEquipment(equipList);
				curPlayer = upItem;
				initPlayerEquip();
			} else {
				// In a filled slot the two items swap ItemInfo, so curPlayer keeps its place in
				// the team list but now shows the new card; leadership passes to the new id when
				// the outgoing member led the team.
				if (Account.team.getTeamLeaderId() == curPlayer.getId()) {
					if (upItem.getId() != curPlayer.getId()) {
						Account.team.setTeamLeader(upItem.getId());
						controller.updateAccountInfo();
					}
				}
				ItemInfo info = curPlayer.getItemInfo();
				curPlayer.setItemInfo(upItem.getItemInfo());
				upItem.setItemInfo(info);
			}
			// Scopes are reset before showPlayer reads them for the new member.
			Account.team.resetAllPlayerADScope();
			showPlayer();
			updateAccountInfo();
			btnStren.setEnabled(true);
			notifyAdapter();
			window.invalidate();
		}

		@Override
		protected String failMsg() {
			return controller.getUIContext()
					.getString(R.string.load_data_failed);
		}

		@Override
		protected String loadingMsg() {
			return controller.getUIContext().getString(R.string.loading_data);
		}
	}

	/**
	 * 装备交换
	 */
	private class EquipExchangeInvoke extends BaseInvoker {
		BackpackItem exchangeItem;
		short equipType;

		public EquipExchangeInvoke(BackpackItem exchangeItem, short equipType) {
			this.exchangeItem = exchangeItem;
			this.equipType = equipType;
		}

		@Override
		protected void fire() throws GameException {
			// Sends the slot index, the slot number 1 to 6 and the chosen item's serial.
			GameBiz.getInstance().EquipExchange(Account.user.getId(), pIndex,
					equipType, exchangeItem.getSerial(), (short) 0, this);
		}

		@Override
		@SuppressWarnings("unchecked")
		protected void onOK() {
			// An empty slot copies the new info into the team's placeholder entry and removes the
			// item from the backpack and the list; a filled slot swaps ItemInfo with the chosen
			// item, which sends the old equipment to the backpack.
			BackpackItem item = (BackpackItem) curEquipView.getTag();
			if (item == null || item.getId() == 0) {
				BackpackItem equipItem = ((List<BackpackItem>) Account.team.getEquipment().get(
						pIndex)).get(equipType - 1);
				equipItem.setItemInfo(exchangeItem.getItemInfo());
				equipItem.setType(TYPE.EQUIPMENT);
				itemList.remove(exchangeItem);
				Account.backpack.getBackpackData().remove(exchangeItem);
				curEquipView.setTag(equipItem);
				Equipment equ = (Equipment) equipItem.getItemInfo();
				ivEquAdd[equ.getBodyLocation() - 1].clearAnimation();
				ViewUtil.setHide((ivEquAdd[equ.getBodyLocation() - 1]));
			} else {
				ItemInfo info = item.getItemInfo();
				item.setItemInfo(exchangeItem.getItemInfo());
				exchangeItem.setItemInfo(info);
			}

			// Either way the slot's tag now holds the worn info, so the icon is read from it.
			BackpackItem bInfo = (BackpackItem) curEquipView.getTag();
			Equipment equ = (Equipment) bInfo.getItemInfo();
			curEquipView.setImageDrawable(controller.getDrawable(equ.getIcon()));

			btnStren.setEnabled(true);

			window.invalidate();
			notifyAdapter();
			// Team scopes are reset before the account view shows the new totals.
			Account.team.resetAllPlayerADScope();
			updateAccountInfo();
		}

		@Override
		protected String failMsg() {
			return controller.getUIContext()
					.getString(R.string.load_data_failed);
		}

		@Override
		protected String loadingMsg() {
			return controller.getUIContext().getString(R.string.loading_data);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// One tap both selects and confirms: the selection is set before clickChangePerson or
		// clickChangeEquip reads it, so a single tap starts the exchange.
		itemAdapter.selectionIndex(position);
		itemAdapter.notifyDataSetChanged();
		Log.i("biys", "itemAdapter positon=" + position);
		if (operateEquipType == -1) {
			clickChangePerson();
		} else {
			clickChangeEquip();
		}
	}

	/**
	 * The index counts from the first visible row, not from the adapter position.
	 */
	public View getEqListView(int index) {
		return listContent.getChildAt(index);
	}
}
