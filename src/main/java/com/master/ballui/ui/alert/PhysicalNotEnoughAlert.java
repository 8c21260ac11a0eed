/*
 * Stamina popup that shows the pill stock, the pill uses for the day and countdowns to the next
 * and the full energy refill, and offers to buy pills or use one. The daily cap is computed once
 * in the constructor from dictionary entry 1006 plus a VIP bonus. updateUI turns that cap into the
 * remaining uses held in time, which onClick checks. open starts a ResumeTask that refreshes the
 * countdowns every second on the UI thread, and doOnDismiss cancels it. Using a pill goes through
 * UsingPhysicalPillInvoker, whose success handler updates the local account, refills energy and
 * closes the alert.
 */
package com.master.ballui.ui.alert;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.master.ball.config.Config;
import com.master.ball.exception.GameException;
import com.master.ball.invoker.BaseInvoker;
import com.master.ball.thread.CallBack;
import com.master.ball.ui.alert.Alert;
import com.master.ball.utils.DateUtil;
import com.master.ball.utils.StringUtil;
import com.master.ball.utils.TimerManager;
import com.master.ball.utils.ViewUtil;
import com.master.ballui.R;
import com.master.ballui.biz.GameBiz;
import com.master.ballui.cache.CacheMgr;
import com.master.ballui.model.Account;
import com.master.ballui.model.Energy;
import com.master.ballui.model.UsePhysicalPill;
import com.master.ballui.model.VipConfig;

import java.util.TimerTask;

/**
 * 体力购买Alert
 */
public final class PhysicalNotEnoughAlert extends Alert implements View.OnClickListener{
	private View window;
	private TextView tip, nextResume, allResume, physicalNum;
	private Button btnBuy,btnUsingPill;
	private BuyPhysicalDrinkAlert buyPhysicalPillAlert;
	private ResumeTask resumeTask;
	private TimerManager timerManager;
	/**
	 * Passed to the buy alert so that a purchase refreshes the pill count shown here.
	 */
	private CallBack callBack;//buyPhysicalPillAlert 回调
	private int usePhysicalPillMaxCount;
	/**
	 * The uses left for the day, refreshed by updateUI; onClick reads it, so updateUI must have
	 * run before any click is handled.
	 */
	private int time;
	private int vipAddCount = 0;
	private int totalTimes = 0;
	public PhysicalNotEnoughAlert(){
		window = controller.inflate(R.layout.physical_not_enough_alert);
		ViewUtil.setBackground(window, R.id.alert_title, R.drawable.title_physical_not_enough);
		tip = (TextView)window.findViewById(R.id.tip);
		nextResume = (TextView)window.findViewById(R.id.tvNextResume);
		allResume = (TextView)window.findViewById(R.id.tvAllResume);
		physicalNum = (TextView)window.findViewById(R.id.physicalNum);
		// XXX in the price template is replaced by the amount followed by the currency name.
		ViewUtil.setText(window, R.id.price, StringUtil.getResString(R.string.single_price).replace("XXX", new StringBuilder(String.valueOf(Energy.PRICE.getType3())).append(Energy.PRICE.fromTypeCnName()).toString()));
		btnBuy = (Button)window.findViewById(R.id.btnBuy);
		btnBuy.setOnClickListener(this);
		btnUsingPill = (Button)window.findViewById(R.id.btnUsing);
		btnUsingPill.setOnClickListener(this);
		timerManager = new TimerManager();
		callBack = new CallBack() {
			public void onCall() {
				updateUI();
			}
		};
		
		// Element 0 is the base daily cap, with {1} given as the default array.
		usePhysicalPillMaxCount = CacheMgr.dictCache.getDictInt(1006, new int[]{1})[0];
		short vipLevel =Account.team.getVipLevel();
		// At VIP level 0 no bonus is added and vipAddCount stays 0.
		if (vipLevel > 0) {// 如果VIP大于0才操作
			VipConfig vipConfig = CacheMgr.vipConfigCache.getVipConfig(vipLevel);
			vipAddCount = vipConfig.getPillUseCountAdd();
		}
		// For example, a base cap of 1 plus a VIP bonus of 2 allows 3 uses a day.
		totalTimes = vipAddCount + usePhysicalPillMaxCount;
	}
	
	public void open(){
		show(window);
		resumeTask = new ResumeTask();
		// The first tick comes after 100 ms, then one follows every 1000 ms.
		timerManager.timeAtFixedRate(resumeTask, 100, 1000);
		updateUI();
	}
	
	private void updateUI(){
		ViewUtil.setText(physicalNum, ": " + Account.user.getPhysicalPill() + "瓶");

		// This branch only sets the countdown panel and tip. The button's final enabled state is
		// decided below from the uses left and the pill stock, whatever the branch set, so those
		// checks must stay after it.
		if (Account.user.getEnergy().getValue() < Account.user.getEnergy().getMax()) {
			notFullEnergy();
		} else {
			showFullEnergy();
		}
		// With totalTimes 3 and 1 use already made, time is 2 and the button stays enabled; after
		// 3 uses it is 0.
		time = totalTimes - Account.user.getUsePhysicalPill().getAlreadyUseNum();
		ViewUtil.setText(window, R.id.tvUsePillNum, StringUtil.getResString(R.string.physical_pill_use_num)
				.replace("XXX", String.valueOf(Account.user.getUsePhysicalPill().getAlreadyUseNum()))
				.replace("YYY", String.valueOf(totalTimes))
				.replace("ZZZ", String.valueOf(Account.user.getVipLevel()))
				.replace("AAA", String.valueOf(vipAddCount)));
		btnUsingPill.setEnabled(time > 0);
		if (Account.user.getPhysicalPill() == 0) {// 如果体力药丸为0则灰色
			btnUsingPill.setEnabled(false);
		}
	}
	
