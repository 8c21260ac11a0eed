/*
 * Shows the three card-draw options with their costs and free-draw countdowns, and starts draws
 * when their buttons are clicked. requestLotteryData() fetches the lottery state into
 * Account.everydayData and then calls show(). show() refreshes the contract count and starts a
 * one-second timer; each tick lowers the three free-draw times and redraws the 5-star and 4-star
 * labels. Click handling reads the same lottery state, so it depends on that data having been
 * loaded. window and controller come from TabWindow, and destory() or stopTimer() ends the timer.
 */
package com.master.ballui.ui.window.tabwindow;

import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.master.ball.config.Config;
import com.master.ball.exception.GameException;
import com.master.ball.invoker.BaseInvoker;
import com.master.ball.thread.CallBack;
import com.master.ball.utils.DateUtil;
import com.master.ball.utils.StringUtil;
import com.master.ball.utils.ViewUtil;
import com.master.ballui.R;
import com.master.ballui.biz.GameBiz;
import com.master.ballui.cache.CacheMgr;
import com.master.ballui.invoker.LotteryGetPlayerInvoker;
import com.master.ballui.model.Account;
import com.master.ballui.model.LotteryData;
import com.master.ballui.ui.alert.TakeCardsAlert;
import com.master.ballui.ui.guide.Step100005.Step_5;
import com.master.ballui.utils.DataUtil;

import java.util.Timer;
import java.util.TimerTask;

public class LotteryWindow extends TabWindow implements View.OnClickListener {
	
	private TextView star5Timer;
	private TextView star4Timer;
	private TextView star3Timer;
	private ImageButton btn5Star;
	private ImageButton btn4Star;
	private ImageButton btn3Star;
	private Timer lotteryTimer;
	private TimerTask lotteryTimerTask;
	private Handler handler;
	private TakeCardsAlert takeCardsAlert = null;
	
	//回调接口
	private CallBack refreshCountCb;
	public LotteryWindow(CallBack refreshCountCb) {
		this.refreshCountCb=refreshCountCb;
		handler = new Handler();
		window = controller
				.inflate(R.layout.layout_everyday_lottery);
		initLotteryFrame();
	}

	private void initLotteryFrame() {
		btn5Star = (ImageButton) window
				.findViewById(R.id.btnStar5);
		btn5Star.setOnClickListener(this);
		btn4Star = (ImageButton) window
				.findViewById(R.id.btnStar4);
		btn4Star.setOnClickListener(this);
		btn3Star = (ImageButton) window
				.findViewById(R.id.btnStar3);
		btn3Star.setOnClickListener(this);
		star5Timer = (TextView) window.findViewById(R.id.star_5_timer_txt);
		star4Timer = (TextView) window.findViewById(R.id.star_4_timer_txt);
		star3Timer = (TextView) window.findViewById(R.id.star_3_timer_txt);
		
		// Lottery item 3 feeds the 3-star cost, item 2 the 4-star cost and item 1 the 5-star cost;
		// only the 3-star cost gets an x prefix.
		ViewUtil.setText(window, R.id.star3CostTv,
				"x"+CacheMgr.lotteryCache.getLotteryItem(3).getOneTakeCost().getType3());
		ViewUtil.setText(window, R.id.star4CostTv,
				CacheMgr.lotteryCache.getLotteryItem(2).getOneTakeCost().getType3()+"");
		ViewUtil.setText(window, R.id.star5CostTv,
				CacheMgr.lotteryCache.getLotteryItem(1).getOneTakeCost().getType3()+"");
	}

	private void refreshRemainTime() {
		// The 3-star label shows how many contracts the player holds, not a timer.
		ViewUtil.setText(star3Timer, "x"+Account.user.getContract());
		
	}

	public void requestLotteryData() {
		// send a request to server;
		new RequestLotteryDataInvoker().start();
	}

	@Override
	public void show() {
		refreshRemainTime();
		startTimer();
	}

	public short getTotalTimes() {
		// Draws left today are the per-day allowance minus today's count, or 0 before lottery data
		// is loaded; an allowance of 5 with 2 used gives 3.
		return (short) ((Account.everydayData.getLotteryData() == null ? 0
						: (Account.everydayData.getLotteryData()
								.getPerDayGetCount() - Account.everydayData
								.getLotteryData().getDailyCurGetCount())));
	}

	private void startTimer() {
		// Stopping first keeps repeated show() calls from stacking timers.
		stopTimer();
		lotteryTimer = new Timer();
		lotteryTimerTask = new TimerTask() {

			@Override
			public void run() {
				// The Timer thread posts each tick to the Handler, so the views are updated on the
				// thread that built this window.
				handler.post(new Runnable() {
					@Override
					public void run() {
						lotteryRefresh();
					}
				});
			}
		};
		lotteryTimer.scheduleAtFixedRate(lotteryTimerTask, 0, 1000);
	}

