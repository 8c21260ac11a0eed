/*
 * Runs a jackpot draw in which a ring of 12 reward cells is lit in turn while a server call
 * fetches the result. showUI and each successful draw call updateBonusData, which shows the last
 * winner and the prize pool and picks the draw cost from the cached config whose bonus range holds
 * the pool. A lottery click starts BigWinnerLotteryInvoker and the Worker runnable together.
 * Worker steps the highlight through refresh at a fixed pace while runing is true. Once refresh
 * finds the highlight on the result's position it clears runing, and Worker then slows down, stops
 * and shows the reward; runing, focusIndex and wait_time are shared by all of these.
 */
package com.master.ballui.ui.window;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.master.ball.config.Config;
import com.master.ball.exception.GameException;
import com.master.ball.invoker.BaseInvoker;
import com.master.ball.thread.CallBack;
import com.master.ball.ui.window.PopupWindow;
import com.master.ball.utils.SoundUtil;
import com.master.ball.utils.StringUtil;
import com.master.ball.utils.ViewUtil;
import com.master.ballui.R;
import com.master.ballui.biz.GameBiz;
import com.master.ballui.cache.CacheMgr;
import com.master.ballui.model.Account;
import com.master.ballui.model.BigWinnerConfig;
import com.master.ballui.model.BigWinnerData;
import com.master.ballui.model.BigWinnerLottery;
import com.master.ballui.model.Equipment;
import com.master.ballui.model.ItemData;
import com.master.ballui.model.Player;
import com.master.ballui.ui.alert.BinWinnerBingoAlert;
import com.master.ballui.ui.alert.BossDetailIntroduceAlert;
import com.master.ballui.ui.alert.GainPlayerEquipAlert;
import com.master.ballui.utils.AnimUtils;

import java.util.List;

/**
 * 大奖励抽奖
 */
public class BigWinnerWindow extends PopupWindow implements View.OnClickListener {

	private ViewGroup window = (ViewGroup) controller
			.inflate(R.layout.big_winner_layout);

	private BigWinnerData bonusData;
	private TextView tvPrevName, tvPrevBouns, tvCurBouns, tvCost;
	private Button lotteryBtn;
	private LinearLayout lyRewardAnim, contentLy;
	private AnimationSet rewardAnim;
	/**
	 * True while the highlight spins at full speed. refresh, failMsg and show clear it, and
	 * Worker's slow-down phase begins once it is false.
	 */
	private boolean runing;
	/**
	 * Draw price taken from the matching config; while it is null, a click skips the diamond
	 * check.
	 */
	private ItemData cost;
	private BigWinnerLottery lotterydata;
	private int[] itemsId = new int[] { R.id.reward_item1, R.id.reward_item2,
			R.id.reward_item3, R.id.reward_item4, R.id.reward_item5,
			R.id.reward_item6, R.id.reward_item7, R.id.reward_item8,
			R.id.reward_item9, R.id.reward_item10, R.id.reward_item11,
			R.id.reward_item12 };
	private int[] itemIcon = new int[] {R.drawable.big_winner_reward1, R.drawable.big_winner_reward2,
			R.drawable.big_winner_reward3, R.drawable.big_winner_reward4,
			R.drawable.big_winner_reward5, R.drawable.big_winner_reward6, R.drawable.big_winner_reward7,
			R.drawable.big_winner_reward8, R.drawable.big_winner_reward9, R.drawable.big_winner_reward10,
			R.drawable.big_winner_reward11, R.drawable.big_winner_reward12
	};

	private boolean isFlag = false;
	private boolean isEnd = false;
	/**
	 * 1-based index of the lit cell in itemsId, so views are looked up at focusIndex - 1.
	 */
	private int focusIndex = 1;
	/**
	 * Number of Worker steps after runing clears; 24 is two laps of the 12 cells, so the highlight
	 * stops on the cell where it was when runing cleared.
	 */
	private int loopCount = 24;
	/**
	 * Delay in milliseconds before the next Worker step, reduced by the time the step itself took.
	 */
	private long wait_time = 0;
	/**
	 * One runnable instance is reposted for every step, so its counter i persists across steps.
	 */
	private Runnable worker = new Worker();

	public BigWinnerWindow() {
		ViewUtil.bindButton(window, R.id.btnMainWnd, this);
		ViewUtil.bindButton(window, R.id.btnBack, this);
		imageHolder.setBg(window, R.drawable.big_winner_bg);
		tvPrevName = (TextView) window.findViewById(R.id.prevName);
		tvPrevBouns = (TextView) window.findViewById(R.id.prevBouns);
		tvCurBouns = (TextView) window.findViewById(R.id.bigBouns);
		tvCost = (TextView) window.findViewById(R.id.cost);
		window.findViewById(R.id.rule_introduce).setOnClickListener(this);
		window.findViewById(R.id.back_btn).setOnClickListener(this);
		lotteryBtn = (Button) window.findViewById(R.id.lottery_btn);
		lotteryBtn.setOnClickListener(this);
		lyRewardAnim = (LinearLayout) window.findViewById(R.id.reward_anim_ly);
		contentLy = (LinearLayout) window.findViewById(R.id.content_ly);
		// 动画
		rewardAnim = (AnimationSet) AnimationUtils.loadAnimation(controller.getUIContext(), R.anim.anim_add_gold);
	}

