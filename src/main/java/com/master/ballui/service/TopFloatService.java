/*
 * Shows a draggable floating button in a system-level window over other apps and makes it blink on
 * request. onCreate inflates the layout and adds it to the window through createView. The first
 * start request only sets flag, and each later one starts the blinking via openChat. The touch
 * listener drags the window with the finger and treats a short press as a tap that opens the chat
 * system and stops the blinking through closeChat; onDestroy removes the window.
 */
package com.master.ballui.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;

import com.master.ball.config.Config;
import com.master.ballui.R;
import com.master.ballui.application.BasketballApplication;

public class TopFloatService extends Service {
	View view;
	WindowManager wm = null;
	LayoutParams wmParams = null;

	private float touchX;
	private float touchY;
	private float mTouchStartX;
	private float mTouchStartY;
	private float x;
	private float y;
	private boolean isMove;
	/**
	 * False until the first onStart, so the start request that creates the service does not blink.
	 */
	private boolean flag;
	private float startRawX;
	private float startRawY;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		view = LayoutInflater.from(this).inflate(
				R.layout.floating, null);
		flag = false;
		createView();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		if (flag)
			openChat();
		flag = true;
	}

	@Override
	public void onDestroy() {
		wm.removeView(view);
		super.onDestroy();
	}

	/** 开启聊天提示 */
	public void openChat() {
		Animation alpaAnim = new AlphaAnimation(1, 0);
		alpaAnim.setDuration(300);
		alpaAnim.setInterpolator(new LinearInterpolator());
		// Repeats forever in reverse, fading between opaque and transparent every 300 ms until
		// closeChat clears it.
		alpaAnim.setRepeatCount(Animation.INFINITE);
		alpaAnim.setRepeatMode(Animation.REVERSE);
		view.findViewById(R.id.float_image).startAnimation(alpaAnim);
	}

	/** 关闭聊天提示 */
	public void closeChat() {
		// Posting makes the clear run on the view's UI thread even when closeChat is called from
		// another thread.
		view.findViewById(R.id.float_image).post(new Runnable() {

			@Override
			public void run() {
				view.findViewById(R.id.float_image).clearAnimation();
			}
		});
	}

	private void createView() {
		wm = (WindowManager) getApplicationContext().getSystemService(
				"window");
		wmParams = ((BasketballApplication) getApplication())
				.getMywmParams()
				;
		wmParams.type = LayoutParams.TYPE_PHONE;
		wmParams.flags |= 8;
		wmParams.gravity = Gravity.LEFT | Gravity.TOP;
		wmParams.x = 0;

		// Places the window 45 units down, scaled by Config.SCALE_FROM_HIGH for the screen.
		wmParams.y = (int) (45 * Config.SCALE_FROM_HIGH);

		wmParams.width = LayoutParams.WRAP_CONTENT;

		wmParams.height = LayoutParams.WRAP_CONTENT;

		wmParams.format = 1;
		wm.addView(view, wmParams);

		view.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				x = event.getRawX();
				y = event.getRawY();
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:

					// Offset of the finger inside the view; updateViewPosition subtracts it so the
					// window's corner stays the same distance from the finger.
					mTouchStartX = event.getX();
					mTouchStartY = event.getY();
					touchX = startRawX = event.getRawX();
					touchY = startRawY = event.getRawY();
					isMove = true;

					break;

				case MotionEvent.ACTION_MOVE:
					updateViewPosition();

					touchX = event.getRawX() - startRawX;
					touchY = event.getRawY() - startRawY;
					// Cleared on the first move, so after a drag only the 10-pixel check below can
					// still count the gesture as a tap.
					isMove = false;
					break;

				case MotionEvent.ACTION_UP:
					updateViewPosition();
					// Counts as a tap when the last move ended under 10 pixels from the press in
					// both axes, for example a drift of 4 by 6 pixels, or when no move event
					// arrived at all.
					if ((Math.abs(touchX) < 10 && Math.abs(touchY) < 10)
							|| isMove) {
						// 打开管理系统消息
						Config.getController().openChatSystem(null);
						closeChat();
					}
					mTouchStartY = mTouchStartX = 0;
					break;
				}

				return true;
			}
		});

	}

	private void updateViewPosition() {
		wmParams.x = (int) (x - mTouchStartX);
		wmParams.y = (int) (y - mTouchStartY);
		wm.updateViewLayout(view, wmParams);
	}

}
