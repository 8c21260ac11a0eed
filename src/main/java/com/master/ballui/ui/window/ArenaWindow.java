/*
 * Arena screen: it requests arena data through GameBiz, draws one card per challenger along with
 * the player's rank, win/loss record and remaining challenge counts, and runs a one-second Worker
 * loop that switches between the reward-claim and reward-info buttons and shows the countdown.
 * open starts the first load; each successful load sets running and starts the loop, and destory
 * clears running so the loop stops reposting. Challenge taps go through ChallengeInvoket, which
 * plays the fight, updates the win count, rank and challenge count in Account.arenaData, and
 * redraws the list. Guided users below level 5 get a simulated opponent in slot 0, fought through
 * the NPC request.
 */
package com.master.ballui.ui.window;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.master.ball.config.Config;
import com.master.ball.exception.GameException;
import com.master.ball.invoker.BaseInvoker;
import com.master.ball.thread.CallBack;
import com.master.ball.ui.window.PopupWindow;
import com.master.ball.utils.DateUtil;
import com.master.ball.utils.ViewUtil;
import com.master.ballui.R;
import com.master.ballui.biz.GameBiz;
import com.master.ballui.cache.CacheMgr;
import com.master.ballui.model.Account;
import com.master.ballui.model.ChallengeResult;
import com.master.ballui.model.Challenger;
import com.master.ballui.model.ItemData;
import com.master.ballui.model.Player;
import com.master.ballui.model.VipConfig;
import com.master.ballui.thread.ImageViewCallBack;
import com.master.ballui.ui.alert.AthleticRankingAlert;
import com.master.ballui.ui.alert.CheckUserInfoAlert;
import com.master.ballui.ui.alert.CompleteTopRewardAlert;
import com.master.ballui.ui.alert.ItemDataAlert;
import com.master.ballui.ui.guide.Step100005.Step_14;
import com.master.ballui.ui.guide.Step100005.Step_50;
import com.master.ballui.utils.DataUtil;
import com.master.ballui.utils.UmengUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ArenaWindow extends PopupWindow implements View.OnClickListener {
	/**
	 * Challenger read from the tapped button's tag, kept in a field so the paid-challenge confirm
	 * callback can use it after the dialog closes.
	 */
	private Challenger challenger;
	/**
	 * Created by the first open and reused afterwards; showUI restarts it with no callback to
	 * reload the data.
	 */
	private AreanDataInvoket data;

	/**
	 * One tick of the reward timer; each run ends in refresh, so it keeps reposting itself while
	 * running is true.
	 */
	private class Worker implements Runnable {
		@Override
		public void run() {
			wait_time = 1000L;

			// Times here are server seconds: once toRewardTime has passed, it moves forward by
			// threedays (86400) once per tick, e.g. 1000 at server second 1000 becomes 87400.
			long begin = System.currentTimeMillis();

			// 领取奖励时间已到（业务规则一天只能领取一次）
			if (Account.arenaData.getToRewardTime() - Config.serverTime()
					/ 1000 <= 0)
				Account.arenaData.setToRewardTime(Account.arenaData
						.getToRewardTime() + threedays);

			// The claim button shows when at least threedays separate the next reward time from
			// the last claim and the rank is within maxGetRewardRank, e.g. rewardTime 1000 and
			// toRewardTime 87400 give 86400, so receive appears; after a claim at second 1500 the
			// gap is 85900, so it is hidden again.
			if (Account.arenaData.getToRewardTime()
					- Account.arenaData.getRewardTime() >= threedays
					&& Account.arenaData.getCurRank() <= maxGetRewardRank) {
				ViewUtil.setGone(swapuser);
				ViewUtil.setVisible(receive);
				ViewUtil.setText(window, R.id.toRewardTime, controller
						.getResources().getString(R.string.already_reward));
			} else {
				ViewUtil.setVisible(swapuser);
				ViewUtil.setGone(receive);
				// 该区域名次高于maxGetRewardRank方有奖励
				if (Account.arenaData.getCurRank() > maxGetRewardRank) {
					ViewUtil.setText(window, R.id.toRewardTitle,
							"排名在" + maxGetRewardRank + "(包括)以内的玩家才有奖励");
					ViewUtil.setText(window, R.id.toRewardTime, "");
				} else {
					// Countdown in seconds until toRewardTime, e.g. toRewardTime 87400 at server
					// second 80000 passes 7400 to formatTime.
					ViewUtil.setText(window, R.id.toRewardTitle,
							resStr(R.string.grant_reward_final_time));
					ViewUtil.setText(
							window,
							R.id.toRewardTime,
							DateUtil.formatTime((int) (Account.arenaData
									.getToRewardTime() - Config.serverTime()
									/ 1000)));
				}
			}

			long end = System.currentTimeMillis() - begin;

			// The next delay is one second minus the time this tick took, which keeps ticks
			// roughly one second apart.
			wait_time = 1000L - end;

			refresh();
		}
	}

	private Runnable worker = new Worker();
	/**
	 * 再次显示时是否重新请求竞技场数据
	 */
	private boolean flag = false;
	/**
	 * 再次显示时是否触发指引
	 */
	private boolean isGuide = false;
	/**
	 * 刷新时间
	 */
	private long wait_time = 0;
	/**
	 * Set by each successful data load and cleared in destory; refresh posts the next tick only
	 * while it is true.
	 */
	private boolean running;

	/**
	 * Root view of the arena layout, inflated when the object is built; every view lookup and text
	 * update in this class goes through it.
	 */
	private ViewGroup window = (ViewGroup) controller
			.inflate(R.layout.arean_window);

	/**
	 * Number of seconds toRewardTime advances when it passes, and also the minimum gap after the
	 * last claim before a new claim is offered.
	 */
	private static final int threedays = 86400;

	/**
	 * 是否模拟数据
	 */
	private boolean isSimulate = false;
	/**
	 * 可领取的最高排名
	 */
	private int maxGetRewardRank = 0;
	/**
	 * 系统配置的可挑战次数
	 */
	private int challengerMaxCount = 0;
	/**
	 * VIP配置的可额外挑战次数
	 */
	private int vipAddCount = 0;
	/**
	 * swapuser is the lookRewar button that opens the reward list, and receive claims the reward;
	 * both start gone, and every Worker tick makes one of them visible and hides the other.
	 */
	private View swapuser;
	private View receive;
	private TextView tvVipRemainTimes;
	private Button vipWindowBtn;
	/**
	 * Challenge button that guide steps click; it is set in updateChallengerToUI and stays null
	 * until a non-empty list has been drawn.
	 */
	private View guide;

	/**
	 * Layout params for the no-challenger message, replaced on every data load.
	 */
	private LinearLayout.LayoutParams params;
	private LinearLayout competitorsLayout;

	/**
	 * Filled only for a positive VIP level; at level 0 it stays null and is never read.
	 */
	private VipConfig vipConfig;

	/**
	 * Reads config once per window: maxGetRewardRank, the base challenge count (first value from
	 * dictionary key 1007) and vipAddCount. onClick uses vipAddCount as it was at construction,
	 * while updateChallengeTimes looks up the VIP config again on every call.
	 */
	public ArenaWindow() {
		new ImageViewCallBack("title_rank_match", "title_rank_match",
				(ImageView) window.findViewById(R.id.topTitle));

		swapuser = window.findViewById(R.id.lookRewar);
		receive = window.findViewById(R.id.receive);
		tvVipRemainTimes = (TextView) window.findViewById(R.id.vipRemainTimes);

		window.findViewById(R.id.btnBack).setOnClickListener(this);
		window.findViewById(R.id.btnMainWnd).setOnClickListener(this);
		window.findViewById(R.id.rankingBtn).setOnClickListener(this);

		receive.setOnClickListener(this);
		swapuser.setOnClickListener(this);

		vipWindowBtn = (Button) window.findViewById(R.id.vip_window_btn);
		vipWindowBtn.setOnClickListener(this);
		competitorsLayout = (LinearLayout) window
				.findViewById(R.id.competitorsLayout);

		ViewUtil.setGone(swapuser);
		ViewUtil.setGone(receive);

		// 可领取的最高排名
		maxGetRewardRank = CacheMgr.topRewardCfgCache.getHasRewardMaxLevel();

		// 系统配置可挑战次数
		challengerMaxCount = CacheMgr.dictCache.getDictInt(
				1007,
				new int[] { 1 })[0];

		// VIP配置的可额外挑战次数
		if (Account.team.getVipLevel() > 0) {
			vipConfig = CacheMgr.vipConfigCache.getVipConfig(Account.team
					.getVipLevel());
			vipAddCount = vipConfig.getAreaCountAdd();
		}
	}

	@Override
	protected void init() {
		imageHolder.setBg(window, R.drawable.ball_main_bg1);
		controller.addContent(window);
	}

	/**
	 * Clears flag so the first showUI after opening does not request a second load. The callback
	 * runs at the start of onOK, before the challenger list is rebuilt: doOpen first, then the
	 * Step_14 guide for a guided user below level 5.
	 */
	public void open() {
		flag = false;
		if (data == null) {
			data = new AreanDataInvoket();
		}

		data.setCall(new CallBack() {
			@Override
			public void onCall() {
				doOpen();
				if (Config.stepId != 0 && Account.user.getLevel() < 5) {
					new Step_14().run();
				}
			}
		}).start();
	}

	/**
	 * flag and isGuide skip their work on the first call and act on later calls: returning to this
	 * window reloads data with no callback, and runs Step_50 for a guided user at level 5 or
	 * below.
	 */
	@Override
	public void showUI() {
		super.showUI();
		updateAccountInfo();
		// 竞技场真实数据
		if (flag)
			data.setCall(null).start();
		flag = true;
		if (isGuide) {
			if (Config.stepId != 0 && Account.user.getLevel() <= 5) {
				new Step_50().run();
			}
		}
		isGuide = true;
		UmengUtil.getInstance().onPaperStart("arenawindow");
	}

	public void updateAccountInfo() {
		DataUtil.showAttackAndDefense(window);
		DataUtil.showGoldAndTrea(window, 1);
	}

	@Override
	protected void destory() {
		running = false;
		controller.removeContent(window);
		UmengUtil.getInstance().onPaperEnd("arenawindow");
	}

	@Override
	protected View getPopupView() {
		return window;
	}

	/**
	 * Each id is tested with its own if rather than else-if, but a single view has one id, so only
	 * one branch runs per tap.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btnBack)
			controller.goBack();
		if (v.getId() == R.id.btnMainWnd)
			controller.backMainWindow();
		// Example with challengerMaxCount 5 and vipAddCount 3: at count 3 the challenge is free;
		// at counts 5 to 7 the player is asked to spend 20 treasure, and the pay alert opens if
		// treasure is under 20; at count 8 an alert says the challenges are used up. With
		// vipAddCount 0 the paid case is never reached.
		if (v.getId() == R.id.challenge) {
			if (Account.arenaData.getChallengeCount() >= challengerMaxCount
					&& Account.arenaData.getChallengeCount() >= challengerMaxCount
							+ vipAddCount) {
				// 挑战次数用尽
				controller.alert(controller.getResources().getString(
						R.string.aviChanTimesNot));
			} else if (Account.arenaData.getChallengeCount() >= challengerMaxCount
					&& Account.arenaData.getChallengeCount() < challengerMaxCount
							+ vipAddCount) {
				challenger = (Challenger) v.getTag();
				CallBack call = new CallBack() {
					@Override
					public void onCall() {
						// 元宝不足
						if (Account.user.getTreasure() < 20) {
							controller.openPayAlertWindow();
						} else {
							// 扣元宝
							new ChallengeInvoket(challenger).start();
						}
					}
				};
				controller.confirm(resStr(R.string.wheher_20_ingot), call,
						null);
			} else {
				// 还有挑战次数，不扣元宝
				new ChallengeInvoket((Challenger) v.getTag()).start();
			}
		}
		if (v.getId() == R.id.rankingBtn)
			new AthleticRankingAlert().show();
		if (v.getId() == R.id.receive)
			new ReceiveInvoket().start();
		if (v.getId() == R.id.lookRewar)
			new CompleteTopRewardAlert().open();
		// 球队头像
		if (v.getId() == R.id.teamlogo) {
			new CheckUserInfoAlert().open((Integer) v.getTag(), 1);
		}
		if (v.getId() == R.id.vip_window_btn) {
			controller.openVipWindow(1);
		}
	}

	/**
	 * Loads arena data for the current user; setCall replaces or clears the callback before each
	 * start, so a stale callback from open does not run again.
	 */
	class AreanDataInvoket extends BaseInvoker {
		private CallBack call;

		public AreanDataInvoket setCall(CallBack call) {
			this.call = call;
			return this;
		}

		@Override
		protected String failMsg() {
			return controller.getResources().getString(R.string.load_data_failed);
		}

		@Override
		protected void fire() throws GameException {
			GameBiz.getInstance().requestArenaData(Account.user.getId(), this);
		}

		@Override
		protected String loadingMsg() {
			return controller.getResources().getString(R.string.loading_data);
		}

		@Override
		protected void onOK() {
			if (call != null) {
				call.onCall();
			}
			// A fresh params object per load; the no-challenger message uses it.
			params = new LinearLayout.LayoutParams(// 包裹内容
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			List<Challenger> chaList = Account.arenaData.getChallengerList();
			// A null or empty list is replaced by a new list; for guided users it gets one blank
			// Challenger, so index 0 exists for the simulated opponent.
			if (chaList == null || chaList.size() == 0) {
				chaList = new ArrayList<Challenger>();
				Account.arenaData.setChallengerList(chaList);
				if (Config.stepId != 0 && Account.user.getLevel() < 5)
					chaList.add(new Challenger());
			}

			// Guided users below level 5 have slot 0 of the account's list replaced by the cached
			// simulated challenger; isSimulate then sends ChallengeInvoket to the NPC request.
			if (Config.stepId != 0 && Account.user.getLevel() < 5) {
				// 模拟玩家
				chaList.set(0, CacheMgr.arnc.getChallenger());
				isSimulate = true;
			} else {
				isSimulate = false;
			}

			updateChallengerDate(chaList);
			updateChallengeTimes();
			ViewUtil.setText(
					window.findViewById(R.id.iRank),
					controller.getResources().getString(R.string.myRanking)
							+ Account.arenaData.getCurRank());
			winAndLose(); // 显示胜负记录

			// The timer starts only after data has arrived, and each successful load posts the
			// worker once more.
			running = true;
			refresh();
		}
	}

	/**
	 * Claims the arena reward; fire passes a new empty list for GameBiz to fill with the reward
	 * items.
	 */
	class ReceiveInvoket extends BaseInvoker {
		private List<ItemData> rewards;

		@Override
		protected String failMsg() {
			return controller.getResources().getString(R.string.load_data_failed);
		}

		@Override
		protected void fire() throws GameException {
			rewards = new ArrayList<ItemData>();
			GameBiz.getInstance().getChallengeReward(Account.user.getId(),
					rewards, this);
		}

		@Override
		protected String loadingMsg() {
			return controller.getResources().getString(R.string.loading_data);
		}

		@Override
		protected void onOK() {
			// Storing the claim time in server seconds narrows the gap the Worker checks, so the
			// next tick swaps receive back to lookRewar.
			if (rewards != null) {
				// 存储领取时间
				Account.arenaData.setRewardTime((int) (Config.serverTime() / 1000));
				new ItemDataAlert().show(
						rewards,
						controller.getResources().getString(
								R.string.goods_reward), null);// 显示物品界面
			}
		}
	}

	private void winAndLose() {
		ViewUtil.setText(window, R.id.wincount, "战绩： "
				+ Account.arenaData.getWinCount() + "胜/"
				+ Account.arenaData.getLoseCount() + "负");
	}

	// 填充竞技场
	private void updateChallengerDate(List<Challenger> chaList) {

		competitorsLayout.removeAllViewsInLayout();// 这里必须移除所有的UI,否则列表重叠
		// 显示挑战者
		if (chaList == null || chaList.size() == 0) {
			// This empty branch is reached only from AreanDataInvoket, which has just set params;
			// ChallengeInvoket redraws only non-empty lists.
			TextView tv = new TextView(controller.getUIContext());
			tv.setText(R.string.no_challenger);
			competitorsLayout.addView(tv, params);
		} else {
			updateChallengerToUI(chaList);
		}
	}

	/**
	 * Example: base 5, count 6, VIP extra 3 gives 5 - 6 = -1, clamped to 0 base, and 3 + 5 - 6 = 2
	 * VIP; at count 3 it gives 2 base and all 3 VIP. At VIP level 0 the VIP count shown is 0.
	 */
	private void updateChallengeTimes() {
		int canChallengeTimes = challengerMaxCount
				- Account.arenaData.getChallengeCount();
		if (canChallengeTimes < 0)
			canChallengeTimes = 0;
		ViewUtil.setText(
				window,
				R.id.aviChanTimes,
				controller.getResources().getString(R.string.aviChanTimes)
						+ canChallengeTimes);

		// 更新vip可挑战次数
		int vipRemainTimes = 0;
		if (Account.team.getVipLevel() > 0) {
			vipConfig = CacheMgr.vipConfigCache.getVipConfig(Account.team
					.getVipLevel());
			int vipAddTimes = vipConfig.getAreaCountAdd();
			if (Account.arenaData.getChallengeCount() > challengerMaxCount) {
				vipRemainTimes = vipAddTimes
						+ challengerMaxCount
						- Account.arenaData.getChallengeCount();
			} else {
				vipRemainTimes = vipAddTimes;
			}
		}
		tvVipRemainTimes.setText("VIP" + Account.team.getVipLevel() + "还有"
				+ vipRemainTimes + "次额外挑战次数");
	}

	/**
	 * The list passed in is reversed in place, and from AreanDataInvoket that list is the one held
	 * by Account.arenaData, so its stored order flips on each redraw. After reversal, guide
	 * becomes the button of the item whose index matches the last element, which is the original
	 * slot 0, where the simulated opponent sits.
	 */
	private void updateChallengerToUI(List<Challenger> chaList) {
		Collections.reverse(chaList);
		for (int i = 0; i < chaList.size(); i++) {
			Challenger ar = chaList.get(i);
			FrameLayout layout1 = (FrameLayout) controller
					.inflate(R.layout.layout_competitor_item);
			ImageView competitorImg = (ImageView) layout1
					.findViewById(R.id.teamlogo);
			Player p = ar.getPlayer();
			new ImageViewCallBack(p == null ? "player_img_00001" : p.getBody(),
					"player_img_00001", competitorImg);
			competitorImg.setOnClickListener(this);
			competitorImg.setTag(ar.getUserId());
			ViewUtil.setText(layout1, R.id.level, "Lv:" + ar.getLevel());
			ViewUtil.setText(layout1, R.id.name, ar.getNickName());
			TextView ranking = ((TextView) layout1
					.findViewById(R.id.competitorRanking));
			ranking.setText(controller.getResources().getString(R.string.ranks)
					+ " :" + ar.getRank());
			layout1.findViewById(R.id.challenge).setOnClickListener(this);
			layout1.findViewById(R.id.challenge).setTag(ar);
			// From the second item on, the item's own params gets 10 * SCALE_FROM_HIGH margins on
			// the left and right.
			LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			if (i > 0) {
				itemParams.setMargins((int) (10 * Config.SCALE_FROM_HIGH), 0,
						(int) (10 * Config.SCALE_FROM_HIGH), 0);
			}
			competitorsLayout.addView(layout1, itemParams);
			// 最后一个挑战者的挑战按钮作为指引目标
			if (chaList.get(chaList.size() - 1).getIndex() == ar.getIndex())
				this.guide = layout1.findViewById(R.id.challenge);
		}
	}

	/**
	 * Posts the Worker after wait_time, which is 0 before the first tick has run; after destory it
	 * posts nothing, so the loop ends.
	 */
	public void refresh() {
		if (running)
			window.postDelayed(worker, wait_time);
	}

	public View getGuide() {
		return guide;
	}

	/**
	 * Runs one arena challenge against the given challenger and applies the result to the account
	 * and the screen.
	 */
	class ChallengeInvoket extends BaseInvoker {
		private Challenger ar;
		private ChallengeResult cr;

		public ChallengeInvoket(Challenger ar) {
			this.ar = ar;
		}

		@Override
		protected String failMsg() {
			return controller.getResources().getString(R.string.load_data_failed);
		}

		/**
		 * The simulated opponent is fought by user id alone; a real player also needs their list
		 * index.
		 */
		@Override
		protected void fire() throws GameException {
			cr = new ChallengeResult();
			if (isSimulate) {
				GameBiz.getInstance().challengeArenaNpc(Account.user.getId(),
						cr, ar.getUserId(), this);
			} else {
				GameBiz.getInstance().challengePlayer(Account.user.getId(), cr,
						ar.getIndex(), ar.getUserId(), this);
			}
		}

		@Override
		protected String loadingMsg() {
			return controller.getResources().getString(R.string.loading_data);
		}

		@Override
		protected void onOK() {
			// 更新挑战列表
			if (cr.getChallengerList().size() > 0)
				updateChallengerDate(cr.getChallengerList());

			// Only a result with isPositionChange set is played and counted; otherwise just the
			// rank-change alert is shown and the challenge count is left unchanged.
			if (cr.isPositionChange()) {
				FightingPreludeAlert win = (FightingPreludeAlert) controller
						.getFightingPreludeWindow();
				win.open(
						Account.team,
						cr.getTeam(ar.getNickName(), ar.getPlayerId(),
								ar.getLevel()), cr.getResult(), (short) 2);
				// A win needs the first side's score to be strictly higher, so a tie goes to the
				// else branch. Rank only improves: current 40 against a rank-25 opponent becomes
				// 25, while against a rank-50 opponent it stays 40.
				if (cr.getResult().getData()[0].getScore() > cr.getResult()
						.getData()[1].getScore()) {
					Account.arenaData.addWinCount();
					// 已经成功挑战了更高的排名
					if (Account.arenaData.getCurRank() > ar.getRank()) {
						Account.arenaData.setCurRank(ar.getRank());
						ViewUtil.setText(
								window.findViewById(R.id.iRank),
								controller.getResources().getString(
										R.string.myRanking)
										+ ar.getRank());
					}
				} else {
					Account.arenaData.reduceLoseCount();
				}
				winAndLose();
				Account.arenaData.increaseChellangeCount(); // 次数累加1
				updateChallengeTimes(); // 更新挑战
			} else {
				// 不是实时战报，排名已发生变化！
				controller.alert(controller.getResources().getString(
						R.string.rankingChange));
			}
			// 模拟战报完成，修改该标志，会去请求真实竞技场数据
			if (isSimulate)
				isSimulate = false;
		}
	}
}
