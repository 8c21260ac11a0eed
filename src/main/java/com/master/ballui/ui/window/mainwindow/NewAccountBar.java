/*
 * Keeps the main screen's account bar current: currencies, avatar, name, level, experience bar,
 * VIP badge and energy bar. A single Worker runnable ticks about once per second while running is
 * true. Each tick adds one energy point when the regen cycle has elapsed and energy is below max,
 * then notifies the controller. It then posts a UI refresh and reschedules itself through
 * refresh(). setRunning(true) must come before refresh() for the loop to start, and setting it
 * false stops rescheduling after the current tick.
 */
package com.master.ballui.ui.window.mainwindow;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.master.ball.config.Config;
import com.master.ball.controller.GameController;
import com.master.ball.thread.CallBack;
import com.master.ball.utils.ViewUtil;
import com.master.ballui.R;
import com.master.ballui.cache.CacheMgr;
import com.master.ballui.model.Account;
import com.master.ballui.model.User;
import com.master.ballui.thread.ImageViewCallBack;
import com.master.ballui.ui.ScrollText;
import com.master.ballui.utils.AnimUtils;

public class NewAccountBar implements View.OnClickListener {

	private GameController controller;
	private View window;
	private ScrollText scrollText;
	/**
	 * One shared instance, so each postDelayed schedules the same Worker.
	 */
	private Runnable worker = new Worker();
	private boolean running = false;
	/**
	 * Delay before the next tick; it starts at 0, so the first refresh() posts with no delay.
	 */
	private long wait_time = 0;

	public NewAccountBar(View accountBar) {
		this.window = accountBar;
		controller = Config.getController();
		accountBar.findViewById(R.id.barBuyPhysicallPill).setOnClickListener(this);
		scrollText = (ScrollText) accountBar.findViewById(R.id.sysNotice);
		// Called by the scrolling notice; stopMsg() currently has an empty body.
		scrollText.setCallBack(new CallBack() {

			@Override
			public void onCall() {
				stopMsg();
			}
		});
	}


	public void show() {
		AnimUtils.setAnimation(window, 1005);
	}

	public void postUpdate() {
		// Posted to the view so updateUI runs on the UI thread; it holds the Account.user lock
		// while reading.
		window.post(new Runnable() {
			@Override
			public void run() {
				synchronized (Account.user) {
					updateUI(Account.user);
				}
			}
		});
	}
	
	
	private class Worker implements Runnable{

		@Override
		public void run() {
			wait_time = 1000L;
			long begin = System.currentTimeMillis();
			
			//更新体力数值
			int curTime = (int) (Account.user.getEnergy().getCycleTime()+ Account.user.getEnergy().getLastUpdateTime() - Config.serverTime() / 1000);
			if(curTime<=0){
				if(Account.user.getEnergy().getValue() < Account.user.getEnergy().getMax()){
					Account.user.getEnergy().addValue();	
				}
				// Reset even when energy is full, so a new cycle always counts from now and no
				// regen piles up while full.
				Account.user.getEnergy().setLastUpdateTime((int) (Config.serverTime() / 1000));
			}
			
			
			controller.updateEnergy();
			//更新ui
			postUpdate();
			
			//检测时间
			long end = System.currentTimeMillis() - begin;
			// Shortens the delay by the time this tick took, e.g. 30 ms of work gives a 970 ms
			// wait.
			wait_time = 1000 - end;
			refresh();
		}
		
	}

	private void updateUI(User user) {
		if (user != null) {
			ViewUtil.setText(window, R.id.new_main_scene_account_tv_gold, Account.user.getGoldCorn());
			ViewUtil.setText(window, R.id.new_main_scene_account_tv_diamond, Account.user.getTreasure());
			ViewUtil.setText(window, R.id.new_main_scene_account_tv_txh, Account.user.getUpStarStone());
			ViewUtil.setText(window, R.id.new_main_scene_account_tv_ry, Account.user.getGlory());
			new ImageViewCallBack(Account.team.getTeamLogo(), "player_icon_00001", (ImageView) window.findViewById(R.id.new_main_scene_account_head_bg));
			
			ViewUtil.setText(window, R.id.new_main_scene_account_name, user.getNickname());
			ViewUtil.setText(window.findViewById(R.id.new_main_scene_account_level), "LV "+Account.user.getLevel());
			ViewUtil.setImage(window.findViewById(R.id.new_main_scene_account_tv_vip), "vip_title"+Account.user.getVipLevel());
			int levelExp;
			// Experience earned within the current level: the total minus the total needed to
			// reach the previous level. At level 1 that is all experience.
			if (user.getLevel() == 1)
				levelExp = Account.team.getExp();
			else
				levelExp = Account.team.getExp() - CacheMgr.levelExpCache.getLevelExprience((short) (user.getLevel() - 1)).getTotalExp();
			int upgradeLevel = CacheMgr.levelExpCache.getLevelExprience(user.getLevel()).getLevelExp();
			ViewUtil.setText(window, R.id.new_main_scene_account_tv_exp, levelExp + "/" + upgradeLevel);
			RelativeLayout.LayoutParams p1 = (RelativeLayout.LayoutParams) window.findViewById(R.id.new_main_scene_account_exp_bg).getLayoutParams();
			View expWidthContent = window.findViewById(R.id.new_main_scene_account_exp_content);
			// The float cast avoids integer division; getWidth() is 0 until the container has been
			// laid out, giving a zero-width bar.
			p1.width = (int) ((float) levelExp / upgradeLevel * expWidthContent.getWidth());
			window.findViewById(R.id.new_main_scene_account_exp_bg).setLayoutParams(p1);
			ViewUtil.setText(window, R.id.new_main_scene_account_tv_physical, Account.user.getEnergy().getValue() + "/" + Account.user.getEnergy().getMax());

			FrameLayout.LayoutParams p2 = (FrameLayout.LayoutParams) window.findViewById(R.id.ivEnereyPro).getLayoutParams();
			View energyWidthContent = window.findViewById(R.id.new_main_scene_account_physical);
			// Multiplies before dividing, so integer math keeps precision; e.g. 30 * 200 / 60 =
			// 100.
			p2.width = Account.user.getEnergy().getValue() * energyWidthContent.getWidth() / Account.user.getEnergy().getMax();
			window.findViewById(R.id.ivEnereyPro).setLayoutParams(p2);
			window.invalidate();
		}

	}

	public void setRunning(boolean flag) {
		running = flag;
	}

	public void scrollTextInvalidate() {
		this.scrollText.invalidate();
	}


	public void showMsg() {
		this.scrollText.fetchMsg();
	}

	public void stopMsg() {
	}

	public void refresh() {
		// Schedules the next tick only while running; the Worker calls this at the end of every
		// run, which is what keeps the loop going.
		if (running)
			window.postDelayed(worker, wait_time);
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.barBuyPhysicallPill) {
			controller.openPhysicalNotEnough();
		}
	}


}
