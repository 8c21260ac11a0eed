/*
 * Shows the recharge-rebate panel: total paid, current diamonds, rebate ready to claim, rebate
 * already claimed, and a per-second countdown to the activity's end. show reads the end time from
 * schedule entry 3 of the day's data, restarts the timer task and fills the texts. The claim
 * button calls the server, moves the pending rebate into the claimed total and calls show again.
 * The timer thread only posts UpdateCD to tvTitle, so text changes run on the UI thread.
 */
package com.master.ballui.ui.window.tabwindow;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.master.ball.config.Config;
import com.master.ball.controller.GameController;
import com.master.ball.exception.GameException;
import com.master.ball.invoker.BaseInvoker;
import com.master.ball.utils.DateUtil;
import com.master.ball.utils.StringUtil;
import com.master.ball.utils.TimerManager;
import com.master.ball.utils.ViewUtil;
import com.master.ballui.R;
import com.master.ballui.biz.GameBiz;
import com.master.ballui.model.Account;
import com.master.ballui.model.ActivityScheduleItem;

import java.util.TimerTask;

/**
 * 充值返钻
 * 
 */
public class PayBackMoneyWindow implements OnClickListener {
	private GameController controller;

	private View window;

	private TimerManager timerMgr;

	private TimerTask task;

	private TextView tvTitle;

	private Button btnGet;

	/**
	 * Seconds left until the activity ends, lowered by one on each UpdateCD run.
	 */
	private int time;
	
	private Runnable update;
	
	public PayBackMoneyWindow() {
		controller = Config.getController();
		window = controller.inflate(R.layout.charge_back_money);
		tvTitle = (TextView) window.findViewById(R.id.title);
		window.findViewById(R.id.btnCharge).setOnClickListener(this);
		btnGet = (Button) window.findViewById(R.id.btnGet);
		btnGet.setOnClickListener(this);
		timerMgr = new TimerManager();
		update = new UpdateCD();
	}

	public View getWindow() {
		return window;
	}

	public void show() {
		// An end time of 1000 s and a server time of 400000 ms leave 600 s.
		time = Account.everydayData.getScheduleData()
				.getData().get(3).getEndTime()
				- (int) (Config.serverTime() / 1000);
		// 避免重复调用时多个任务同时递减倒计时
		stopTimer();
		task = new ActiviteTask();
		// First run is immediate, then one run every 1000 ms.
		timerMgr.timeAtFixedRate(task, 0, 1000);
		ViewUtil.setText(window, R.id.tvChargeNum,
				" x " + Account.payData.getAllPayMoneyNum());
		ViewUtil.setText(window, R.id.tvTrea,
				StringUtil.getResString(R.string.cur_diamonds_number)
						+ Account.user.getTreasure());
		ViewUtil.setText(window, R.id.tvGetTrea, " x "
				+ Account.payData.getNowGetPayBackMoneyNum());
		ViewUtil.setText(window, R.id.tvAlreadyGetNum,
				StringUtil.getResString(R.string.already_get_diamonds_number)
						+ Account.payData.getAllGetPayMoneyNum());
		// The button is enabled only while a positive rebate is pending, and onClick checks this
		// again.
		btnGet.setEnabled(Account.payData.getNowGetPayBackMoneyNum() > 0);
	}

	public void stopTimer() {
		if (task != null) {
			task.cancel();
			task = null;
		}
	}

	/**
	 * After this the timer manager is null, so show must not be called again.
	 */
	public void destory() {
		timerMgr.destoryTimer();
		timerMgr = null;
		stopTimer();
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.btnCharge) {
			controller.openChargeMoneyWindow();
		} else if (id == R.id.btnGet) {
			if (Account.payData.getNowGetPayBackMoneyNum() > 0) {
				new GetPayBackMoneyInvoker().start();
			}
		}
	}

	class ActiviteTask extends TimerTask {

		@Override
		public void run() {
			tvTitle.post(update);
		}

	}

	// 倒计时显示
	class UpdateCD implements Runnable {

		@Override
		public void run() {
			// At zero or below the title shows the "over" text, the claim button is hidden and the
			// count stops going down.
			if (time <= 0) {
				ViewUtil.setText(tvTitle,
						StringUtil.getResString(R.string.activity_over));
				ViewUtil.setHide(btnGet);
			} else {
				// The current value is shown before it is lowered, so the first tick shows the
				// full time left.
				ViewUtil.setText(
						tvTitle,
						StringUtil
								.getResString(R.string.leave_activity_end_time)
								.replace("XXX",
										DateUtil.formatSecond(time--)));
			}
		}
	}

	class GetPayBackMoneyInvoker extends BaseInvoker {

		@Override
		protected void fire() throws GameException {
			GameBiz.getInstance().getPayBackData(this);
		}

		@Override
		protected void onOK() {
			controller.alert(StringUtil
					.getResString(R.string.pay_back_money_get_success));
			// The pending rebate is added to the claimed total before it is zeroed; show then
			// redraws and restarts the countdown from server time.
			Account.payData
					.setAllGetPayMoneyNum(Account.payData
							.getAllGetPayMoneyNum()
							+ Account.payData.getNowGetPayBackMoneyNum());
			Account.payData.setNowGetPayBackMoneyNum(0);
			show();
		}

		@Override
		protected String failMsg() {
			return StringUtil.getResString(R.string.get_pay_back_money_failed);
		}

		@Override
		protected String loadingMsg() {
			return StringUtil.getResString(R.string.get_pay_back_money);
		}
	}
}
