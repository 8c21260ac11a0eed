/*
 * Drives the main window's lower bar: it wires the bar's buttons to one click handler, which opens
 * game windows, shows level-gate alerts or starts data loaders whose callbacks open the window.
 * Refresh methods called from outside show or hide badge counts and time-limited buttons from
 * account, cache and activity-schedule data. A touch handler lets a view be dragged inside the
 * screen and opens chat on a tap. The world boss button flashes between the day's open and end
 * times, driven by timers whose tasks post back through a Handler. Every other method relies on
 * views and fields set by the constructor.
 */
package com.master.ballui.ui.window.mainwindow;

import android.graphics.ColorFilter;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageButton;
import android.widget.TextView;

import com.master.ball.config.Config;
import com.master.ball.controller.GameController;
import com.master.ball.exception.GameException;
import com.master.ball.invoker.BaseInvoker;
import com.master.ball.thread.CallBack;
import com.master.ball.thread.CallBackParam;
import com.master.ball.ui.control.PressedCmcfButton;
import com.master.ball.utils.ImageUtil;
import com.master.ball.utils.StringUtil;
import com.master.ball.utils.ViewUtil;
import com.master.ballui.R;
import com.master.ballui.biz.GameBiz;
import com.master.ballui.cache.CacheMgr;
import com.master.ballui.invoker.BigWinnerDataInvoker;
import com.master.ballui.invoker.BossFightInfoInvoke;
import com.master.ballui.invoker.ChargePayInvoker;
import com.master.ballui.invoker.DailyTaskDataInvoker;
import com.master.ballui.model.Account;
import com.master.ballui.model.ActivityScheduleData;
import com.master.ballui.model.ActivityScheduleItem;
import com.master.ballui.model.BigWinnerData;
import com.master.ballui.model.PoachingConfig;
import com.master.ballui.model.UpgradePackageItem;
import com.master.ballui.model.WorldBossFightInfo;
import com.master.ballui.ui.alert.BateActivityAlert;
import com.master.ballui.ui.alert.LevelRankAlert;
import com.master.ballui.ui.window.BigWinnerWindow;
import com.master.ballui.ui.window.DailyTaskWindow;
import com.master.ballui.ui.window.PVEWindow;
import com.master.ballui.ui.window.WorldBossWindow;
import com.master.ballui.utils.DataUtil;