	private void lotteryItemRefresh(int remainTime, TextView tvTimer,
			ImageView tvCding) {
		// A positive time shows the countdown in pink, with XXX replaced by the formatted time.
		// Zero or less shows the free-draw text and hides the cooldown image.
		if (remainTime > 0) {
			tvTimer.setTextColor(controller.getResources().getColor(
					R.color.lightpink));
			String freeTime = StringUtil.getResString(R.string.free_count_dowm)
					.replace("XXX", DateUtil.formatTimeNoCn(remainTime));
			tvTimer.setText(freeTime);
			ViewUtil.setVisible(tvCding);
		} else {
			tvTimer.setTextColor(controller.getResources().getColor(
					R.color.blanchedalmond));
			tvTimer.setText(controller.getResources().getString(
					R.string.can_free_get));
			ViewUtil.setGone(tvCding);
		}
	}

	private synchronized void lotteryRefresh() {
		// All three times are lowered each second, but only the 5-star and 4-star labels are
		// redrawn.
		Account.everydayData.getLotteryData().decreaseStar5RemaiTime();
		Account.everydayData.getLotteryData().decreaseStar4RemaiTime();
		Account.everydayData.getLotteryData().decreaseStar3RemaiTime();
		lotteryItemRefresh(Account.everydayData.getLotteryData()
				.getStar5RemaiTime(), star5Timer, null);
		lotteryItemRefresh(Account.everydayData.getLotteryData()
				.getStar4RemaiTime(), star4Timer, null);
	}

	public void stopTimer() {
		if (lotteryTimer != null) {
			lotteryTimer.cancel();
			lotteryTimer = null;
		}
	}

	public void destory() {
		stopTimer();
	}

	@Override
	public void onClick(View v) {
		// Nothing happens while the backpack is full.
		if(!DataUtil.isBackpackFull()){
			if (v == btn5Star) {
				// A 5-star time of exactly 0 starts a free draw right away; any other value opens
				// the draw alert for option 1.
				if(Account.everydayData.getLotteryData().getStar5RemaiTime()==0){
						new LotteryGetPlayerInvoker(1, false,null).start();
				}else{
					new TakeCardsAlert(null).open(1);
				}
			} else if (v == btn4Star) {
				// In either case the 4-star button opens the alert for option 2 and keeps it in
				// takeCardsAlert, which guide() uses.
				if(Account.everydayData.getLotteryData().getStar4RemaiTime()==0){
						(takeCardsAlert = new TakeCardsAlert(null)).open(2);
				}else{
					(takeCardsAlert = new TakeCardsAlert(null)).open(2);
				}
			} else if (v == btn3Star) {
				// With a cost of 1, a player holding 4 contracts draws at once, one holding 12
				// gets the draw alert, and one holding 0 is told to get more.
				int cost = CacheMgr.lotteryCache.getLotteryItem(3).getOneTakeCost().getType3();
				if(Account.user.getContract()>=cost){
					if (Account.user.getContract() < 10) {
						new LotteryGetPlayerInvoker(3, false,new CallBack(){

							@Override
							public void onCall() {
								// After a direct draw, the daily count goes up by one, the
								// contract label is redrawn and the optional callback is fired.
								Account.everydayData.getLotteryData().increaseDailyCurGetCount();
								refreshRemainTime();
								if(refreshCountCb!=null){
									refreshCountCb.onCall();
								}
							}
							
						}).start();
					} else {
						new TakeCardsAlert(new CallBack(){
							@Override
							public void onCall() {
								refreshRemainTime();
							}
							
						}).open(3);
					}
				}else{
					// The prompt's confirm callback opens the meet window.
					controller.alert("合同不足，去偶遇和职业生涯获取,去往偶遇", true, new CallBack() {

						@Override
						public void onCall() {
							controller.openMeetWindow();
						}

					});
				}
			}
		}
	}
	
	public View guide(){
		// takeCardsAlert is only assigned by 4-star clicks, so this returns the guide view of the
		// alert last opened by that button.
		return takeCardsAlert.guide();
	}
	
	 private class RequestLotteryDataInvoker extends BaseInvoker {
		
		@Override
		protected void fire() throws GameException {
			GameBiz.getInstance().lotteryDataReq(this);
		}
		
		@Override
		protected void onRecv(Object... param) {
			// The received LotteryData replaces the shared one that the timer and click handling
			// read.
			Account.everydayData.setLotteryData((LotteryData) param[0]);
		}

		@Override
		protected void onOK() {
			show();
			// The guide step runs only while a guide step id is set and the player is at level 5
			// or below.
			if (Config.stepId != 0 && Account.user.getLevel() <= 5)
				new Step_5().run();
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
