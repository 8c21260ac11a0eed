/*
 * Runs a timed boss event screen. Before the event opens it counts down to the opening time. While
 * the event runs it polls the server for the boss's hit count and ranking, and lets the player
 * challenge the boss under a cooldown. Three java.util.Timer instances only post runnables to one
 * Handler, so every tick and view update runs on the thread that built the window, and they share
 * bossStatus, isEnd, cdTime and fightInfo. open must set bossStatus and fightInfo before init
 * runs. init then either starts polling through refreshBossFightInfo or shows the waiting view and
 * its countdown. Polling loops through FightInfoInvoke, refreshBossFightInfo and fightInfoRunnable
 * until killAllTimer sets isEnd.
 */
package com.master.ballui.ui.window;

import android.graphics.Color;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.master.ball.config.Config;
import com.master.ball.exception.GameException;
import com.master.ball.invoker.BaseInvoker;
import com.master.ball.thread.CallBack;
import com.master.ball.ui.window.PopupWindow;
import com.master.ball.utils.DateUtil;
import com.master.ball.utils.StringUtil;
import com.master.ball.utils.ViewUtil;
import com.master.ballui.R;
import com.master.ballui.biz.GameBiz;
import com.master.ballui.cache.CacheMgr;
import com.master.ballui.model.Account;
import com.master.ballui.model.AttackDefenseScope;
import com.master.ballui.model.ChallengeResult;
import com.master.ballui.model.ItemData;
import com.master.ballui.model.WorldBossFightInfo;
import com.master.ballui.model.WorldBossPara;
import com.master.ballui.model.WorldBossRankItem;
import com.master.ballui.thread.ViewBgCallBack;
import com.master.ballui.ui.adapter.WorldBossRankAdapter;
import com.master.ballui.ui.alert.BossDetailIntroduceAlert;
import com.master.ballui.ui.alert.BossMultipGloryAlert;
import com.master.ballui.ui.alert.BossRewardInfoAlert;
import com.master.ballui.ui.alert.BossRewardIntroduceAlert;
import com.master.ballui.utils.DataUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 页面 > 世界BOSS
 */