import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class NewCenterBar implements View.OnClickListener, View.OnTouchListener {
	private View centerBar;// 下标栏
	private TextView tvMoonCardCount;// 月卡数量
	private TextView tvRewardCount;
	/**
	 * Read once when the class loads: the first element of the int array the dictionary cache
	 * returns for key 1004. onClick compares the user's level against it before opening the
	 * challenge window.
	 */
	public static int CHALLENGE_OPEN_LV = CacheMgr.dictCache.getDictInt(
			1004, new int[] { 1 })[0];

	/**
	 * The bar view must be the inflated layout holding every id looked up below. initData runs
	 * first because it assigns the buttons, screen size and Handler that later calls need.
	 */
	public NewCenterBar(View centerBar) {
		this.centerBar = centerBar;
		controller = Config.getController();
		initData();
		addListener();
	}

	/**
	 * Registers this object as click listener for the shop and event buttons, caches the two badge
	 * TextViews and the world boss button, and starts the looping VIP frame animation and the
	 * charge-button pulse. worldBossBtn is assigned here before worldBossBtnTwinkleTimer runs,
	 * because that method may start an animation on it at once.
	 */
	private void initData() {
		ViewUtil.setOverScrollMode(centerBar.findViewById(R.id.new_center_scroll));
		centerBar.findViewById(R.id.barMoonCard).setOnClickListener(this);
		centerBar.findViewById(R.id.barUpgrade).setOnClickListener(this);
		centerBar.findViewById(R.id.barFirstPay).setOnClickListener(this);
		centerBar.findViewById(R.id.barPayBack).setOnClickListener(this);
		centerBar.findViewById(R.id.barVip).setOnClickListener(this);
		centerBar.findViewById(R.id.barScratch).setOnClickListener(this);
		centerBar.findViewById(R.id.barBigWinner).setOnClickListener(this);
		centerBar.findViewById(R.id.barMyaday).setOnClickListener(this);
		centerBar.findViewById(R.id.barDailyTask).setOnClickListener(this);
		centerBar.findViewById(R.id.barMM).setOnClickListener(this);
		centerBar.findViewById(R.id.barHoliday).setOnClickListener(this);
		tvMoonCardCount = (TextView) centerBar.findViewById(R.id.count);
		tvRewardCount = (TextView) centerBar.findViewById(R.id.reward_count);
		worldBossBtn = (ImageButton) centerBar.findViewById(R.id.barWorldBoss);
		worldBossBtn.setOnClickListener(this);

		// Copied so onTouch can clamp dragged views to the screen without reading Config on every
		// move event.
		screenWidth = Config.screenWidth;
		screenHeight = Config.screenHeight;
		AnimationDrawable ad = (AnimationDrawable) centerBar.findViewById(R.id.vipAnim)
				.getBackground();
		ad.start();

		// 世界boss按钮开始闪缩效果
		worldBossBtnTwinkleTimer();

		centerBar.findViewById(R.id.barBuyGlod).setOnClickListener(this);

		centerBar.findViewById(R.id.barCharge).setOnClickListener(this);

		animationBuyGold();
	}

	private void addListener() {
		centerBar.findViewById(R.id.barForm).setOnClickListener(this);
		centerBar.findViewById(R.id.barActivity).setOnClickListener(this);
		centerBar.findViewById(R.id.barHelp).setOnClickListener(this);
		centerBar.findViewById(R.id.barChal).setOnClickListener(this);
		centerBar.findViewById(R.id.barMatchTable).setOnClickListener(this);
		centerBar.findViewById(R.id.barMeeting).setOnClickListener(this);
		centerBar.findViewById(R.id.barArean).setOnClickListener(this);
		centerBar.findViewById(R.id.barRank).setOnClickListener(this);
		centerBar.findViewById(R.id.barTeam).setOnClickListener(this);
		centerBar.findViewById(R.id.barSetting).setOnClickListener(this);
		centerBar.findViewById(R.id.barHome).setOnClickListener(this);
	}

	/**
	 * Fades the charge button from full to 40% opacity in 1000 ms and back, forever. Because of
	 * REVERSE mode, one fade-out-and-back cycle lasts 2 seconds.
	 */
	private void animationBuyGold() {
		Animation alpaAnim = new AlphaAnimation(1f, 0.4f);
		alpaAnim.setDuration(1000);
		alpaAnim.setInterpolator(new LinearInterpolator());
		alpaAnim.setRepeatCount(Animation.INFINITE);
		alpaAnim.setRepeatMode(AlphaAnimation.REVERSE);
		centerBar.findViewById(R.id.barCharge).startAnimation(alpaAnim);
	}

	private GameController controller;

	/**
	 * Colour filter put on a touched view's background during a press; it is removed again on
	 * ACTION_UP.
	 */
	public ColorFilter cmcf = null;

	private int lastX, lastY, screenWidth, screenHeight;
	private boolean isMove;
	private float touchX;
	private float touchY;

	/**
	 * Returns false, so the event is not consumed, when the view has no BitmapDrawable background;
	 * otherwise it handles the press, drag and release itself.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean result = true;
		Drawable drawable = v.getBackground();
		if (drawable == null || drawable instanceof BitmapDrawable == false) {
			result = false;
		} else {
			// mutate lets the colour filter change this drawable without changing other drawables
			// that share its loaded state.
			drawable.mutate();
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN: {
				// lastX/lastY are updated on every move so dx/dy are step deltas, while
				// touchX/touchY stay at the press point to measure total travel.
				lastX = (int) event.getRawX();
				lastY = (int) event.getRawY();
				touchX = event.getRawX();
				touchY = event.getRawY();
				drawable.setColorFilter(cmcf);
				isMove = true;
				break;
			}

			case MotionEvent.ACTION_UP: {
				// isMove is still true only if every move stayed within 20 px of the press point
				// on both axes, so a tap opens chat and a real drag does not.
				if (isMove) {
					Config.getController().openChatSystem(null);
				}
				drawable.clearColorFilter();
				break;
			}

			case MotionEvent.ACTION_MOVE: {
				int dx = (int) event.getRawX() - lastX;
				int dy = (int) event.getRawY() - lastY;
				float moveX = event.getRawX() - touchX;
				float moveY = event.getRawY() - touchY;
				// Example: a press at (100, 100) and a move to (115, 90) gives travel 15 and -10,
				// both under 20, so the gesture still counts as a tap; a move to (130, 100) turns
				// it into a drag.
				if (Math.abs(moveX) < 20 && Math.abs(moveY) < 20) {
					isMove = true;
				} else {
					isMove = false;
				}
				int left = v.getLeft() + dx;
				int top = v.getTop() + dy;
				int right = v.getRight() + dx;
				int bottom = v.getBottom() + dy;
				// Each edge is clamped and the opposite edge is rebuilt from the view size.
				// Example: width 100, screenWidth 720 and a computed right of 750 give right 720
				// and left 620.
				if (left < 0) {
					left = 0;
					right = left + v.getWidth();
				}
				if (right > screenWidth) {
					right = screenWidth;
					left = right - v.getWidth();
				}
				if (top < 0) {
					top = 0;
					bottom = top + v.getHeight();
				}
				if (bottom > screenHeight) {
					bottom = screenHeight;
					top = bottom - v.getHeight();
				}
				v.layout(left, top, right, bottom);
				lastX = (int) event.getRawX();
				lastY = (int) event.getRawY();
				break;
			}
			}
		}
		return result;
	}

	private boolean isShowReward;
	private boolean isShowReward2;

	/**
	 * Always refreshes the schedule-driven buttons. It refreshes the month-card badge only after
	 * setMoonCardAlertCount has run once and set isShowReward.
	 */
	public void showPay() {

		updatePayUI();

		if (isShowReward) {
			setMoonCardAlertCount();
		}
	}

	/**
	 * Shows the count on a single-digit badge when it is positive and hides the badge when it is
	 * zero or below.
	 */
	public void setMoonCardAlertCount() {
		//月卡和签到信息
        int rewardCont = DataUtil.getMoonCardCount();
        if(rewardCont > 0){
            ViewUtil.setVisible(tvMoonCardCount);
            tvMoonCardCount.setBackgroundResource(R.drawable.num_alert_single);
            tvMoonCardCount.setText(""+rewardCont);
        }else{
            ViewUtil.setGone(tvMoonCardCount);
        }
        isShowReward = true;
	}

	/**
	 * Shows the pay-back, daily and holiday buttons only while server time lies strictly between
	 * the start and end of schedule entries 3, 5 and 7. Schedule times are in seconds and are
	 * scaled to milliseconds, so a start of 1,000 s becomes 1,000,000 ms. At the exact start or
	 * end instant the button is hidden. Nothing is changed when no schedule data is loaded.
	 */
	private void updatePayUI() {

		ActivityScheduleData scheduleData = Account.everydayData.getScheduleData();

		if (scheduleData != null && scheduleData.getData() != null) {
			// 设置活动时间星期
			long startTime = scheduleData.getData()
					.get(3).getStartTime() * 1000l;
			long endTime = scheduleData.getData()
					.get(3).getEndTime() * 1000l;
			if (Config.serverTime() > startTime
					&& Config.serverTime() < endTime) {
				ViewUtil.setVisible(centerBar, R.id.barPayBack);
			} else {
				ViewUtil.setGone(centerBar, R.id.barPayBack);
			}

			startTime = scheduleData.getData()
					.get(5).getStartTime() * 1000l;
			endTime = scheduleData.getData()
					.get(5).getEndTime() * 1000l;
			if (Config.serverTime() > startTime
					&& Config.serverTime() < endTime) {
				ViewUtil.setVisible(centerBar, R.id.barMyaday);
			} else {
				ViewUtil.setGone(centerBar, R.id.barMyaday);
			}

			startTime = scheduleData.getData()
					.get(7).getStartTime() * 1000l;
			// Entry 7 uses its close time, not its end time, as the upper bound.
			endTime = scheduleData.getData()
					.get(7).getCloseTime() * 1000l;
			if (Config.serverTime() > startTime
					&& Config.serverTime() < endTime) {
				ViewUtil.setVisible(centerBar, R.id.barHoliday);
			} else {
				ViewUtil.setGone(centerBar, R.id.barHoliday);
			}
		}

		// A first-pay status of 2 hides the first-pay button; every other status shows it.
		if (Account.payData.getFirstPayStatus() == 2) {
			ViewUtil.setGone(centerBar, R.id.barFirstPay);
		} else {
			ViewUtil.setVisible(centerBar, R.id.barFirstPay);
		}
	}

	/**
	 * Shows the upgrade gift button if any cached upgrade package matches the user's current level
	 * exactly; the loop stops at the first match.
	 */
	public void updateUpgradeGift() {
		List<UpgradePackageItem> list = CacheMgr.upCache.getPackageList();
		for (UpgradePackageItem item : list) {
			if (item.getLevel() == Account.user.getLevel()) {
				openUpgrade();
				break;
			}
		}
	}

	public void openUpgrade() {
		ViewUtil.setVisible(centerBar, R.id.barUpgrade);

		// Blinks fully from opaque to invisible and back every 600 ms. The animation keeps running
		// until closeUpgrade clears it.
		Animation alpaAnim = new AlphaAnimation(1f, 0f);
		alpaAnim.setDuration(300);
		alpaAnim.setInterpolator(new LinearInterpolator());
		alpaAnim.setRepeatCount(Animation.INFINITE);
		alpaAnim.setRepeatMode(AlphaAnimation.REVERSE);
		centerBar.findViewById(R.id.barUpgrade).startAnimation(alpaAnim);

	}

	public void closeUpgrade() {
		// Posting runs the hide and the animation clear on the UI thread, so callers on other
		// threads can close the button safely.
		centerBar.findViewById(R.id.barUpgrade).post(new Runnable() {

			@Override
			public void run() {
				ViewUtil.setGone(centerBar, R.id.barUpgrade);
				centerBar.findViewById(R.id.barUpgrade).clearAnimation();
			}
		});
	}

	/**
	 * Counts of 10 or more use the wide badge background. For example, 12 shows "12" on
	 * num_alert_double and 7 shows "7" on num_alert_single. A count of zero or below hides the
	 * badge.
	 */
	public void setRewardCount() {
		//活动规则奖励可领取数量
        int rewardCont = DataUtil.getActivityRewardCount();
		if(rewardCont > 0){
		    ViewUtil.setVisible(tvRewardCount);
	        //个位数和双位数图标有区别
	        if(rewardCont >= 10){
	            tvRewardCount.setBackgroundResource(R.drawable.num_alert_double);
	        }else{
	            tvRewardCount.setBackgroundResource(R.drawable.num_alert_single);
	        }
	        tvRewardCount.setText(""+rewardCont);
		}else{
		    ViewUtil.setGone(tvRewardCount);
		}
		isShowReward2 = true;
	}

	private PressedCmcfButton barChal;

	public void showActivity() {
		// 等级未开放时置灰
		if (Account.user.getLevel() < PoachingConfig.SYSTEM_OPEN_LV) {
			ImageUtil.setDrawableGray(barChal);
		} else {
			ImageUtil.clearDrawableGray(barChal);
		}
	}

	// ================世界boss开启了，并闪烁=================
	private ImageButton worldBossBtn;
	// 世界boss开启和结束时间
	private Date dateBegin;
	private Date dateEnd;
	private Handler handler;

	/**
	 * Reads today's boss open and end times and creates the Handler on the calling thread, so
	 * timer-thread tasks can post animation work back to it. Before the open time, the flash is
	 * scheduled at the open time and then every 24 hours. Inside the window it starts at once. In
	 * both cases the clear is scheduled at the end time. After the end time nothing is scheduled.
	 */
	public void worldBossBtnTwinkleTimer() {
		handler = new Handler();

		Date now = new Date(Config.serverTime());

		// 世界BOSS当天开启和结束时间
		Date[] oeTime = DataUtil.getBossOpenEndTime();
		dateBegin = oeTime[0];
		dateEnd = oeTime[1];

		// ==========================世界boss开启按钮闪烁===================
		// 当前时间在开启时间之前,闪缩效果
		if (now.before(oeTime[0])) {
			// The first delay is the gap to the open time. For example, an open time of 20:00 and
			// a current time of 18:30 give 5,400,000 ms.
			Timer startTimer = new Timer();
			TimerTask startTask = new TimerTask() {
				@Override
				public void run() {

					handler.post(new Runnable() {
						public void run() {
							worldBossBtnTwinkle();
						}
					});
				}

			};
			// 每天在开启时间重复
			startTimer.schedule(startTask, oeTime[0].getTime() - now.getTime(),
					86400000L);

			clearWorldBossBtnAnim(false);

		} else if (now.after(oeTime[0]) && now.before(oeTime[1])) {
			worldBossBtnTwinkle();
			clearWorldBossBtnAnim(false);
		}

	}

	// 世界boss按钮闪缩
	public void worldBossBtnTwinkle() {
		// Pulses the boss button between full and 40% opacity every 500 ms until one of the clear
		// paths stops it.
		AlphaAnimation alphAnim = new AlphaAnimation(1.0f, 0.4f);
		alphAnim.setDuration(500);
		alphAnim.setRepeatCount(AlphaAnimation.INFINITE);
		alphAnim.setRepeatMode(AlphaAnimation.REVERSE);
		worldBossBtn.startAnimation(alphAnim);
	}

	// 清除世界boss按钮动画
	public void clearWorldBossBtnAnim(boolean isNow) {

		// true clears the animation at once. false schedules the clear for dateEnd and then every
		// 24 hours, posted through the Handler. The false path needs dateEnd, which
		// worldBossBtnTwinkleTimer sets.
		if (isNow) {
			worldBossBtn.clearAnimation();
		} else {
			Date now = new Date(Config.serverTime());
			Timer endTimer = new Timer();
			TimerTask endTask = new TimerTask() {
				@Override
				public void run() {
					handler.post(new Runnable() {
						public void run() {
							worldBossBtn.clearAnimation();
						}
					});
				}

			};
			endTimer.schedule(endTask, dateEnd.getTime() - now.getTime(),
					86400000L);
		}

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (v.getId() == R.id.barForm) {// 我的阵型
			controller.openPlayersWindow();
		} else if (v.getId() == R.id.barActivity) {// 活动对话
			controller.openActivateWindow(7);
		} else if (v.getId() == R.id.barHelp) {// 小秘书
			controller.openSecretary(10002);
		} else if (v.getId() == R.id.barChal) {
			// Below the level read into CHALLENGE_OPEN_LV, an alert shows the open level in place
			// of "XXX" in the resource text.
			if (Account.user.getLevel() >= CHALLENGE_OPEN_LV) {
				 Config.getController().openChallengeWindow((short) 0);
			} else {
				Config.getController().alert(
						StringUtil.getResString(R.string.system_open_challenge)
								.replace("XXX", CHALLENGE_OPEN_LV + ""));
			}
		} else if (v.getId() == R.id.barMatchTable) {// 赛程对阵
			new AreaInvoket().start();
		} else if (v.getId() == R.id.barMeeting) {// 俱乐部
			Config.getController().openMeetWindow();
		} else if (v.getId() == R.id.barRank) {// 等级排行
			new LevelRankAlert().show();
		} else if (v.getId() == R.id.barTeam) {// 道具背包
			controller.openBackpackWindow(0);
		} else if (v.getId() == R.id.barSetting) {// 设置
			controller.openSetting();
		} else if (v.getId() == R.id.barHome) {// 房间返回
		} else if (id == R.id.barFirstPay) {
			controller.openActivateWindow(13);
		} else if (id == R.id.barPayBack) {
			controller.openActivateWindow(14);
		} else if (id == R.id.barWorldBoss) {
			int openLevel = CacheMgr.worldBossParaCache.getWorldBossPara(
					1).getOpenLevel();
			// The open level comes from world boss parameter entry 1. Inside the inclusive window
			// from dateBegin to dateEnd, fight info is fetched first and the window opens in mode
			// 2 with the result. Outside it, the window opens in mode 1 with no data.
			if (Account.user.getLevel() < openLevel) {
				Config.getController().alert(
						StringUtil.getResString(R.string.system_open_worldboss)
								.replace("XXX", openLevel + ""));
			} else {
				if (!new Date(Config.serverTime()).before(dateBegin)
						&& !new Date(Config.serverTime()).after(dateEnd)) {

					WorldBossFightInfo fightInfo = new WorldBossFightInfo();

					BossFightInfoInvoke bfInvoke = new BossFightInfoInvoke(
							fightInfo, new CallBackParam() {
								@Override
								public void onCall(Object... param) {
									((WorldBossWindow) controller
											.getWorldBossWindow())
											.open((short) 2,
													(WorldBossFightInfo) param[0]);
								}
							});
					bfInvoke.start();
				} else {
					((WorldBossWindow) controller.getWorldBossWindow()).open(
							(short) 1, null);
				}
			}
		} else if (id == R.id.barVip) {
			controller.openVipWindow(0);
		} else if (id == R.id.barUpgrade) {
			controller.openActivateWindow(9);
		} else if (id == R.id.barMoonCard) {
			controller.openActivateWindow(17);
		} else if (id == R.id.barScratch) {
			controller.openActivateWindow(16);
		} else if (id == R.id.barMyaday) {

			controller.openActivateWindow(1);

		} else if (id == R.id.float_image) {
			controller.openChatSystem(null);
		} else if (id == R.id.barDailyTask) {
			// The open level is read from daily task ratio entry 9. When the task list has not
			// been loaded yet, the data loader runs first and its callback opens the window;
			// otherwise the window opens at once.
			int openLevel = (Integer) CacheMgr.dtRatioCache
					.getDailyTaskRatio((short) 9).getRatio();
			if (Account.user.getLevel() < openLevel) {
				Config.getController().alert(
						StringUtil.getResString(R.string.system_open_dailytask)
								.replace("XXX", openLevel + ""));
			} else if (Account.dailyTasks == null
					|| Account.dailyTasks.getAcceptTaskList() == null) {
				DailyTaskDataInvoker dtInvoker = new DailyTaskDataInvoker(
						new CallBack() {
							@Override
							public void onCall() {
								new DailyTaskWindow().doOpen();
							}
						});
				dtInvoker.start();
			} else {
				new DailyTaskWindow().doOpen();
			}
		} else if (id == R.id.barBuyGlod) {
			// 直购金币界面
			buyGold();
		} else if (id == R.id.barCharge) {
			controller.openChargeMoneyWindow();
		} else if (id == R.id.barMM) {// 小秘书
			controller.openSecretary(10002);
		} else if (id == R.id.barBigWinner) {

			// Loads the winner data first; the window opens only from the loader's callback, with
			// the loaded BigWinnerData as its first parameter.
			BigWinnerDataInvoker bwInvoker = new BigWinnerDataInvoker(
					new CallBackParam() {

						@Override
						public void onCall(Object... param) {
							new BigWinnerWindow().open((BigWinnerData) param[0]);
						}
					});
			bwInvoker.start();

		} else if (id == R.id.barHoliday) {
			new BateActivityAlert().show();
		} else if (id == R.id.barArean) {
			Config.getController().openArenaWindow();
		}
	}

	/**
	 * Asks for confirmation first. Only the confirm callback starts the purchase, with fixed buy
	 * arguments passed as they are.
	 */
	protected void buyGold() {

		controller.confirm(
				StringUtil.getResString(R.string.confirm_pay_gold), new CallBack() {

					@Override
					public void onCall() {
						ChargePayInvoker buyInvoker = new ChargePayInvoker();
						buyInvoker.setBuyInfo(
								13, 36000,
								"001",
								4);
						buyInvoker.start();
					}
				}, null);

	}

	/**
	 * Loader behind the schedule button: fire requests stage data for the user's last area id and
	 * passes itself as the callback. onOK opens the PVE window, and the two message methods supply
	 * the failure and loading texts.
	 */
	class AreaInvoket extends BaseInvoker {

		@Override
		protected void fire() throws GameException {
			GameBiz.getInstance().syncDataStageData(
					Account.user.getM_lastAreaId(), this);
		}

		@Override
		protected void onOK() {
			new PVEWindow().doOpen();
		}

		@Override
		protected String failMsg() {
			return StringUtil.getResString(R.string.load_data_failed);
		}

		@Override
		protected String loadingMsg() {
			return StringUtil.getResString(R.string.hazard_loding);
		}
	}

}
