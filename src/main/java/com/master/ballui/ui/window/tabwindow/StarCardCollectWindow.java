/*
 * Shows the star-card collection reward list with an activity countdown and claims rewards through
 * the server. The constructor computes the seconds left from the third schedule entry's end time
 * and shows them once. show loads and sorts the list, then restarts a one-second timer whose ticks
 * are posted to the handler, so setCountDown runs on the thread that built the window. A row tap
 * claims that item, and success updates the local received-count map and fires the refresh
 * callback; destory cancels the timer.
 */
package com.master.ballui.ui.window.tabwindow;

import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.master.ball.config.Config;
import com.master.ball.controller.GameController;
import com.master.ball.exception.GameException;
import com.master.ball.invoker.BaseInvoker;
import com.master.ball.thread.CallBack;
import com.master.ball.utils.DateUtil;
import com.master.ball.utils.StringUtil;
import com.master.ballui.R;
import com.master.ballui.biz.GameBiz;
import com.master.ballui.cache.CacheMgr;
import com.master.ballui.model.Account;
import com.master.ballui.model.RewardReceivedItem;
import com.master.ballui.model.StarCardCollect;
import com.master.ballui.ui.adapter.StarCardCollectAdapter;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class StarCardCollectWindow {

	private CallBack refreshCountCb;
	private StarCardCollectAdapter adapter;
	private List<StarCardCollect> itemList;
	private ListView lvList;
	private GameController controller;
	private View.OnClickListener listener;
	private View sccWindow;
	private TimerTask timerTask;
	private long endTime;
	private Timer timer;
	private TextView tvRemainTime;
	private int remainTime;
	private Handler handler;

	public StarCardCollectWindow(CallBack cb) {
		this.refreshCountCb = cb;
		controller = Config.getController();

		listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The button's tag holds the row position in itemList.
				int position = (int) v.getTag();
				StarCardCollect collectItem = itemList.get(position);
				new StarCollectGetRewardInvoke(collectItem.getId()).start();
			}

		};
		handler = new Handler();
		sccWindow = controller.inflate(R.layout.layout_everydat_star_card_collect);
		lvList = (ListView) sccWindow.findViewById(R.id.collect_reward_list);
		adapter = new StarCardCollectAdapter(listener);
		tvRemainTime = (TextView) sccWindow.findViewById(R.id.remainTime);
		endTime = Account.everydayData.getScheduleData().getData().get(2).getEndTime();
		// endTime is compared in seconds against serverTime in milliseconds, hence the /1000; for
		// example, endTime 1000 and serverTime 940500 give 60.
		remainTime = (int) (endTime - Config.serverTime() / 1000);
		setCountDown();
	}

	public View getWindow() {
		return sccWindow;
	}

	public void destory() {
		stopTimer();
	}

	public void stopTimer() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	public void show() {
		itemList = CacheMgr.starCardCollectCache.getPackageList();
		adapter.setContent(itemList);
		adapter.sort();
		lvList.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		// Cancels any earlier timer so that repeated show calls don't stack ticks.
		stopTimer();
		if (remainTime > 0) {
			timer = new Timer();
			timerTask = new TimerTask() {
				@Override
				public void run() {
					handler.post(new Runnable() {
						@Override
						public void run() {
							setCountDown();
						}
					});
				}
			};
			// The first tick fires at once, then one fires every second; the timer keeps running
			// after zero until stopTimer.
			timer.scheduleAtFixedRate(timerTask, 0, 1000);
		}
	}

	/**
	 * Shows the time, then decrements it, so each tick shows one second less; at 0 or below it
	 * shows the ended text.
	 */
	private void setCountDown() {
		if (remainTime <= 0) {
			tvRemainTime.setText("(活动已经结束)");
		} else {
			tvRemainTime.setText("(" + StringUtil.getResString(R.string.activity_countdown_alert)
					+ DateUtil.formatTime_(remainTime) + ")");
			remainTime--;
		}
	}

	private class StarCollectGetRewardInvoke extends BaseInvoker {
		int id;

		public StarCollectGetRewardInvoke(int id) {
			this.id = id;
		}

		@Override
		protected void fire() throws GameException {
			GameBiz.getInstance().starCollectGetReward(id, this);
		}

		@Override
		protected void onOK() {
			// Counts the claim locally: it bumps an existing entry or adds one with a count of 1,
			// then redraws the list.
			RewardReceivedItem item = Account.everydayData.getStarCollecteGetMap().get(id);
			if (item != null) {
				item.setReceiveTimes(item.getReceiveTimes() + 1);
			} else {
				RewardReceivedItem item1 = new RewardReceivedItem();
				item1.setId(id);
				item1.setReceiveTimes(1);
				Account.everydayData.getStarCollecteGetMap().put(id, item1);
			}
			adapter.notifyDataSetChanged();
			Config.getController().alert(controller.getResources().getString(R.string.receive_success));
			if (refreshCountCb != null) {
				refreshCountCb.onCall();
			}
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