	/**
	 * 打开窗口
	 */
	public void open(BigWinnerData bonusData) {
		// Data must be set before doOpen, because showUI reads it.
		this.bonusData = bonusData;
		doOpen();
	}

	/**
	 * 更新玩家信息
	 */
	public void updateAccountInfo() {
		((TextView) window.findViewById(R.id.user_diamond)).setText(""
				+ Account.user.getTreasure());
	}

	/**
	 * 显示窗口UI
	 */
	@Override
	public void showUI() {
		super.showUI();
		updateAccountInfo();
		updateBonusData();
	}

	/**
	 * 初始化
	 **/
	@Override
	protected void init() {
		controller.addContent(window);
		initUI();
	}

	/**
	 * 初始化UI
	 */
	private void initUI() {
		// itemsId and itemIcon are paired by position; both hold 12 entries.
		for (int i = 0; i < itemsId.length; i++) {
			ImageView iv = (ImageView) window.findViewById(itemsId[i]);
			iv.setImageDrawable(controller.getDrawableById(itemIcon[i]));
		}
	}
	
	/**
	 * 更新数据
	 */
	private void updateBonusData() {
		List<ItemData> reward = bonusData.getReward();
		// When the first reward is type 1003 with an amount above 1000, the win alert is shown
		// instead, and the labels are filled only when its callback runs updateBonusData again.
		if (reward != null && reward.size() > 0 && reward.get(0).getType1() == 1003 && reward.get(0).getType3() > 1000){
			new BinWinnerBingoAlert().open(bonusData, new CallBack() {
				@Override
				public void onCall() {
					updateBonusData();
				}
			});
			return;
		}
		if (null != bonusData.getName()) {
			tvPrevName.setText("" + bonusData.getName());
		} else {
			tvPrevName.setText("无");
		}
		tvPrevBouns.setText("" + bonusData.getPrevBonus());
		tvCurBouns.setText("" + bonusData.getCurBonus());
		List<BigWinnerConfig> allConfig = CacheMgr.bigWinnerConfigCache
				.getAllList();
		BigWinnerConfig bingoConfig = null;
		// There is no break, so if ranges overlap the last matching config wins; bounds are
		// inclusive, so a pool equal to type2 still matches.
		for (BigWinnerConfig bigWinnerConfig : allConfig) {
			ItemData bonusArea = bigWinnerConfig.getBonusArea();
			if (bonusData.getCurBonus() >= bonusArea.getType1()
					&& bonusData.getCurBonus() <= bonusArea.getType2()) {
				bingoConfig = bigWinnerConfig;
			}
		}
		
		// With no matching config, cost and the cost label keep their previous values.
		if (bingoConfig != null) {
			cost = bingoConfig.getCost();
			tvCost.setText("抽奖花费："
					+ bingoConfig.getCost().getType3()
					+ bingoConfig.getCost().fromTypeCnName());
		}
	}

	/**
	 * Posts the next step at the current wait_time, then resets it to 50 ms for later fast steps.
	 * The position check runs after posting, so one more step is already queued when runing
	 * clears.
	 */
	private void refresh() {
		if (runing){
			window.postDelayed(worker, wait_time);
			wait_time = 50;
		}
		if (lotterydata.getPosition() == focusIndex)
			runing = false;
	}

	/**
	 * 显示抽奖的奖励界面
	 */
	private void show() {
		// Each reward is shown by type: 1 and 2 open the player or equipment alert, the listed
		// codes go to setView, and any other type clears runing.
		List<ItemData> reward = lotterydata.getBigWinnerData().getReward();
		if (reward.size() > 0) {
			for (ItemData itemData : reward) {
				switch (itemData.getType1()) {
					case 1:// 获得新的球员
						Player p = CacheMgr.playerCache.getProperty(itemData.getType2());
						((GainPlayerEquipAlert) controller.getGainPlayerAlert()).show(p, 0, null);
						break;
					case 2:// 获得新的装备
						Equipment e = CacheMgr.equipmentCache.getEquipment(itemData.getType2());
						((GainPlayerEquipAlert) controller.getGainPlayerAlert()).show(e, 1, null);
						break;
					case 11:// 金币
					case 12:// 体力
					case 1001:// 普通碎片
					case 1002:// 皮肤
					case 1003:// 钻石
					case 1008:// 高级精华
					case 1009:// 超级精华
					case 1011:// 普通技能符石
					case 1012:// 稀有技能符石
						setView(itemData);
						break;
					default:
						runing = false;
						break;
				}
			}
		}
	}

