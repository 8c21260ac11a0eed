/*
 * Runs the daily fund-raising panel, where treasure buys gold a limited number of times per day.
 * refreshFundRaisingWindow reads the level's daily cap and the next attempt's FundData to show
 * remaining times, reward and cost. fundRaising checks the cap and the cost, asks for confirmation
 * on treasure-paid attempts and starts FundRaisingInvoker. On a positive result the day's count
 * rises and showAnim plays the frames through TimerManager, FundTask and AnimUpdate, after which
 * updateButton re-applies the cap; stopTimer or destory ends the timer.
 */
package com.master.ballui.ui.window.tabwindow;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.master.ball.config.Config;
import com.master.ball.controller.GameController;
import com.master.ball.exception.GameException;
import com.master.ball.invoker.BaseInvoker;
import com.master.ball.thread.CallBack;
import com.master.ball.utils.SoundUtil;
import com.master.ball.utils.StringUtil;
import com.master.ball.utils.TimerManager;
import com.master.ball.utils.ViewUtil;
import com.master.ballui.R;
import com.master.ballui.biz.GameBiz;
import com.master.ballui.cache.CacheMgr;
import com.master.ballui.model.Account;
import com.master.ballui.model.FundData;
import com.master.ballui.model.ItemData;

import java.util.TimerTask;

/**
 * 基金系统处理类
 */
public class FundRaisingWindow implements OnClickListener {
	/**
	 * Animation frames, shown in order once per successful attempt by AnimUpdate.
	 */
	private int[] resIds = { R.drawable.cat_golds_10001, R.drawable.cat_golds_10002, R.drawable.cat_golds_10003, R.drawable.cat_golds_10004, R.drawable.cat_golds_10005, R.drawable.cat_golds_10006, R.drawable.cat_golds_10007, R.drawable.cat_golds_10008,
			R.drawable.cat_golds_10009, R.drawable.cat_golds_10010, R.drawable.cat_golds_10011, R.drawable.cat_golds_10012, R.drawable.cat_golds_10013, R.drawable.cat_golds_10014, R.drawable.cat_golds_10015, R.drawable.cat_golds_10016,
			R.drawable.cat_golds_10017, R.drawable.cat_golds_10018, R.drawable.cat_golds_10019, R.drawable.cat_golds_10020, R.drawable.cat_golds_10021, R.drawable.cat_golds_10022, R.drawable.cat_golds_10023, R.drawable.cat_golds_10024,
			R.drawable.cat_golds_10025, R.drawable.cat_golds_10026, R.drawable.cat_golds_10027, R.drawable.cat_golds_10028, R.drawable.cat_golds_10029, R.drawable.cat_golds_10030, R.drawable.cat_golds_10031, R.drawable.cat_golds_10032,
			R.drawable.cat_golds_10033, R.drawable.cat_golds_10034, R.drawable.cat_golds_10035, R.drawable.cat_golds_10036, };
	/**
	 * Delay in milliseconds between frames; 36 frames at 80 ms take about 2.9 seconds.
	 */
	private int wait_time = 80;
	/**
	 * Index of the next frame; showAnim resets it and AnimUpdate advances it.
	 */
	private int frame = 0;

	private ImageView frAnimLight;
	private ImageView frAnimGold;
	private TextView frAnimText;

	private GameController controller;

	/**
	 * Daily cap for the user's level, set in refreshFundRaisingWindow; updateButton reads it, so
	 * show() must refresh before it updates the button.
	 */
	private int maxCount;

	private View frWindow;
	private TextView frTvTimes;
	private TextView frTvRemainTrea;
	private Button frBtnFundRaising;

	// 定时器管理类
	private TimerManager timerMgr;
	private FundTask task;
	private AnimUpdate animUpdate;