public class WorldBossWindow extends PopupWindow implements View.OnClickListener,
		View.OnTouchListener {

	/**
	 * Values stored in bossStatus. NO_BEGIN is also reused after the event ends and after the boss
	 * is defeated, because endFighting and the defeated branch of refreshBossFightInfo both reset
	 * bossStatus to it.
	 */
	public final static short WORLD_BOSS_STATUS_NO_BEGIN = 1;
	public final static short WORLD_BOSS_STATUS_FIGHTING = 2;
	public final static short WORLD_BOSS_STATUS_BE_KILL = 3;

	private ViewGroup window;

	private TextView tvIntroduce;
	private ImageView ivBossImg;
	private TextView tvHertTimes;

	private ProgressBar progressBar;
	private ListView fightRankList;
	private WorldBossRankAdapter rankAdapter;

	private LinearLayout progressLy;
	private ImageButton doubleGloryBtn;
	private Button getRewardBtn;
	private Button rewardIntroduceBtn;
	private ImageButton rewardIntroduceImgBtn;

	private LinearLayout cdLy;
	private LinearLayout cdContentLy;
	private TextView tvCDTimer;
	private Button clearCDBtn;

	private TextView tvEndTimer;
	private Timer endTimer;
	private TimerTask endTimerTask;
	/**
	 * isEnd becomes true when killAllTimer runs or the end countdown reaches zero. While it is
	 * true, fightInfoRunnable, refreshBossFightInfo and the retry in FightInfoInvoke.onFail all do
	 * nothing, which stops the polling chain.
	 */
	private boolean isEnd;
	/**
	 * endRemainTime counts the seconds left until dateEnd and drops by one on each endTimer tick.
	 */
	private int endRemainTime;

	private LinearLayout remainContenLy;
	private LinearLayout rankContentLy;

	private TextView tvBeginCountDown;
	/**
	 * beginRemainTime counts the seconds until dateBegin. It is only recalculated while the server
	 * time is still before dateBegin; otherwise it keeps its old value.
	 */
	private int beginRemainTime;
	private Timer beginTimer;

	private FrameLayout bossCardLy;
	private TextView tvTimeIntroduce;
	/**
	 * cdTime is the challenge cooldown in seconds. While it is positive the boss image is not
	 * clickable, and tapping it offers a paid clear instead of a challenge.
	 */
	private int cdTime;
	private WorldBossFightInfo fightInfo;
	private WorldBossPara para;

	private short bossStatus;
	/**
	 * bossHpMax is the number of hits the boss can take, read from parameter set 1. The hits left
	 * are always bossHpMax minus fightInfo.getBeHertTimes().
	 */
	private int bossHpMax;
	private int retryTimes;
	/**
	 * baseInfoIsSet turns true once both the boss id and the boss name have arrived. From then on
	 * the fight views and timers in initFightInfo are not built again for this window instance.
	 */
	private boolean baseInfoIsSet;

	private Handler handler;
	private Timer cdTimer;
	private Date dateBegin;
	private Date dateEnd;

	/**
	 * isDoubleAsk is static, so it is shared by every WorldBossWindow. Once set, the glory
	 * multiplier prompt before a challenge is not offered again while the process lives.
	 */
	private static boolean isDoubleAsk = false;

	private int effectIndex;

	private ImageView ivEffect;
	private String effect = "world_boss_effect";
	/**
	 * effectRefreshTime is the time the last effect frame was scheduled. It is used to keep frames
	 * about 180 ms apart.
	 */
	private long effectRefreshTime;
	private boolean isEffect;

	/**
	 * refreshReqTime is the server time at which the latest fight info request was sent. It lets
	 * the polling delay subtract the time the request took.
	 */
	private long refreshReqTime;

	/**
	 * Inflates the layout and wires every listener. It gives fightInfo an empty rank list, so the
	 * adapter never receives a null list before open or the server replaces it.
	 */
	public WorldBossWindow() {

		window = (ViewGroup) controller.inflate(R.layout.worldboss_layout);

		tvIntroduce = (TextView) window.findViewById(R.id.worldboss_introduce);
		ivBossImg = (ImageView) window.findViewById(R.id.boss_img);
		tvHertTimes = (TextView) window.findViewById(R.id.hertTimes);
		progressBar = (ProgressBar) window.findViewById(R.id.hert_progress);
		fightRankList = (ListView) window.findViewById(R.id.fight_rank_list);

		progressLy = (LinearLayout) window.findViewById(R.id.hert_progress_ly);

		doubleGloryBtn = (ImageButton) window
				.findViewById(R.id.double_glory_btn);
		getRewardBtn = (Button) window.findViewById(R.id.get_reward_btn);
		rewardIntroduceBtn = (Button) window
				.findViewById(R.id.reward_introduce_btn);
		rewardIntroduceImgBtn = (ImageButton) window
				.findViewById(R.id.reward_introduce_img_btn);

		cdLy = (LinearLayout) window.findViewById(R.id.cd_ly);
		cdContentLy = (LinearLayout) window.findViewById(R.id.cd_content);
		tvCDTimer = (TextView) window.findViewById(R.id.cd_timer);
		clearCDBtn = (Button) window.findViewById(R.id.clear_cd_btn);

		tvEndTimer = (TextView) window.findViewById(R.id.end_timer);

		remainContenLy = (LinearLayout) window
				.findViewById(R.id.remain_content);
		rankContentLy = (LinearLayout) window.findViewById(R.id.rank_content);

		tvBeginCountDown = (TextView) window.findViewById(R.id.begin_count_down);
		bossCardLy = (FrameLayout) window.findViewById(R.id.boss_card);
		tvTimeIntroduce = (TextView) window.findViewById(R.id.time_introduce);

		window.findViewById(R.id.btnMainWnd).setOnClickListener(this);
		doubleGloryBtn.setOnClickListener(this);
		ivBossImg.setOnTouchListener(this);
		getRewardBtn.setOnClickListener(this);
		rewardIntroduceBtn.setOnClickListener(this);
		clearCDBtn.setOnClickListener(this);
		rewardIntroduceImgBtn.setOnClickListener(this);
		tvIntroduce.setOnClickListener(this);
		window.findViewById(R.id.qingzi_img).setOnTouchListener(this);

		fightInfo = new WorldBossFightInfo();
		List<WorldBossRankItem> worldBossRankList = new ArrayList<WorldBossRankItem>();
		fightInfo.setWorldBossRankList(worldBossRankList);
		// Parameter set 1 supplies the boss HP, the cooldown bounds and the per-minute cooldown
		// clear cost used by this window.
		para = CacheMgr.worldBossParaCache.getWorldBossPara(1);
		bossHpMax = para.getBossHp();
		baseInfoIsSet = false;
		handler = new Handler();

		// endTimerTask is created once here and scheduled by initFightInfo. It posts endRunnable
		// so the end countdown changes views on the handler's thread.
		endTimerTask = new TimerTask() {

			@Override
			public void run() {
				handler.post(endRunnable);
			}
		};
	}

	/**
	 * Reads Account.user and Account.team afresh on each call. It is therefore rerun after any
	 * action that can change gold, treasure, points or glory.
	 */
	private void setUserInfo() {

		((TextView) window.findViewById(R.id.gold_count)).setText(""
				+ Account.user.getGoldCorn());
		((TextView) window.findViewById(R.id.treasure_count)).setText(""
				+ Account.user.getTreasure());

		AttackDefenseScope scope = Account.team.getAttackDefenseScope();
		((TextView) window.findViewById(R.id.attack_value)).setText("攻"
				+ scope.getAttackMin() + "-" + scope.getAttackMax());

		((TextView) window.findViewById(R.id.defend_value)).setText("防"
				+ scope.getDefenseMin() + "-" + scope.getDefenseMax());

		((TextView) window.findViewById(R.id.my_point)).setText("积分:"
				+ Account.user.getBossAttackPoint());

		((TextView) window.findViewById(R.id.my_glory)).setText("荣耀:"
				+ Account.user.getGlory());
	}

	@Override
	protected void init() {

		imageHolder.setBg(window, R.drawable.world_boss_bg);
		controller.addContent(window);

		Date now = new Date(Config.serverTime());

		// getBossOpenEndTime returns the opening time at index 0 and the end time at index 1.
		Date[] oeTime = DataUtil.getBossOpenEndTime();
		dateBegin = oeTime[0];
		dateEnd = oeTime[1];
		if (now.before(dateBegin)) {
			beginRemainTime = (int) ((dateBegin.getTime() - now.getTime()) / 1000);
		}

		// Minutes are padded to two digits and hours are not. For example, an opening at 9:05 and
		// an end at 21:30 show as "9:05-21:30". Date.getHours and getMinutes read the time in the
		// device's default time zone.
		tvTimeIntroduce.setText(dateBegin.getHours()
				+ ":"
				+ (dateBegin.getMinutes() < 10 ? "0" : "") + dateBegin.getMinutes()
				+ "-" + dateEnd.getHours()
				+ ":"
				+ (dateEnd.getMinutes() < 10 ? "0" : "") + dateEnd.getMinutes());

		ivEffect = (ImageView) window.findViewById(R.id.effect_img);
		effectIndex = 0;
		effectRefreshTime = System.currentTimeMillis();

		setLayoutMargin();

		retryTimes = 0;

		updateDoubleGloryBtn();

		// Any status other than NO_BEGIN starts polling at once. NO_BEGIN shows the waiting view,
		// and it starts the opening countdown only when the opening is still ahead.
		if (bossStatus != WORLD_BOSS_STATUS_NO_BEGIN) {
			refreshBossFightInfo();
		} else {
			if (now.before(dateBegin)) {
				initBeginTimer();
			}
			setReadyView();
		}

		setUserInfo();
	}

	private void setReadyView() {
		ViewUtil.setImage(window.findViewById(R.id.boss_bottom_alert),
				"text_boss_ready");
		((TextView) window.findViewById(R.id.bossName))
				.setText("下一个偶像是你吗？");
	}

	private void setLayoutMargin() {

		FrameLayout doubleCostBtnLy = (FrameLayout) window
				.findViewById(R.id.double_glory_ly);
		LinearLayout.LayoutParams doubleParams = (LinearLayout.LayoutParams) doubleCostBtnLy
				.getLayoutParams();
		// Margins scale positions laid out for an 800x480 screen. On a 1600x960 screen the left
		// margin is 2*571 = 1142 and the top is 2*365 = 730. The bottom margin uses 485 as its
		// base: 960/485*30 = 59.38, which truncates to 59.
		doubleParams.setMargins(
				(int) ((Config.screenWidth * 1.0 / 800) * 571),
				(int) ((Config.screenHeight * 1.0 / 480) * 365), 0,
				(int) ((Config.screenHeight * 1.0 / 485) * 30));
		doubleCostBtnLy.setLayoutParams(doubleParams);

		LinearLayout attackValueLy = (LinearLayout) window
				.findViewById(R.id.attack_value_ly);
		LinearLayout.LayoutParams attackValueParams = (LinearLayout.LayoutParams) attackValueLy
				.getLayoutParams();
		attackValueParams.setMargins(0, 0, 0,
				(int) ((Config.screenHeight * 1.0 / 480) * 52));
		attackValueLy.setLayoutParams(attackValueParams);

		String introduce = StringUtil
				.getResString(R.string.worldboss_introduce);
		String ruleIntroduce = StringUtil.getResString(R.string.rule_introduce);

		String comStr = introduce + ruleIntroduce;
		SpannableStringBuilder builder = new SpannableStringBuilder(comStr);

		ForegroundColorSpan span = new ForegroundColorSpan(Color.YELLOW);
		// The span starts at introduce.length(), so only the appended rule text is yellow.
		builder.setSpan(span, introduce.length(), comStr.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		tvIntroduce.setText(builder);
	}

	private void updateDoubleGloryBtn() {
		// The stored use time is in seconds. Multiplying by 1000L converts it to milliseconds in
		// long arithmetic. Once the multiplier has been used today, the button is disabled and
		// shows the image for the chosen multiple.
		if (DateUtil.isToday(Account.user.getDoubleGloryUseTime() * 1000L)) {
			doubleGloryBtn.setEnabled(false);
			doubleGloryBtn.setBackgroundDrawable(controller
					.getDrawableById(getMultipGloryBtnRes()));
		} else {
			doubleGloryBtn.setEnabled(true);
		}
	}

	private int getMultipGloryBtnRes() {

		int multiple = Account.user.getnDoubleGlory();

		// Multiples 2 to 5 pick their matching image; any other value falls back to the 2x image.
		return multiple == 2 ? R.drawable.button_glory_2bei
				: multiple == 3 ? R.drawable.button_glory_3bei
						: multiple == 4 ? R.drawable.button_glory_4bei
								: multiple == 5 ? R.drawable.button_glory_5bei
										: R.drawable.button_glory_2bei;
	}

	private Runnable effectRunnable = new Runnable() {

		@Override
		public void run() {
			refreshEffect();
		}
	};

	/**
	 * Plays a ten-frame loop: effectIndex % 10 picks a frame from 0 to 9. Each call schedules the
	 * next one for as long as isEffect stays true, so clearing the flag ends the chain at the next
	 * call. The delay is 180 ms minus the time since the last call. If 40 ms have passed, the next
	 * frame comes in 140 ms; if more than 180 ms have passed, it is posted at once.
	 */
	private void refreshEffect() {

		if (isEffect) {

			// effect holds the frame-name prefix. onTouch switches it between the normal and the
			// pressed prefix, so the same loop shows the pressed frames while a finger is down.
			ivEffect.setBackgroundDrawable(controller
					.getDrawable(effect + (effectIndex % 10)));

			effectIndex++;

			long now = System.currentTimeMillis();

			long interval = 180 - (now - effectRefreshTime);

			if (interval > 0) {
				handler.postDelayed(effectRunnable, interval);
			} else {
				handler.post(effectRunnable);
			}
			effectRefreshTime = System.currentTimeMillis();
		}
	}

	private void stopEffect() {
		isEffect = false;
	}

	private void startEffect() {
		isEffect = true;
		refreshEffect();
	}

	@Override
	public void showUI() {
		super.showUI();
		startEffect();
	}

	/**
	 * Called when the end countdown reaches zero. It cancels all timers, which also sets isEnd,
	 * and switches to the waiting layout.
	 */
	private void endFighting() {
		controller.alert("时间结束");
		bossStatus = WORLD_BOSS_STATUS_NO_BEGIN;
		killAllTimer();
		setReadyView();
		displayHide(false);
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				// The open and end times are read again one second after the end, and the start
				// countdown restarts from them if the start is still ahead.
				Date[] oeTime = DataUtil.getBossOpenEndTime();
				dateBegin = oeTime[0];
				dateEnd = oeTime[1];
				if (new Date(Config.serverTime()).before(dateBegin)) {
					initBeginTimer();
				}
			}
		}, 1000);
	}

	/**
	 * Recalculates the seconds to the opening, shows them, and cancels any running begin timer. It
	 * then creates a new timer 10 ms later through the handler. That timer fires first after one
	 * second and then every second. The time range text is rewritten because dateBegin and dateEnd
	 * may have just been reloaded.
	 */
	private void initBeginTimer() {

		Date now = new Date(Config.serverTime());
		if (now.before(dateBegin)) {
			beginRemainTime = (int) ((dateBegin.getTime() - now.getTime()) / 1000);
		}

		tvBeginCountDown.setText(formatTime(beginRemainTime));

		if (beginTimer != null) {
			beginTimer.cancel();
			beginTimer = null;
		}

		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				beginTimer = new Timer();
				TimerTask timerTask = new TimerTask() {

					@Override
					public void run() {
						handler.post(beginRunnable);
					}
				};
				beginTimer.scheduleAtFixedRate(timerTask, 1000, 1000);
			}
		}, 10);

		tvTimeIntroduce.setText(dateBegin.getHours()
				+ ":"
				+ (dateBegin.getMinutes() < 10 ? "0" : "") + dateBegin.getMinutes()
				+ "-" + dateEnd.getHours()
				+ ":"
				+ (dateEnd.getMinutes() < 10 ? "0" : "") + dateEnd.getMinutes());
	}

	private Runnable beginRunnable = new Runnable() {

		@Override
		public void run() {
			// Runs once per second. At zero it switches the status to FIGHTING and posts the first
			// fetch. isEnd is cleared in the same callback, before the posted fightInfoRunnable
			// runs, so that first fetch is not skipped.
			beginRemainTime--;
			if (beginRemainTime <= 0) {
				bossStatus = WORLD_BOSS_STATUS_FIGHTING;
				setUserInfo();
				handler.post(fightInfoRunnable);
				isEnd = false;
				if (beginTimer != null) {
					beginTimer.cancel();
					beginTimer = null;
				}
			} else {
				tvBeginCountDown.setText(formatTime(beginRemainTime));
			}
		}
	};

	private Runnable fightInfoRunnable = new Runnable() {

		@Override
		public void run() {
			if (!isEnd) {
				new FightInfoInvoke().start();
			}
		}
	};

	/**
	 * Runs once, when the boss base info first arrives. It binds the ranking adapter, starts the
	 * cooldown the server reported, and sets the progress maximum to bossHpMax. The end countdown
	 * starts only when dateEnd is still in the future.
	 */
	private void initFightInfo() {

		rankAdapter = new WorldBossRankAdapter();
		rankAdapter.setContent(fightInfo.getWorldBossRankList());
		fightRankList.setAdapter(rankAdapter);

		cdTime = fightInfo.getCdTime();
		startCD();

		progressBar.setMax(bossHpMax);

		// The division truncates, so 90,500 ms left gives 90 seconds.
		endRemainTime = (int) ((dateEnd.getTime() - Config.serverTime()) / 1000);
		if (endRemainTime > 0) {
			endTimer = new Timer();
			endTimer.scheduleAtFixedRate(endTimerTask, 1000, 1000);
		}

		isEnd = false;
	}

	/**
	 * Updates the fight views after each successful fetch and schedules the next one. If the boss
	 * id or name has not arrived yet, it returns before the scheduling step, so no further fetch
	 * is queued from here.
	 */
	private void refreshBossFightInfo() {

		if (!isEnd) {

			if (!baseInfoIsSet) {

				if (fightInfo.getBossId() != 0) {
					String bossBodyName = CacheMgr.playerCache.getProperty(
							fightInfo.getBossId()).getBody();
					new ViewBgCallBack(bossBodyName, "player_img_00001",
							ivBossImg);
				}

				if (fightInfo.getBossName() != null) {
					((TextView) window.findViewById(R.id.bossName))
							.setText(fightInfo.getBossName());
				}

				if (fightInfo.getBossId() != 0
						&& fightInfo.getBossName() != null) {
					baseInfoIsSet = true;
					displayHide(true);
					initFightInfo();
					ViewUtil.setImage(window
							.findViewById(R.id.boss_bottom_alert),
							"text_boss_click_alert");
				} else {
					return;
				}
			}

			// Example: with a maximum of 500 and 120 hits taken, 380 hits remain.
			int bossRemainHp = bossHpMax - fightInfo.getBeHertTimes();
			rankAdapter.notifyDataSetChanged();

			if (bossStatus != WORLD_BOSS_STATUS_NO_BEGIN && bossRemainHp > 0) {

				int nextTime;

				String strRemain = "剩余次数:" + bossRemainHp + "/" + bossHpMax;
				SpannableStringBuilder builder = new SpannableStringBuilder(
						strRemain);
				// The colored span starts one character after the colon, so only the "380/500"
				// part is green.
				int start = strRemain.indexOf(":");
				int end = strRemain.length();
				ForegroundColorSpan span = new ForegroundColorSpan(
						Config.getController().getResources()
								.getColor(R.color.lawngreen));
				builder.setSpan(span, start + 1, end,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				tvHertTimes.setText(builder);

				progressBar.setProgress(bossHpMax - fightInfo.getBeHertTimes());

				((TextView) window.findViewById(R.id.my_point)).setText("积分:"
						+ Account.user.getBossAttackPoint());

				((TextView) window.findViewById(R.id.my_glory)).setText("荣耀:"
						+ Account.user.getGlory());

				// 剩余次数越少，刷新越频繁
				if (bossRemainHp > 300) {
					nextTime = 8000;
				} else if (bossRemainHp > 150) {
					nextTime = 6000;
				} else if (bossRemainHp > 100) {
					nextTime = 5000;
				} else if (bossRemainHp > 50) {
					nextTime = 3000;
				} else if (bossRemainHp > 25) {
					nextTime = 2000;
				} else {
					nextTime = 1000;
				}

				// The delay counts from when the previous request was sent. With 380 hits left,
				// nextTime is 8000. If the request went out 1200 ms ago, the next fetch is posted
				// in 6800 ms; if the round trip took longer than 8000 ms, it is posted at once.
				long interval = Config.serverTime() - refreshReqTime;

				if (interval < nextTime) {
					handler.postDelayed(fightInfoRunnable, (nextTime - interval));
				} else {
					handler.post(fightInfoRunnable);
				}

			} else {

				// Reached when the hit count has used up bossHpMax or bossStatus has been reset.
				// It stops every timer and returns to the waiting layout.
				controller.alert("偶像已被击败！");
				bossStatus = WORLD_BOSS_STATUS_NO_BEGIN;
				killAllTimer();
				displayHide(false);
			}
		}
	}

	@Override
	protected void destory() {
		isEffect = false;
		killAllTimer();
		handler.removeCallbacksAndMessages(null);
		controller.removeContent(window);
	}

	/**
	 * Cancels each timer that exists and nulls it. It then sets isEnd so that any fetch or retry
	 * already in flight stops at its next check.
	 */
	private void killAllTimer() {

		if (beginTimer != null) {
			beginTimer.cancel();
			beginTimer = null;
		}

		if (cdTimer != null) {
			cdTimer.cancel();
			cdTimer = null;
		}

		if (endTimer != null) {
			endTimer.cancel();
			endTimer = null;
		}

		isEnd = true;
	}

	/**
	 * Stores the status and fight info before doOpen. A null info becomes an empty one. If the
	 * given info already shows hits of at least bossHpMax, the non-fighting layout is shown even
	 * though bossStatus keeps the passed value. For example, status FIGHTING with 500 hits out of
	 * 500 gives displayHide(false).
	 */
	public void open(short bossStatus, WorldBossFightInfo wbFightInfo) {

		this.bossStatus = bossStatus;
		if (wbFightInfo != null) {
			fightInfo = wbFightInfo;
		} else {
			fightInfo = new WorldBossFightInfo();
		}

		displayHide((fightInfo != null
				&& fightInfo.getBeHertTimes() >= bossHpMax ? WORLD_BOSS_STATUS_NO_BEGIN
				: bossStatus) != WORLD_BOSS_STATUS_NO_BEGIN);
		doOpen();
	}

	/**
	 * A positive cdTime shows the cooldown, replaces any running cdTimer with a new one that ticks
	 * every second, and blocks clicks on the boss image. Zero or less hides the cooldown and
	 * cancels its timer.
	 */
	private void startCD() {
		if (cdTime > 0) {
			ViewUtil.setVisible(cdContentLy);
			if (cdTimer != null) {
				cdTimer.cancel();
			}
			cdTimer = new Timer();
			cdTimer.scheduleAtFixedRate(new TimerTask() {

				@Override
				public void run() {
					handler.post(cdRunnable);
				}
			}, 1000, 1000);
			ivBossImg.setClickable(false);
			tvCDTimer.setText(formatTime(cdTime));
		} else {
			ViewUtil.setGone(cdContentLy);
			if (cdTimer != null) {
				cdTimer.cancel();
				cdTimer = null;
			}
		}
	}

	private Runnable endRunnable = new Runnable() {

		@Override
		public void run() {
			// Counts down once per second. At zero it sets isEnd before endFighting, so polling
			// stops even before killAllTimer runs.
			endRemainTime--;
			if (endRemainTime <= 0) {
				isEnd = true;
				endTimer.cancel();
				endFighting();
			} else {
				tvEndTimer
						.setText("活动剩余时间 " + formatTime(endRemainTime));
			}
		}
	};

	private Runnable cdRunnable = new Runnable() {

		@Override
		public void run() {
			// When cdTime reaches zero, the next tick hides the cooldown and unblocks the boss
			// image. For example, cdTime 2 shows 1, then 0, and the third tick hides the display.
			if (cdTime > 0) {
				cdTime--;
				tvCDTimer.setText(formatTime(cdTime));
			} else {
				ViewUtil.setGone(cdContentLy);
				ivBossImg.setClickable(true);
				if (cdTimer != null) {
					cdTimer.cancel();
					cdTimer = null;
				}
			}
		}
	};

	/**
	 * 时间显示--时分秒
	 * 
	 * @param totalSeconds 秒数
	 * @return 格式化后的时间，秒数为负时返回 null
	 */
	public static String formatTime(int totalSeconds) {

		// Whole days are dropped and hours are shown only when non-zero. For example, 90061
		// seconds gives "1:01:01", 3725 gives "1:02:05", and 65 gives "01:05".
		long hours = totalSeconds % 86400 / 3600;
		long minutes = totalSeconds % 3600 / 60;
		int seconds = totalSeconds % 60;

		StringBuilder buf = new StringBuilder();

		if (hours != 0) {
			buf.append(hours).append(":");
		}

		String strMinutes;
		if (minutes == 0) {
			strMinutes = "00";
		} else if (minutes < 10) {
			strMinutes = "0" + minutes;
		} else {
			strMinutes = "" + minutes;
		}

		buf.append(strMinutes).append(":");

		String strSecond;
		if (seconds == 0) {
			strSecond = "00";
		} else if (seconds < 10) {
			strSecond = "0" + seconds;
		} else {
			strSecond = "" + seconds;
		}

		buf.append(strSecond);

		return seconds < 0 ? null : buf.toString();
	}

	/**
	 * Switches between two view sets that never show together. The fighting set has the ranking,
	 * progress, end timer and cooldown. The waiting set has the introduction, the reward button
	 * and a placeholder image. The waiting branch also reloads the placeholder into ivBossImg and
	 * resets the bottom labels.
	 */
	private void displayHide(boolean isFighting) {
		if (isFighting) {
			ViewUtil.setVisible(rankContentLy);
			ViewUtil.setVisible(progressLy);
			ViewUtil.setVisible(tvEndTimer);
			ViewUtil.setVisible(cdLy);
			ViewUtil.setVisible(rewardIntroduceImgBtn);
			ViewUtil.setGone(rewardIntroduceBtn);
			ViewUtil.setGone(tvIntroduce);
			ViewUtil.setGone(getRewardBtn);
			ViewUtil.setGone(window, R.id.introduce_content);
			ViewUtil.setGone(window, R.id.qingzi_img);
			ViewUtil.setGone(remainContenLy);

			ViewUtil.setVisible(bossCardLy);
			ivBossImg.setClickable(true);
		} else {
			ViewUtil.setGone(rankContentLy);
			ViewUtil.setGone(progressLy);
			ViewUtil.setGone(cdLy);
			ViewUtil.setGone(tvEndTimer);
			ViewUtil.setGone(rewardIntroduceImgBtn);

			ViewUtil.setVisible(rewardIntroduceBtn);
			ViewUtil.setVisible(window, R.id.qingzi_img);
			ViewUtil.setVisible(tvIntroduce);
			ViewUtil.setVisible(getRewardBtn);
			ViewUtil.setVisible(remainContenLy);

			ViewUtil.setGone(bossCardLy);
			ViewUtil.setVisible(window, R.id.introduce_content);
			ivBossImg.setClickable(false);

			new ViewBgCallBack("qingzi_big", "player_img_00001", ivBossImg);
			setReadyView();
		}
	}

	@Override
	protected View getPopupView() {
		return window;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		if (v.getId() == R.id.boss_img || v.getId() == R.id.qingzi_img) {

			switch (event.getAction()) {

			case MotionEvent.ACTION_DOWN:
				effect = "world_boss_effect_past";
				break;
			case MotionEvent.ACTION_UP:
				effect = "world_boss_effect";
				if (v.getId() == R.id.boss_img) {
					if (cdTime > 0) {
						// The cost rounds the cooldown up to whole minutes. For example, cdTime
						// 125 gives 2 + 1 = 3 minutes, multiplied by the per-minute clear cost.
						// The confirm callback works the cost out again because cdTime keeps
						// falling while the dialog is open.
						int totalCost = cdTime / 60
								+ (cdTime % 60 != 0 ? 1 : 0);
						int cost = totalCost
								* para.getCDClearCost().getType3();
						controller.confirm("是否花费" + cost + "钻石消除CD直接比赛",
								new CallBack() {

									@Override
									public void onCall() {
										int totalCost = cdTime / 60
												+ (cdTime % 60 == 0 ? 0 : 1);
										int cost = totalCost
												* para.getCDClearCost()
														.getType3();
										if (Account.user.getTreasure() >= cost) {
											new ChallengeInvoke(1).start();
										} else {
											controller.openPayAlertWindow();
										}
									}
								}, null);
					} else {
						// The multiplier prompt appears only when the player has zero boss points,
						// has not used a multiplier today, and has not been asked yet. Its
						// callback refreshes the button and user info and then challenges. Every
						// other case challenges at once with no cooldown clear.
						if (!isDoubleAsk
								&& Account.user.getBossAttackPoint() == 0
								&& !DateUtil
										.isToday(Account.user
												.getDoubleGloryUseTime() * 1000L)) {
							new BossMultipGloryAlert().open(
									1,
									new CallBack() {

										@Override
										public void onCall() {
											updateDoubleGloryBtn();
											setUserInfo();
											new ChallengeInvoke(0).start();
										}
									});
							isDoubleAsk = true;

						} else {
							new ChallengeInvoke(0).start();
						}
					}
				} else if (v.getId() == R.id.qingzi_img) {
					controller.alert("亲，未到开启时间，请耐心等待哦");
				}
			default:
				break;
			}
		}
		return true;
	}

	/**
	 * Routes clicks. The cooldown clear button uses the same rounded-up cost and treasure check as
	 * tapping the boss during a cooldown.
	 */
	public void onClick(View v) {

		int id = v.getId();
		if (id == R.id.btnMainWnd) {
			controller.backMainWindow();
		} else if (id == R.id.get_reward_btn) {
			new RewardInfoInvoke().start();
		} else if (id == R.id.double_glory_btn) {
			new BossMultipGloryAlert().open(
					0, new CallBack() {

						@Override
						public void onCall() {
							updateDoubleGloryBtn();
							setUserInfo();
						}
					});
		} else if (id == R.id.reward_introduce_btn
				|| id == R.id.reward_introduce_img_btn) {
			new BossRewardIntroduceAlert().open();
		} else if (id == R.id.clear_cd_btn) {
			// Example: cdTime 60 gives exactly 1 minute; cdTime 61 gives 2 minutes.
			int totalCost = cdTime / 60 + (cdTime % 60 != 0 ? 1 : 0);
			int cost = totalCost * para.getCDClearCost().getType3();

			controller.confirm("是否花费" + cost + "钻石消除CD直接比赛", new CallBack() {

				@Override
				public void onCall() {
					int totalCost = cdTime / 60 + (cdTime % 60 == 0 ? 0 : 1);
					int cost = totalCost * para.getCDClearCost().getType3();
					if (Account.user.getTreasure() >= cost) {
						new ChallengeInvoke(1).start();
					} else {
						controller.openPayAlertWindow();
					}
				}
			}, null);
		} else if (id == R.id.worldboss_introduce) {
			new BossDetailIntroduceAlert(
					StringUtil.getResString(R.string.worldboss_detail_introduce))
					.open();
		}
	}

	/**
	 * Sends one challenge. A value of 1 asks the server to clear the cooldown as part of the
	 * challenge, and 0 does not. On success it opens the match prelude window with both teams and
	 * the result. It then sets a new cooldown derived from the score.
	 */
	private class ChallengeInvoke extends BaseInvoker {

		private ChallengeResult challengeResult;
		private int isCDClear;

		public ChallengeInvoke(int isCDClear) {
			this.isCDClear = isCDClear;
		}

		@Override
		protected void fire() throws GameException {

			challengeResult = new ChallengeResult();
			GameBiz.getInstance().worldBossChallenge(isCDClear, challengeResult,
					this);
		}

		@Override
		protected void onOK() {

			stopEffect();
			((FightingPreludeAlert) controller.getFightingPreludeWindow()).open(
					Account.team, challengeResult.getTeam(fightInfo.getBossName(), fightInfo.getBossId(),
							(short) 1),
					challengeResult.getResult(), (short) 5);

			int score = challengeResult.getResult().getData()[0].getScore();

			((TextView) window.findViewById(R.id.my_glory)).setText("我的积分："
					+ Account.user.getBossAttackPoint());

			// The cooldown is a quadratic in the score, truncated and then clamped to the
			// parameter bounds. Score 100 gives 99 + 22 - 8 = 113 seconds, and score 500 gives 495
			// + 22 - 200 = 317 seconds, before clamping.
			cdTime = (int) (score * 0.99 + 22 - 0.0008 * score * score);

			if (cdTime > para.getCDMax()) {
				cdTime = para.getCDMax();
			} else if (cdTime < para.getCDMin()) {
				cdTime = para.getCDMin();
			}

			startCD();
			setUserInfo();
		}

		@Override
		protected String failMsg() {
			return Config.getController().getUIContext()
					.getString(R.string.load_data_failed);
		}

		@Override
		protected String loadingMsg() {

			return Config.getController().getUIContext()
					.getString(R.string.loading_data);
		}
	};

	/**
	 * Fetches the ranking and reward lists into fresh lists and shows them in an alert. Closing
	 * the alert refreshes the user info.
	 */
	private class RewardInfoInvoke extends BaseInvoker {

		private List<WorldBossRankItem> worldBossRankList;
		private List<ItemData> rewardList;

		@Override
		protected void fire() throws GameException {

			worldBossRankList = new ArrayList<WorldBossRankItem>();
			rewardList = new ArrayList<ItemData>();
			GameBiz.getInstance().worldBossrewardInfo(worldBossRankList,
					rewardList, this);
		}

		@Override
		protected void onOK() {
			new BossRewardInfoAlert(worldBossRankList, rewardList)
					.open(new CallBack() {

						@Override
						public void onCall() {
							setUserInfo();
						}
					});
		}

		@Override
		protected String failMsg() {
			return Config.getController().getUIContext()
					.getString(R.string.load_data_failed);
		}

		@Override
		protected String loadingMsg() {
			return Config.getController().getUIContext()
					.getString(R.string.loading_data);
		}
	};

	/**
	 * One fight info poll that fills the shared fightInfo. Success resets the retry count and
	 * hands off to refreshBossFightInfo, which schedules the next poll.
	 */
	private class FightInfoInvoke extends BaseInvoker {

		@Override
		protected void fire() throws GameException {
			// The send time is recorded before the request, so the polling delay in
			// refreshBossFightInfo includes the round trip.
			refreshReqTime = Config.serverTime();
			GameBiz.getInstance().worldBossFightInfoReq(fightInfo, this);
		}

		@Override
		protected void onOK() {
			retryTimes = 0;
			refreshBossFightInfo();
		}

		@Override
		protected String failMsg() {
			return null;
		}

		@Override
		protected String loadingMsg() {
			return null;
		}

		@Override
		protected void beforeFire() {
		}

		@Override
		protected void onFail(GameException exception) {

			// Retries back off linearly until isEnd is set. The third failure in a row waits 3
			// seconds. retryTimes is reset in init and after each successful request.
			retryTimes++;
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					if (!isEnd) {
						new FightInfoInvoke().start();
					}
				}
			}, retryTimes * 1000);
		}
	}
}