	/**
	 * 设置显示图片和数量
	 * @param reward
	 */
	private void setView(ItemData reward) {
		// Acts only once the spin has stopped; the overlay is hidden again when its animation
		// ends.
		if (!runing) {
			ViewUtil.setVisible(lyRewardAnim);
			ImageView ivIcon = (ImageView) lyRewardAnim.findViewById(R.id.img);
			TextView tvCount = (TextView) lyRewardAnim.findViewById(R.id.count);
			ivIcon.setImageDrawable(controller.getDrawableById(reward.fromTypeBigIcon()));
			final String count = "" + StringUtil.numFightingScoreStr(reward.getType3(), true);
			ViewUtil.setRichText(tvCount, count);
			lyRewardAnim.startAnimation(rewardAnim);
			SoundUtil.play(R.raw.sfx_play);
			rewardAnim.setAnimationListener(new AnimUtils.PublicAnim() {
				@Override
				public void onAnimationEnd(Animation animation) {
					ViewUtil.setGone(lyRewardAnim);
				}
			});
		}
	}

	/**
	 * 销毁窗口
	 */
	@Override
	protected void destory() {
		// Worker checks isEnd, so steps already posted do nothing after the window is torn down.
		isEnd = true;
		controller.removeContent(window);
	}

	/**
	 * 返回弹出窗口UI
	 */
	@Override
	protected View getPopupView() {
		return window;
	}

	/**
	 * 事件处理
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btnBack) {
			controller.goBack();
		} else if (v.getId() == R.id.btnMainWnd) {
			controller.backMainWindow();
		} else if (v.getId() == R.id.lottery_btn) {// 抽奖
			// Opens the pay alert when a known price exceeds the player's diamonds. Otherwise the
			// invoker and the spin start at once, with the first step posted at no delay.
			if (cost != null && Account.user.getTreasure() < cost.getType3()) {
				controller.openPayAlertWindow();
			} else {
				// A fresh result holder is made for each draw; the invoker fills it and Worker
				// reads its position.
				lotterydata = new BigWinnerLottery();
				new BigWinnerLotteryInvoker().start();
				lotteryBtn.setEnabled(false);
				runing = true;
				wait_time = 0;
				refresh();
			}
		} else if (v.getId() == R.id.rule_introduce) {
			new BossDetailIntroduceAlert(StringUtil
					.getResString(R.string.big_winner_introduce)).open();
		} else if (v.getId() == R.id.back_btn) {
			controller.goBack();
		}

	}

	/**
	 * 抽奖调用
	 */
	public class BigWinnerLotteryInvoker extends BaseInvoker {

		@Override
		protected String failMsg() {
			// Clearing runing on failure lets the spin enter its slow-down and re-enable the
			// button.
			runing = false;
			return StringUtil.getResString(R.string.load_data_failed);
		}

		@Override
		protected void fire() throws GameException {
			GameBiz.getInstance().bigWinnerLottery(lotterydata, this);
		}

		@Override
		protected String loadingMsg() {
			return Config.getController()
					.getResources().getString(R.string.loading_data);
		}

		@Override
		protected void onOK() {
			// The draw's data replaces bonusData, so the labels and cost reflect the new pool.
			bonusData = lotterydata.getBigWinnerData();
			updateBonusData();
		}

		@Override
		protected void beforeFire() {

		}
	}

	/**
	 * 闪动工作者
	 */
	class Worker implements Runnable {
		/**
		 * Counts slow-down steps from 1 to loopCount and is reset to 1 when the spin stops.
		 */
		private int i = 1;
		ScaleAnimation animation;
		
		@Override
		public void run() {
			if (!isEnd) {
				SoundUtil.play(R.raw.task);
				// Step time is measured and taken off wait_time, keeping the pace close to the
				// target delay.
				long begin = System.currentTimeMillis();
				ImageView iv = (ImageView) window.findViewById(itemsId[focusIndex - 1]);
				iv.setBackgroundDrawable(controller.getDrawableById(R.drawable.big_winner_bg_normal));
				focusIndex += 1;
				if (focusIndex == itemsId.length + 1)
					focusIndex = 1;
				iv = (ImageView) window.findViewById(itemsId[focusIndex - 1]);
				iv.setBackgroundDrawable(controller.getDrawableById(R.drawable.big_winner_bg_focus));
				long end = System.currentTimeMillis() - begin;
				wait_time -= end;
				if (runing) {
					refresh();
				} else {
					// Slow-down trace: runs entered with i from 1 to 23 post another step; the
					// first 11 keep the pace and the next 12 each add 50 ms. Starting near 50 ms,
					// the last gap is therefore about 650 ms. Entering with i equal to 24 stops,
					// after 24 advances since runing cleared.
					if (i != loopCount) {
						i++;
						if (i > loopCount / 2)
							wait_time += 50;
						window.postDelayed(worker, wait_time);
					} else {
						lotteryBtn.setEnabled(true);
						i = 1;
						iv = (ImageView) window.findViewById(itemsId[focusIndex - 1]);
						// Scales the final cell from double size down to normal over 200 ms,
						// pivoting at 0.1 of the parent width and half of the cell's own height.
						animation = new ScaleAnimation(2, 1, 2, 1, 2, 0.1f, 1, 0.5f);
						animation.setDuration(200);
						iv.startAnimation(animation);
						// A position of -1 means there is no reward to display.
						if (lotterydata.getPosition() == -1) {// 不需要展示
						} else {// 需要展示
							show();
						}
					}
				}
			}
		}

	}

}