	public FundRaisingWindow() {
		controller = Config.getController();
		frWindow = controller.inflate(R.layout.layout_everyday_fund_raising);
		frTvTimes = (TextView) frWindow.findViewById(R.id.tvRemainFundRaisingTimes);
		frTvRemainTrea = (TextView) frWindow.findViewById(R.id.tvTrea);
		frBtnFundRaising = (Button) frWindow.findViewById(R.id.btnFundRaising);
		frBtnFundRaising.setOnClickListener(this);
		frAnimLight = (ImageView) frWindow.findViewById(R.id.animlight);
		frAnimGold = (ImageView) frWindow.findViewById(R.id.animGold);
		frAnimText = (TextView) frWindow.findViewById(R.id.animText);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btnFundRaising) {
			fundRaising();// 点金
		}
	}

	public View getWindow() {
		return frWindow;
	}

	public void show() {
		refreshFundRaisingWindow();
		updateButton();
	}

	private void updateButton() {
		// Disabled once today's count reaches the cap; for example, with a cap of 5 and 5 used.
		if (Account.everydayData.getFundTimes() >= maxCount) {
			frBtnFundRaising.setEnabled(false);
		} else {
			frBtnFundRaising.setEnabled(true);
		}
	}

	/**
	 * 刷新基金系统窗口
	 */
	private void refreshFundRaisingWindow() {
		maxCount = CacheMgr.fundConfigCache.getMaxCountByLv(Account.user.getLevel());
		// For example, a cap of 5 with 2 already used shows 3.
		int times = maxCount - Account.everydayData.getFundTimes();// 今日点金可完成次数
		ViewUtil.setText(frTvTimes, StringUtil.getResString(R.string.leave_fund_raising_number).replace("[xxx]", new StringBuilder(String.valueOf(times)).toString()));
		ViewUtil.setText(frTvRemainTrea, new StringBuilder(String.valueOf(StringUtil.getResString(R.string.remain_trea))).append(Account.user.getTreasure()).toString());
		// Entries are keyed by attempt number, so the next attempt is the used count + 1; when
		// none exists, the reward and cost texts keep their previous values.
		FundData fundData = CacheMgr.fundDataCache.getFundDataByNum(Account.everydayData.getFundTimes() + 1);
		if (fundData != null) {
			ViewUtil.setText(frWindow, R.id.tvGetGoldNum, StringUtil.getResString(R.string.fund_gold).replace("[xxx]", new StringBuilder(String.valueOf(fundData.getGet().getType3())).toString()));
			ViewUtil.setText(frWindow, R.id.tvCostTreaNum, StringUtil.getResString(R.string.cost_treasure).replace("[xxx]", new StringBuilder(String.valueOf(fundData.getCost().getType3())).toString()));
			// Animation views start hidden, and the gold text is prepared here for the next run.
			ViewUtil.setGone(frAnimLight);
			ViewUtil.setGone(frAnimGold);
			ViewUtil.setGone(frAnimText);
			int gold = fundData.getGet().getType3();
			ViewUtil.setRichText(frAnimText, "#icon_text_gold#" + StringUtil.numFightingScoreStr(gold, true));
		}
	}

	/**
	 * 点金
	 */
	private void fundRaising() {
		// Recomputed from the current level instead of reading maxCount; nothing happens once no
		// attempts remain.
		int times = CacheMgr.fundConfigCache.getMaxCountByLv(Account.user.getLevel()) - Account.everydayData.getFundTimes();
		if (times > 0) {
			FundData fundData = CacheMgr.fundDataCache.getFundDataByNum(Account.everydayData.getFundTimes() + 1);
			ItemData cost = fundData != null ? fundData.getCost() : null;
			if (cost != null) {
				// A zero cost is free and is sent without asking for confirmation.
				if (cost.getType3() == 0) {
					new FundRaisingInvoker().start();// 免费点金
				} else if (cost.getType1() == 1003) {// 元宝点金,要扣除玩家元宝
					if (Account.user.getTreasure() < cost.getType3()) {// 判断玩家元宝是否充足
						controller.openPayAlertWindow();
					} else {
						controller.confirm(new StringBuilder(String.valueOf(StringUtil.getResString(R.string.fund_cost))).append(cost.getType3()).append(cost.fromTypeCnName()).toString(), new CallBack() {
							@Override
							public void onCall() {
								new FundRaisingInvoker().start();
							}
						}, null);
					}
				}
			}
		}
	}

	private void showAnim() {
		// Restarting at frame 0 replays the animation even when the timer from an earlier attempt
		// is still running.
		frame = 0;
		// The button stays disabled until AnimUpdate runs past the last frame and calls
		// updateButton.
		frBtnFundRaising.setEnabled(false);
		SoundUtil.play(R.raw.sfx_play);
		refreshFundRaisingWindow();
		// A new timer is created only when none exists; a running one is reused.
		if (timerMgr == null || task == null) {
			timerMgr = new TimerManager();
			task = new FundTask();
			animUpdate = new AnimUpdate();
			timerMgr.timeAtFixedRate(task, 0, wait_time);
		}
	}

	/**
	 * 停止定时器
	 */
	public void stopTimer() {
		// The null checks let this run when no animation was started, and clearing the fields lets
		// a later showAnim create a new timer.
		if (timerMgr != null) {
			timerMgr.destoryTimer();
		}
		if (task != null) {
			task.cancel();
			task = null;
		}
		timerMgr = null;
		animUpdate = null;
	}

	/**
	 * 析构方法
	 */
	public void destory() {
		stopTimer();
	}

	private class FundRaisingInvoker extends BaseInvoker {
		/** 固定点金的次数 */
		private static final short FUND_NUMS = 1;
		/** 基金产出 */
		private int fundCount;

		@Override
		protected void fire() throws GameException {
			// 同步数据
			GameBiz.getInstance().getFundRaising(Account.user.getId(), FUND_NUMS, this);
		}

		@Override
		protected void onOK() {
			// fundCount holds the value stored by onRecv; the count and animation advance only
			// when it is positive.
			if (fundCount > 0) {
				Account.everydayData.setFundTimes(Account.everydayData.getFundTimes() + 1);
				showAnim();
			}
		}

		@Override
		protected String failMsg() {
			return StringUtil.getResString(R.string.fund_raising_fail);
		}

		@Override
		protected String loadingMsg() {
			return StringUtil.getResString(R.string.fund_raising_loading);
		}

		@Override
		protected void onRecv(Object... param) {
			// The first parameter is cast to Integer; any other type throws ClassCastException.
			fundCount = (Integer) param[0];
		}
	}

	class FundTask extends TimerTask {

		@Override
		public void run() {
			// Posted to the window's view, so frames are drawn on the UI thread rather than on the
			// timer thread.
			frWindow.post(animUpdate);
		}

	}

	class AnimUpdate implements Runnable {
		@Override
		public void run() {
			// After the last frame (index 35), each later tick hides the light and re-applies the
			// cap.
			if (frame < resIds.length) {
				ViewUtil.setVisible(frAnimLight);
				ViewUtil.setImage(frAnimLight, resIds[frame]);
				frame++;
			} else {
				ViewUtil.setGone(frAnimLight);
				updateButton();
			}
		}
	}
}
