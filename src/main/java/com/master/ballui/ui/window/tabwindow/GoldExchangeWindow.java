/*
 * Shows a daily exchange list for one of two pools and a countdown to the activity's end, and
 * sends an exchange request when an item's button is clicked. The constructor picks the title,
 * reads the schedule end time for the given type and draws the countdown once. show() loads the
 * pool's packages into the adapter and starts a one-second timer that keeps the countdown moving.
 * A successful exchange raises the local received count for that item, redraws the list and fires
 * the optional callback. Call destory() or stopTimer() when the window goes away, because until
 * then the timer keeps posting updates.
 */
package com.master.ballui.ui.window.tabwindow;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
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
import com.master.ballui.model.ActivityScheduleItem;
import com.master.ballui.model.GoldExchange;
import com.master.ballui.model.RewardReceivedItem;
import com.master.ballui.ui.adapter.GoldExchangeAdapter;
import com.master.ballui.utils.DataUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class GoldExchangeWindow implements View.OnClickListener {
	private View geWindow;
	private ListView lvList;
	private TextView tvRemainTime;
	private List<GoldExchange> itemList;
	private GoldExchangeAdapter adapter;
	private GameController controller;
	private int type;
	private View.OnClickListener listener;
	private Handler handler;
	private Timer timer;
	private TimerTask timerTask;
	/**
	 * Seconds left until the activity ends. It is set once in the constructor and lowered by one
	 * on each setCountDown call while it is positive.
	 */
	private int remainTime;
	private long endTime;
	private GoldExchange exchangeItem;
	//回调接口
	private CallBack refreshCountCb;

	@Override
	public void onClick(View v) {
	}

	public GoldExchangeWindow(int type,CallBack refreshCountCb) {
		this.refreshCountCb = refreshCountCb;
		this.type = type;
		controller = Config.getController();
		listener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Nothing is sent while the backpack is full. The clicked view's tag must hold the
				// item id as an Integer, or the cast fails.
				if (!DataUtil.isBackpackFull()) {
					int id = (Integer) v.getTag();
					new ExchangeReqInvoke(id).start();
				}
			}
		};
		adapter = new GoldExchangeAdapter(listener);
		geWindow = controller
				.inflate(R.layout.layout_everyday_gold_exchange);
		lvList = (ListView) geWindow.findViewById(R.id.gold_exchange_list);
		tvRemainTime = (TextView) geWindow.findViewById(R.id.remainTime);

		// Type 1 is the gold exchange pool and any other value uses the senior pool, here and in
		// show() and onOK().
		if (type == 1) {
			((ImageView) geWindow.findViewById(R.id.title))
					.setImageDrawable(controller
							.getDrawableById(R.drawable.text_title_good_exchange));
		} else {
			((ImageView) geWindow.findViewById(R.id.title))
					.setImageDrawable(controller
							.getDrawableById(R.drawable.text_title_player_exchange));
		}
		handler = new Handler();
		endTime = Account.everydayData
				.getScheduleData().getData().get(type).getEndTime();
		// endTime is in seconds and serverTime() is in milliseconds. For example, an end of
		// 1,000,060 s and a server time of 1,000,000,000 ms leave 60 seconds.
		remainTime = (int) (endTime - Config.serverTime() / 1000);
		setCountDown();
	}

	public View getWindow() {
		return geWindow;
	}

	public void show() {
		if (type == 1) {
			itemList = CacheMgr.goldExchangeCache.getPackageList();
		} else {
			itemList = CacheMgr.seniorExchangeCache.getPackageList();
		}
		adapter.setType(type);
		adapter.setContent(itemList);
		adapter.sort();
		lvList.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		// Cancelling any earlier timer first keeps repeated show() calls from running several
		// countdowns at once. The count resumes from the current remainTime, not from the end
		// time.
		stopTimer();
		if (remainTime > 0) {
			timer = new Timer();
			timerTask = new TimerTask() {

				@Override
				public void run() {
					// Timer runs the task on a background thread, so the label update is posted to
					// the Handler created on the constructing thread.
					handler.post(new Runnable() {
						@Override
						public void run() {
							setCountDown();
						}
					});
				}
			};
			timer.scheduleAtFixedRate(timerTask, 0, 1000);
		}
	}

	public void stopTimer() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	public void destory() {
		stopTimer();

	}

	private void setCountDown() {
		if (remainTime <= 0) {
			tvRemainTime.setText("(活动已经结束)");
		} else {
			tvRemainTime.setText("("
					+ StringUtil.getResString(R.string.activity_countdown_alert)
					+ DateUtil.formatTime_(remainTime) + ")");
			// The value is lowered after it is drawn, so the label shows 60, 59 and so on. The
			// ended text appears on the tick after the label shows 1.
			remainTime--;
		}
	}

	private class ExchangeReqInvoke extends BaseInvoker {
		int id;

		public ExchangeReqInvoke(int id) {
			this.id = id;
		}

		@Override
		protected void fire() throws GameException {
			// type is narrowed to short for the request, and this invoker is passed along so the
			// result reaches the callbacks below.
			GameBiz.getInstance().goldExchangedReq(id, (short) type, this);
		}

		@Override
		protected void onOK() {
			HashMap<Integer, RewardReceivedItem> itemsMap;
			if (type == 1) {
				itemsMap = Account.everydayData.getExchangedMap();
			} else {
				itemsMap = Account.everydayData.getSeniorExchangedMap();
			}
			// The first exchange of an item adds a new entry with a count of 1, and later
			// exchanges add one to the stored count.
			RewardReceivedItem item = itemsMap.get(id);
			if (item != null) {
				item.setReceiveTimes(item.getReceiveTimes() + 1);
			} else {
				RewardReceivedItem item2 = new RewardReceivedItem();
				item2.setId(id);
				item2.setReceiveTimes(1);
				itemsMap.put(id, item2);
			}
			adapter.notifyDataSetChanged();
			Config.getController().alert(
					controller.getResources().getString(
							R.string.gold_exchange_success));
			if(refreshCountCb!=null){
				refreshCountCb.onCall();
			}
		}

		@Override
		protected String failMsg() {
			return controller.getUIContext().getString(
					R.string.load_data_failed);
		}

		@Override
		protected String loadingMsg() {
			return controller.getUIContext().getString(R.string.loading_data);
		}

	}
}