	/**
	 * 
	 * @Title: notFullEnergy 
	 * @Description: 未满体力
	 * @return void
	 * @throws
	 */
	private void notFullEnergy(){
		ViewUtil.setVisible(window, R.id.resumeContent);
		tip.setText("");
		btnUsingPill.setEnabled(true);
	}
	/**
	 * 
	 * @Title: showFullEnergy 
	 * @Description: 提示满体力
	 * @return void
	 * @throws
	 */
	private void showFullEnergy(){
		ViewUtil.setHide(window, R.id.resumeContent);
		ViewUtil.setText(tip, StringUtil.getResString(R.string.physical_full));
		btnUsingPill.setEnabled(false);
	}

	@Override
	protected void doOnDismiss() {
		// Both the task and the timer are stopped so that no later tick touches the views after
		// the alert closes.
		resumeTask.cancel();
		timerManager.destoryTimer();
	}
	
	class ResumeTask extends TimerTask{
		@Override
		public void run() {
			// TimerTask runs off the UI thread, so the view update is posted through nextResume to
			// run on the UI thread.
			nextResume.post(new Runnable() {
				public void run() {
					if(Account.user.getEnergy().getValue() < Account.user.getEnergy().getMax()){
						//距下次恢复的秒数与全部恢复的秒数
						int curTime = (int)(Account.user.getEnergy().getCycleTime()
								+Account.user.getEnergy().getLastUpdateTime()-Config.serverTime()/1000);
						// Server time is in milliseconds and is divided by 1000 to match the
						// update time in seconds; curTime is the number of seconds left in the
						// current cycle.
						ViewUtil.setText(nextResume, DateUtil.formatTime(curTime));
						int num = Account.user.getEnergy().getMax() -Account.user.getEnergy().getValue();
						// With a cycle of 300 s, a last update at 1000 s and server time at 1200
						// s, curTime is 100. With max 10 and value 7, num is 3 and time = 100 +
						// 2*300 = 700 s.
						int time = curTime +(num-1)*Account.user.getEnergy().getCycleTime();
						ViewUtil.setText(allResume, DateUtil.formatTime(time));
					}else{
						showFullEnergy();
					}
				}
			});
		}
	}
	
	public void onClick(View v) {
		if (v == btnBuy) {// 如果购买
			if(buyPhysicalPillAlert==null){
				buyPhysicalPillAlert = new BuyPhysicalDrinkAlert();
			}
			buyPhysicalPillAlert.open(callBack);
		} else if (v == btnUsingPill) {// 使用体力药丸
			// The daily cap is checked before the pill stock, so a used-up cap is reported even
			// when pills are left.
			if (time <= 0) {
				controller.alert(StringUtil.getResString(R.string.today_physical_pill_not_use_num));
			} else if (Account.user.getPhysicalPill() <= 0) {
				controller.alert(StringUtil.getResString(R.string.not_physical_pill));
			} else {
				usingPhysicalPill();
			}
		}
	}
	
	private void usingPhysicalPill(){
		// At full energy the request is refused without calling the server, and the view switches
		// to the full state.
		if (Account.user.getEnergy().getValue() >= Account.user.getEnergy().getMax()) {// 如果当前体力值大于最大体力值
			controller.alert(StringUtil.getResString(R.string.prompt_physical_full));
			showFullEnergy();
		} else if (Account.user.getPhysicalPill() == 0) {// 如果体力药丸为0
			controller.alert(StringUtil.getResString(R.string.prompt_not_physical_pill));
		} else {
			new UsingPhysicalPillInvoker().start();
		}
	}
	
	/**
	 * 使用体力药丸
	 */
	class UsingPhysicalPillInvoker extends BaseInvoker{

		@Override
		protected void fire() throws GameException {
			GameBiz.getInstance().usePhysicalPill(Account.user.getId(),this);
		}

		@Override
		protected void onOK() {						
			UsePhysicalPill usePP = Account.user.getUsePhysicalPill();
			// After the server confirms, local state is updated here: one more use, the time of
			// use, one pill fewer, and energy set to max with its refill clock reset to the
			// current time in seconds.
			usePP.setAlreadyUseNum(usePP.getAlreadyUseNum()+1);
			usePP.setUseTime(Config.serverTime());
			Account.user.decPhysicalPill();
			
			Energy energy = Account.user.getEnergy();
			energy.setLastUpdateTime((int)(Config.serverTime()/1000));
			energy.setValue(Account.user.getEnergy().getMax());
			
			PhysicalNotEnoughAlert.this.updateUI();
			PhysicalNotEnoughAlert.this.dismiss();
			PhysicalNotEnoughAlert.this.controller.showText(StringUtil.getResString(R.string.use_physical_success));
		}

		@Override
		protected String loadingMsg() {
			return StringUtil.getResString(R.string.use_physical_pill);
		}

		@Override
		protected String failMsg() {
			return StringUtil.getResString(R.string.use_physical_pill_failed);
		}		
	}

	@Override
	protected int closeBt() {
		return R.id.clostAlert;
	}

	@Override
	protected boolean fullScreen(){
		return true;
	}
}
