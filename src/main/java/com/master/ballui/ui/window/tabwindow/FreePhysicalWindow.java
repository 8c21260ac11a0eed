/*
 * Shows the free energy-drink panel and keeps its drink button in step with the server clock. The
 * constructor starts a TimerTask every 1000 ms that posts UpdateTime to a Handler, so updateTime
 * redraws the clock and re-evaluates the button on the Handler's thread; destory stops it.
 * updateTime checks the server hour and the last drink time against each cached FreePhysical
 * period. A click runs GetFreePhysicalInvoker unless energy is full, and its onOK fills energy and
 * records the drink time that the next tick reads.
 */
package com.master.ballui.ui.window.tabwindow;

import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.master.ball.config.Config;
import com.master.ball.exception.GameException;
import com.master.ball.invoker.BaseInvoker;
import com.master.ball.thread.CallBack;
import com.master.ball.utils.DateUtil;
import com.master.ball.utils.TimerManager;
import com.master.ball.utils.ViewUtil;
import com.master.ballui.R;
import com.master.ballui.biz.GameBiz;
import com.master.ballui.cache.CacheMgr;
import com.master.ballui.model.Account;
import com.master.ballui.model.FreePhysical;
import com.master.ballui.thread.ImageViewCallBack;

import java.util.Date;
import java.util.List;
import java.util.TimerTask;

/**
 * 免费喝水窗口
 */
public class FreePhysicalWindow extends TabWindow {
	private List<FreePhysical> freeList;
	private Button drinkBtn;
	private Handler handler;
	private TimerManager timeMgr;
	private Runnable timeUpdate;
	private TimerTask task;
	private TextView clock;
	private CallBack refreshCountCb;

	public FreePhysicalWindow(CallBack refreshCountCb) {
		this.refreshCountCb = refreshCountCb;
		controller = Config.getController();
		window = controller.inflate(R.layout.free_physical_layout);
		drinkBtn = (Button) window.findViewById(R.id.drinkBtn);
		drinkBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// When energy already equals its max, only an alert is shown and no request is
				// sent.
				if(Account.user.getEnergy().getValue()==Account.user.getEnergy().getMax()){
					controller.alert("您目前的体力值为满值，请不要浪费恢复体力的机会！");
				}else{
					new GetFreePhysicalInvoker().start();
				}
								
			}
		});
		clock = (TextView) window.findViewById(R.id.clock);

		// The Handler is created in the constructor, so posted updates run on the constructor's
		// thread, which lets timer ticks touch views.
		handler = new Handler();
		timeMgr = new TimerManager();
		timeUpdate = new UpdateTime();
		task = new TimerTask() {

			@Override
			public void run() {
				handler.post(timeUpdate);
			}
		};
		// The first tick has zero delay, so the clock and button are set right after construction,
		// even before show().
		timeMgr.timeAtFixedRate(task, 0, 1000);
		freeList = CacheMgr.freePhysicalCache.getAllList();
	}

	@Override
	public void show() {
		canvasUI();
	}

	private void updateTime() {
		Date date = new Date(Config.serverTime());
		ViewUtil.setText(clock, "当前时间：" + com.master.ball.utils.DateUtil.time.format(date));
		int serTime = DateUtil.getHour(Config.serverTime());
		// The time is stored in seconds; the 1000L literal keeps the multiplication in long,
		// because seconds times 1000 would overflow an int.
		long lastDrinkTime = Account.user.getFreePhysicalTime() * 1000L;
		int lastDrinkHour = DateUtil.getHour(lastDrinkTime);
		for (FreePhysical fp : freeList) {
			// Periods are half-open hour ranges: with start 12 and end 14, hours 12 and 13 match
			// and 14 does not. The first matching entry decides the button and returns.
			if (serTime >= fp.getStartTime() && serTime < fp.getEndTime()) {
				// The period counts as used only if the last drink was on the same day and in the
				// same hour range; for example, a drink at 12:30 today disables the button at
				// 13:10.
				if (DateUtil.isSameDay(new Date(Config.serverTime()), new Date(lastDrinkTime))
						&& lastDrinkHour >= fp.getStartTime() && lastDrinkHour < fp.getEndTime()) {
					drinkBtn.setText("已经饮用");
					drinkBtn.setEnabled(false);
				} else {
					drinkBtn.setEnabled(true);
					drinkBtn.setText("喝饮料");
				}
				return;
			}
		}
		// 不在任何免费时段内
		drinkBtn.setEnabled(false);
		drinkBtn.setText("喝饮料");
	}

	class UpdateTime implements Runnable {
		@Override
		public void run() {
			updateTime();
		}
	}

	private void canvasUI() {
		for (FreePhysical fp : freeList) {
			if (fp.getId() == 1) {
				new ImageViewCallBack(fp.getPic(), "drink_01", (ImageView) window.findViewById(R.id.ivOneTime));
			} else if (fp.getId() == 2) {
				new ImageViewCallBack(fp.getPic(), "drink_02", (ImageView) window.findViewById(R.id.ivTwoTime));
			}
		}
	}

	/**
	 * The timer started in the constructor keeps posting updates until this is called.
	 */
	public void destory(){
		timeMgr.destoryTimer();
		task = null;
		timeUpdate = null;
	}
	
	/**
	 * 喝水接口
	 */
	class GetFreePhysicalInvoker extends BaseInvoker {

		@Override
		protected void fire() throws GameException {
			GameBiz.getInstance().getFreePhysical(this);
		}

		@Override
		protected void onOK() {
			drinkBtn.setEnabled(false);
			controller.showText("体力值已满！");
			Account.user.getEnergy().setValue(Account.user.getEnergy().getMax());
			// Saved in seconds to match the *1000L conversion in updateTime, so the next tick
			// marks the current period as used.
			Account.user.setFreePhysicalTime((int) ((Config.serverTime() / 1000)));
			if (refreshCountCb != null) {
				refreshCountCb.onCall();
			}
		}

		@Override
		protected String failMsg() {
			return "加载数据失败";
		}

		@Override
		protected String loadingMsg() {
			return "拼命加载中";
		}
	}
}
