/*
 * Wires the main screen's bottom toolbar buttons to the windows they open and toggles background
 * music. It also offers open/close pairs that make the task, mail and chat buttons blink. Each
 * open method starts an endlessly repeating fade on its button, and the matching close method
 * removes it.
 */
package com.master.ballui.ui.window.mainwindow;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageButton;

import com.master.ball.config.Config;
import com.master.ball.config.Setting;
import com.master.ball.controller.GameController;
import com.master.ball.utils.SoundUtil;
import com.master.ballui.R;
import com.master.ballui.ui.alert.LevelRankAlert;
import com.master.ballui.ui.alert.TaskListWindow;
import com.master.ballui.ui.window.FragmentComposeWindow;
import com.master.ballui.utils.AnimUtils;

/**
 * 主页面底部工具栏
 * 
 */
public class NewToolBar implements View.OnClickListener {

	private GameController controller;

	private View toolBar; 

	/**
	 * Registers this listener on the shop, friend, message, task, compose, bag, sound and chat
	 * buttons; the chat button is kept in talkBtn for openChat and closeChat.
	 */
	public NewToolBar(View parent) {
		this.toolBar = parent;
		controller = Config.getController();
		toolBar.findViewById(R.id.barShop).setOnClickListener(this);
		toolBar.findViewById(R.id.barFriend).setOnClickListener(this);
		toolBar.findViewById(R.id.barMsg).setOnClickListener(this);
		toolBar.findViewById(R.id.barTask).setOnClickListener(this);
		toolBar.findViewById(R.id.barCompose).setOnClickListener(this);
		toolBar.findViewById(R.id.barBag).setOnClickListener(this);
		toolBar.findViewById(R.id.barSound).setOnClickListener(this);
		talkBtn = (ImageButton)toolBar.findViewById(R.id.barTalk);
		talkBtn.setOnClickListener(this);
	}

	public void show() {
		AnimUtils.setAnimation(toolBar, 1006);
	}
	public void openTask(){
		// Fades the task button from opaque to invisible and back, 300 ms each way at constant
		// speed, until closeTask clears it.
		Animation alpaAnim = new AlphaAnimation(1.0f,0.0f);
		alpaAnim.setDuration(300);
		alpaAnim.setInterpolator(new LinearInterpolator());
		alpaAnim.setRepeatCount(Animation.INFINITE);
		alpaAnim.setRepeatMode(Animation.REVERSE);
		toolBar.findViewById(R.id.barTask).startAnimation(alpaAnim);
	}
	public void closeTask(){
		// Clearing is posted to the button's queue so it runs on the UI thread, which lets
		// closeTask be called from other threads.
		toolBar.findViewById(R.id.barTask).post(new Runnable(){

			@Override
			public void run() {
				toolBar.findViewById(R.id.barTask).clearAnimation();
			}
			
		});
	}
	
	/**
	 * Same blink as openTask, on the message button; closeMail removes it.
	 */
	public void openMail(){
		Animation alpaAnim = new AlphaAnimation(1.0f,0.0f);
		alpaAnim.setDuration(300);
		alpaAnim.setInterpolator(new LinearInterpolator());
		alpaAnim.setRepeatCount(Animation.INFINITE);
		alpaAnim.setRepeatMode(Animation.REVERSE); 
		toolBar.findViewById(R.id.barMsg).startAnimation(alpaAnim);
	}
	
	public void closeMail(){
		toolBar.findViewById(R.id.barMsg).post(new Runnable(){

			@Override
			public void run() {
				toolBar.findViewById(R.id.barMsg).clearAnimation();
			}
			
		});
	}
	/**
	 * Chat button found once in the constructor and reused by openChat and closeChat.
	 */
	private ImageButton talkBtn;
	public void openChat(){
		Animation alpaAnim = new AlphaAnimation(1.0f,0.0f);
		alpaAnim.setDuration(300);
		alpaAnim.setInterpolator(new LinearInterpolator());
		alpaAnim.setRepeatCount(Animation.INFINITE);
		alpaAnim.setRepeatMode(Animation.REVERSE);
		talkBtn.startAnimation(alpaAnim);
	}
	public void closeChat(){
		talkBtn.post(new Runnable(){

			@Override
			public void run() {
				talkBtn.clearAnimation();
			}
			
		});
	}
	/**
	 * Dispatches on the clicked view's id; each branch creates a fresh window or alert or asks the
	 * controller to open one.
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.barShop) {
			controller.openShopWindow(0);			
		} else if (id == R.id.barFriend) {
			controller.openFriendListWindow();
		} else if (id == R.id.barMsg) {
			controller.openMailSystem();
		} else if (id == R.id.barTask) {
			new TaskListWindow().doOpen();
		} else if (id == R.id.barCompose) {
			new FragmentComposeWindow().doOpen();
		} else if (id == R.id.barBag) {
			controller.openBackpackWindow(0);
		} else if (id == R.id.barRank) {
			LevelRankAlert alert = new LevelRankAlert();
			alert.show();
		} else if (id == R.id.barSetting) {
			controller.openSetting();
		}else if (id == R.id.barTalk) {
			controller.openChatSystem(null);
		} else if (id == R.id.barSound) {
			// The same switch as the background music one in the settings.
			if (SoundUtil.isPlaying()) {
				SoundUtil.pause();
				Setting.closeBackgroundMusic();
			} else {
				SoundUtil.start();
				Setting.openBackgroundMusic();
			}
		}
	}
}
