/*
 * Shows a screen for raising a player card's superstar level by consuming up to six other player
 * cards as material. A tap on a material slot opens SuperStarSelectAlert, and its callback
 * replaces selectItems and calls updateSelectItems. updateSelectItems previews the gold cost, the
 * resulting exp and level, and the stat gains in the shared fields cost, expTemp and levelTemp.
 * The grow-up button checks cost against the account's gold and starts SuperStarUpgradeInvoke. On
 * success it removes the consumed cards from the backpack, copies the new exp and level onto the
 * card, recalculates the team and redraws the screen.
 */
package com.master.ballui.ui.window;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.master.ball.config.Config;
import com.master.ball.exception.GameException;
import com.master.ball.invoker.BaseInvoker;
import com.master.ball.thread.CallBackParam;
import com.master.ball.ui.window.PopupWindow;
import com.master.ball.utils.ViewUtil;
import com.master.ballui.R;
import com.master.ballui.biz.GameBiz;
import com.master.ballui.cache.CacheMgr;
import com.master.ballui.model.Account;
import com.master.ballui.model.BackpackItem;
import com.master.ballui.model.ItemData;
import com.master.ballui.model.ItemInfo;
import com.master.ballui.model.Player;
import com.master.ballui.model.SuperStarProp;
import com.master.ballui.thread.ImageViewCallBack;
import com.master.ballui.ui.alert.SuperStarSelectAlert;
import com.master.ballui.utils.DataUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class SuperStarWindow extends PopupWindow implements View.OnClickListener {
	
	/**
	 * Index i in materialBtns, plusImg, playerImgsBg and playerImgs refers to the same slot, so
	 * all four arrays must keep the same order and length. updateSelectItems indexes them side by
	 * side for i from 0 to 5.
	 */
	private int[] materialBtns = new int[] { R.id.material1, R.id.material2,
			R.id.material3, R.id.material4, R.id.material5, R.id.material6 };
	private int[] plusImg  = new int[] { R.id.ivAddPlyer1, R.id.ivAddPlyer2,
			R.id.ivAddPlyer3, R.id.ivAddPlyer4, R.id.ivAddPlyer5, R.id.ivAddPlyer6 };
	private int[] playerImgsBg  = new int[] { R.id.player_img_bg1, R.id.player_img_bg2,
			R.id.player_img_bg3, R.id.player_img_bg4, R.id.player_img_bg5, R.id.player_img_bg6 };
	private int[] playerImgs  = new int[] { R.id.player_img1, R.id.player_img2,
			R.id.player_img3, R.id.player_img4, R.id.player_img5, R.id.player_img6 };
	/**
	 * Inflated once per window and reused; init adds it to the controller's content and destory
	 * removes it.
	 */
	private ViewGroup window = (ViewGroup) controller.inflate(R.layout.superstar_window);
	
	private TextView tvOutAttack;
	private TextView tvInAttack;
	private TextView tvOutDefense;
	private TextView tvInDefense;
	private TextView tvRebound;
	private TextView tvBlock;
	
	private TextView tvOutAttackAdd;
	private TextView tvInAttackAdd;
	private TextView tvOutDefenseAdd;
	private TextView tvInDefenseAdd;
	private TextView tvReboundAdd;
	private TextView tvBlockAdd;
	
	private Button growUpBtn; 
	private TextView tvCost;
	private ImageView expProgress;
	
	/**
	 * Preview exp and level as if the selected cards were consumed; updateSelectItems recomputes
	 * them and never writes them back to the card.
	 */
	private int expTemp;
	private byte levelTemp;
	
	private BackpackItem superPlayer;
	private List<BackpackItem> selectItems; //用来记录当前灵气丸升级用哪些球员卡
	
	private static final byte SUPER_MAX_LEVEL = 6;//第六级即是最大等级
	/**
	 * Gold for the previewed upgrade, summed by updateSelectItems; onClick compares the last
	 * computed value against the account's gold.
	 */
	private int cost;
	public SuperStarWindow(){
		new ImageViewCallBack("title_superstar","title_superstar",
				(ImageView)window.findViewById(R.id.topTitle));
		window.findViewById(R.id.btnBack).setOnClickListener(this);
		window.findViewById(R.id.btnMainWnd).setOnClickListener(this);

		tvOutAttack = (TextView) window.findViewById(R.id.attack_outside);
		tvInAttack = (TextView) window.findViewById(R.id.attack_inside);
		tvOutDefense = (TextView) window.findViewById(R.id.defense_outside);
		tvInDefense = (TextView) window.findViewById(R.id.defense_inside);
		tvRebound = (TextView) window.findViewById(R.id.rebound);
		tvBlock = (TextView) window.findViewById(R.id.block);
		
		tvOutAttackAdd = (TextView) window.findViewById(R.id.attack_outside_add);
		tvInAttackAdd = (TextView) window.findViewById(R.id.attack_inside_add);
		tvOutDefenseAdd = (TextView) window.findViewById(R.id.defense_outside_add);
		tvInDefenseAdd = (TextView) window.findViewById(R.id.defense_inside_add);
		tvReboundAdd = (TextView) window.findViewById(R.id.rebound_add);
		tvBlockAdd = (TextView) window.findViewById(R.id.block_add);

		growUpBtn = (Button) window.findViewById(R.id.btnGrowup);
		growUpBtn.setOnClickListener(this);

		tvCost = (TextView) window.findViewById(R.id.cost);
		
		expProgress = (ImageView) window.findViewById(R.id.exp_progress);
		selectItems = new LinkedList<BackpackItem>();
		//设置点击事件
		for (int i = 0; i < materialBtns.length; i++) {
			window.findViewById(materialBtns[i]).setOnClickListener(this);
		}
		for (int i = 0; i < materialBtns.length; i++) {
			window.findViewById(playerImgsBg[i]).setOnClickListener(this);
		}
		for (int i = 0; i < materialBtns.length; i++) {
			// The head images are made non-clickable so taps fall through to the background view
			// behind them, which isMaterialBtn treats as a slot click.
			window.findViewById(playerImgs[i]).setClickable(false);
		}
		
		
	}
	/**
	 * 打开界面
	 * @param item 要强化的球员卡
	 */
	public void open(BackpackItem item){
		// The card is stored even when it is null or has no info, but the screen opens only when
		// info exists; later code casts that info to Player.
		superPlayer = item;
		if(item != null && item.getItemInfo() != null){
			doOpen();
		}
	}
	
	 @Override
	public void onClick(View v) {
		int vid = v.getId();
		if (vid == R.id.btnMainWnd) {
			controller.backMainWindow();
		} else if (vid == R.id.btnBack) {
			controller.goBack();
		} else if(isClickMaterialBtn(vid)){
			// At the maximum level no selection dialog opens, so no material can be chosen.
			if(superPlayer.getItemInfo().getSuperStarLevel() == SUPER_MAX_LEVEL){
				controller.alert("巨星已经达到最高等级");
			}else{
				//在弹出框中
				new SuperStarSelectAlert().open(superPlayer, selectItems, new CallBackParam() {
					@Override
					public void onCall(Object ...param) {
						// Takes the dialog's list as the new selection rather than merging into
						// the old one, then redraws the slots and preview.
						selectItems = (List<BackpackItem>)param[0];
						updateSelectItems();
					}
				});
			}
		} else if(vid == R.id.btnGrowup){
			// An empty selection makes the button do nothing.
			if(selectItems.size() != 0){
				if(cost > Account.user.getGoldCorn()){
					controller.alert("金币不足");
				}else{
					new SuperStarUpgradeInvoke(superPlayer, selectItems).start();
				}	
			}
		}
	}
	 
	/**
	 * fire sends the card's serial and the material serials; onOK applies the reply. resultSerials
	 * and swallowPlayerAfter start empty and are passed to superStarUpgrade, and onOK later reads
	 * them for the consumed serials and the card's new state.
	 */
	private class SuperStarUpgradeInvoke extends BaseInvoker{
		
		private List<BackpackItem> swallowedPlayers;
		private BackpackItem swallowPlayerBefore;
		private BackpackItem swallowPlayerAfter;
		private List<Integer> resultSerials;
		private List<Integer> serialList;
		
		public SuperStarUpgradeInvoke(BackpackItem swallowPlayer,List<BackpackItem> swallowedPlayers) {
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
			GameBiz.getInstance().superStarUpgrade(Account.user.getId(), 
					swallowPlayerBefore.getSerial(), 
					serialList, resultSerials, swallowPlayerAfter, this);
			
		}

		@Override
		protected void onOK() {
			//从背包中删除被吞噬的球员卡
			List<BackpackItem> swallowPlayers = new ArrayList<BackpackItem>();
			List<BackpackItem> allPlayers = Account.backpack.getBackpackData();
			for (BackpackItem backpackItem : allPlayers) {
				if(resultSerials.contains(backpackItem.getSerial())){
					swallowPlayers.add(backpackItem);
				}
			}
			allPlayers.removeAll(swallowPlayers);
			//修改球队球员信息，重新计算全队能力
			ItemInfo beforInfo = swallowPlayerBefore.getItemInfo();
			beforInfo.setSuperStarExp(swallowPlayerAfter.getItemInfo().getSuperStarExp());
			beforInfo.setSuperStarLevel(swallowPlayerAfter.getItemInfo().getSuperStarLevel());
			Account.team.resetAllPlayerADScope();
			updateAccountInfo();
			// Clearing first lets updateSelectItems reset every slot to empty with a cost of 0.
			// updatePlayerAttr then hides the gain labels and draws the exp bar from the card's
			// real values.
			selectItems.clear();
			updateSelectItems();
			updatePlayerAttr();
			DataUtil.setPlayerCardInfo(window.findViewById(R.id.playerCardContent),
					superPlayer);
			controller.alert("恭喜你，攻防能力得到大幅提升！");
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
	
	public void updateAccountInfo(){
		DataUtil.showAttackAndDefense(window);
	}
	
	/**
	 * Both the empty-slot button and a filled slot's background count as slot clicks, so tapping a
	 * chosen card reopens the dialog.
	 */
	private boolean isClickMaterialBtn(int id){
		for (int i : materialBtns) {
			if(id == i)
				return true;
		}
		for (int i : playerImgsBg) {
			if(id == i)
				return true;
		}
		return false;
	}
	
	/**
	 * 用于更新用于强化的材料球员卡的界面
	 */
	public void updateSelectItems(){
		Player superP = (Player)superPlayer.getItemInfo();
		// The preview always starts from the card's real exp and level, so calling this repeatedly
		// does not stack earlier previews.
		cost = 0;
		expTemp = superPlayer.getItemInfo().getSuperStarExp();//获得玩家经验值
		levelTemp = superPlayer.getItemInfo().getSuperStarLevel();
		int getExp = 0;//被吞噬的卡片能给玩家提供的经验值
		// Six fixed slots: the first selectItems.size() are shown as filled and the rest as empty.
		// Selected items past the sixth are neither shown nor counted.
		for (int i = 0; i < 6; i++) {
			if(i < selectItems.size()){
				BackpackItem item = selectItems.get(i);
				Player p = (Player)item.getItemInfo();
				//隐藏加号和按钮，显示球员头像
				window.findViewById(plusImg[i]).clearAnimation();
				ViewUtil.setGone(window,plusImg[i]);
				ViewUtil.setGone(window,materialBtns[i]);
				ViewUtil.setVisible(window,playerImgsBg[i]);
				ViewUtil.setVisible(window,playerImgs[i]);
				((ImageView)window.findViewById(playerImgs[i])).setBackgroundDrawable(
						controller.getDrawable(p.getHead()));
				// Once the preview reaches the maximum level, further cards still show their heads
				// but add neither cost nor exp.
				if(levelTemp != SUPER_MAX_LEVEL){
					//计算经验值上升值
					short srcStar = DataUtil.getCardStar(p.getId(), 0);//源球员卡的星级
					//以下代码的目的是找到被吞噬球员卡的经验值
					//提升之后的灵气丸等级对应的经验表才是给被吞噬卡能提供的经验值
					SuperStarProp prop = CacheMgr.superStarPropCache
							.getSuperStarProp((byte)(p.getSuperStarLevel()+1));
					List<ItemData> cardExpList = prop.getCardExp();
					ItemData curExpCard = null;
					for (ItemData itemData : cardExpList) {
						if(itemData.getType1() == srcStar){
							curExpCard = itemData;
							break;
						}
					}
					//累计花费
					SuperStarProp propTemp;
					if(levelTemp == SUPER_MAX_LEVEL){
						propTemp = CacheMgr.superStarPropCache.getSuperStarProp(levelTemp);
					}else{
						// Each card's cost comes from the level above the current preview level.
						// The per-card price can therefore rise within one loop: for a level-2
						// card, the first material is priced at level 3, and if it lifts the
						// preview to level 3, the next is priced at level 4.
						propTemp = CacheMgr.superStarPropCache.getSuperStarProp((byte)(levelTemp + 1));
					}
					cost += propTemp.getCost();
					//累计的经验值
					if(p.getLevel() < 60)
						getExp += curExpCard.getType2();
					else
						getExp += curExpCard.getType3();
					// Rebuilt from the real exp plus the running total rather than incremented, so
					// each pass reflects every card counted so far.
					expTemp = superPlayer.getItemInfo().getSuperStarExp() + getExp;
					//判断如果提升经验值后超过最大经验上升值了，就把当前经验值设置为最大经验值
					SuperStarProp maxProp = CacheMgr.superStarPropCache
							.getSuperStarProp(SUPER_MAX_LEVEL);
					// Caps the preview at the cumulative exp of level 6, so excess material is
					// wasted in the preview.
					if(expTemp > maxProp.getTotalExp()){
						expTemp = maxProp.getTotalExp();
					}
					//获得提升之后的灵气丸等级
					levelTemp = CacheMgr.superStarPropCache.getLevel(expTemp);
				}
			}else{
				// Empty slot: the plus icon pulses between 0.8 and 1.1 scale around its centre,
				// 800 ms each way, reversing endlessly. It is cleared when the slot is filled.
				Animation scale = new ScaleAnimation(0.8f, 1.1f, 0.8f, 1.1f,
						Animation.RELATIVE_TO_SELF, 0.5f,
						Animation.RELATIVE_TO_SELF, 0.5f);
				scale.setRepeatCount(-1);
				scale.setRepeatMode(Animation.REVERSE);
				scale.setDuration(800);
				ViewUtil.setVisible(window,plusImg[i]);
				ViewUtil.setVisible(window,materialBtns[i]);
				ViewUtil.setGone(window,playerImgsBg[i]);
				ViewUtil.setGone(window,playerImgs[i]);
				window.findViewById(plusImg[i]).startAnimation(scale);
				((ImageButton)window.findViewById(materialBtns[i]))
					.setImageDrawable(null);
			}
		}
		//消耗
		tvCost.setText(cost+"");
		// getExp is 0 when nothing is selected or the card was already at the maximum level; the
		// gain labels are then hidden.
		if (getExp>0) {
			 ViewUtil.setVisible(tvOutAttackAdd);
			 ViewUtil.setVisible(tvInAttackAdd);
			 ViewUtil.setVisible(tvOutDefenseAdd);
			 ViewUtil.setVisible(tvInDefenseAdd);
			 ViewUtil.setVisible(tvReboundAdd);
			 ViewUtil.setVisible(tvBlockAdd);
			 
			 // Each gain is the stat's add value times the preview ratio minus the same value
			 // times the current ratio, truncated to int. For example, an add value of 100 with
			 // ratios 1.2 and 1.5 gives 150 - 120 = +30.
			 float superAddRatio = superP.getSuperStarAddRatio(superP.getSuperStarLevel(), superP.getSuperStarExp());
			 float superAddRatioTemp = superP.getSuperStarAddRatio(levelTemp, expTemp);
			 
			 tvOutAttackAdd.setText("+"+(int)((superP.getOutsideAttackAddValue() * superAddRatioTemp) - (superP.getOutsideAttackAddValue() * superAddRatio)));
			 tvInAttackAdd.setText("+"+(int)((superP.getInsideAttackAddValue() * superAddRatioTemp) - (superP.getInsideAttackAddValue() * superAddRatio)));
			 tvOutDefenseAdd.setText("+"+(int)((superP.getOutsideDefenseAddValue() * superAddRatioTemp) - (superP.getOutsideDefenseAddValue() * superAddRatio)));
			 tvInDefenseAdd.setText("+"+(int)((superP.getInsideDefenseAddValue() * superAddRatioTemp) - (superP.getInsideDefenseAddValue() * superAddRatio)));
			 tvReboundAdd.setText("+"+(int)((superP.getReboundAddValue() * superAddRatioTemp) - (superP.getReboundAddValue() * superAddRatio)));
			 tvBlockAdd.setText("+"+(int)((superP.getBlockAddValue() * superAddRatioTemp) - (superP.getBlockAddValue() * superAddRatio)));
			}else{
			ViewUtil.setGone(tvOutAttackAdd);
			ViewUtil.setGone(tvInAttackAdd);
			ViewUtil.setGone(tvOutDefenseAdd);
			ViewUtil.setGone(tvInDefenseAdd);
			ViewUtil.setGone(tvReboundAdd);
			ViewUtil.setGone(tvBlockAdd);
		}
		
		setExpBar(levelTemp, expTemp, true);
	}
	
	/**
	 * 设置进度条
	 * @param level
	 * @param exp
	 * @param isTemp 是否是临时的信息，吞噬前信息和临时信息不同
	 */
	private void setExpBar(byte level,int exp,boolean isTemp){
		// At the maximum level the bar and its numbers are replaced by the max-level marker, and
		// no level+1 table is read.
		if(level == SUPER_MAX_LEVEL){
			ViewUtil.setGone(window,R.id.exp_ly);
			ViewUtil.setGone(window,R.id.exp_progress_number);
			ViewUtil.setVisible(window,R.id.super_max_level);
		}else{
			ViewUtil.setGone(window,R.id.super_max_level);
			ViewUtil.setVisible(window,R.id.exp_ly);
			ViewUtil.setVisible(window,R.id.exp_progress_number);
			((ImageView) window.findViewById(R.id.cur_level))
					.setImageResource(Config.getController().findResId(
							"superstar_level_"
									+ level));
			((ImageView) window.findViewById(R.id.next_level))
					.setImageResource(Config.getController().findResId(
							"superstar_level_" + (level + 1)));
			// 设置经验条
			SuperStarProp prop = CacheMgr.superStarPropCache.getSuperStarProp((byte)(level+1));
			int upgradeExp = prop.getUpgradeExp();
			int totalExp = 0;
			if(level > 0){
				totalExp = CacheMgr.superStarPropCache.getSuperStarProp(level).getTotalExp();
			}
			int levelExp = exp - totalExp;
			FrameLayout.LayoutParams pro = (FrameLayout.LayoutParams) expProgress
					.getLayoutParams();
			pro.width = (int)((levelExp * 1.0   / upgradeExp) * (183.0) * Config.SCALE_FROM_HIGH);//经验条最大长度为183
			expProgress.setLayoutParams(pro);
			((TextView)window.findViewById(R.id.exp_progress_number)).setText(levelExp+"/"+upgradeExp);
		}
		
	}
	
	/**
	 * Shows the card's actual stats, each add value times the ratio for its real level and exp,
	 * and removes any preview left on the bar or gain labels.
	 */
	private void updatePlayerAttr(){
		Player p = (Player)superPlayer.getItemInfo();
		float superStarAddRatio = p.getSuperStarAddRatio(p.getSuperStarLevel(), p.getSuperStarExp());
		tvOutAttack.setText("" + (int)(p.getOutsideAttackAddValue() * superStarAddRatio));
		tvOutDefense.setText("" + (int)(p.getOutsideDefenseAddValue() * superStarAddRatio));
		tvInAttack.setText("" + (int)(p.getInsideAttackAddValue() * superStarAddRatio));
		tvInDefense.setText("" + (int)(p.getInsideDefenseAddValue() * superStarAddRatio));
		tvRebound.setText("" + (int)(p.getReboundAddValue() * superStarAddRatio));
		tvBlock.setText("" + (int)(p.getBlockAddValue() * superStarAddRatio));
		
		setExpBar(p.getSuperStarLevel(),p.getSuperStarExp(),false);

		ViewUtil.setGone(tvOutAttackAdd);
		ViewUtil.setGone(tvInAttackAdd);
		ViewUtil.setGone(tvOutDefenseAdd);
		ViewUtil.setGone(tvInDefenseAdd);
		ViewUtil.setGone(tvReboundAdd);
		ViewUtil.setGone(tvBlockAdd);
	}
	
	@Override
	protected void init(){
		// The card panel and current stats are drawn first, then the slots. With an empty
		// selection, updateSelectItems redraws the bar with the same real level and exp.
		controller.addContent(window);
		imageHolder.setBg(window, R.drawable.ball_main_bg1);//面板
		DataUtil.setPlayerCardInfo(window.findViewById(R.id.playerCardContent),
				superPlayer);
		updatePlayerAttr();
		updateSelectItems();
	}
@Override
public void showUI() {
	super.showUI();
	// Refreshes the account's attack and defense display each time the screen is shown, after the
	// base class has shown it.
	updateAccountInfo();
}
	@Override
	protected void destory() {
		// Only detaches the reused view; selectItems and superPlayer keep their values.
		controller.removeContent(window);
	}
	
    @Override
    protected View getPopupView() {
        return window;
    }
}
