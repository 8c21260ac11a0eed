/*
 * A full-screen guide step that shows the shared guider layout as an alert as soon as it is built.
 * After runDelayMillis, run makes the window visible, lets the subclass build it with setUI, plays
 * a sound and records the start time. It then sets a click listener on listerView, which is the
 * window unless cpGameUI set a highlight box. A click that comes too early shows a hint. A later
 * click clears this step and, after clickDelayMillis, next either starts the following step class
 * by reflection or hides the window.
 */
package com.master.ball.ui.window;

import android.os.Handler;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.master.ball.R;
import com.master.ball.cache.BaseCacheMgr;
import com.master.ball.config.Config;
import com.master.ball.exception.GameException;
import com.master.ball.model.StepUIData;
import com.master.ball.ui.BaseUI;
import com.master.ball.ui.alert.Alert;
import com.master.ball.utils.DLog;
import com.master.ball.utils.StringUtil;
import com.master.ball.utils.ViewUtil;

import java.util.HashMap;

public abstract class BaseGuide extends Alert{
	protected static HashMap<String,BaseUI> curtPopupUI = new HashMap<String,BaseUI>();

	private View textView;
	private View tipView;
	private Handler handler = new Handler();
	private boolean isEvent = true;
	/**
	 * Copied once when the guide is created; 0 makes next do nothing.
	 */
	private int getStepId = Config.stepId;
	protected long time;
	protected View listerView;
	
	protected long getWaitTime() {
		return 0;
	}

	/**
	 * Inflated in a field initializer, so controller must already be usable when the constructor
	 * calls show(window).
	 */
	protected ViewGroup window = (ViewGroup) controller
			.inflate(R.layout.guider);
	

	protected abstract void setUI();

	protected abstract String setTip();

	protected abstract void onDestory();
	
	
	public void run() {
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				
				ViewUtil.setVisible(window);
				setUI();
				playSound();
				time = System.currentTimeMillis();
				// Posted again so that the click target is chosen after setUI returns; if cpGameUI
				// ran inside setUI, only its highlight box takes clicks.
				handler.post(new Runnable() {
					@Override
					public void run() {
						if(listerView == null){
							listerView = window;
						}
						listerView.setOnClickListener(new android.view.View.OnClickListener() {

							@Override
							public void onClick(View v) {
								if(isEvent){
									// With the default wait of 0 every click passes; a subclass
									// wait of 2000 shows the stepGuide text for clicks within 2
									// seconds of display.
									if ((System.currentTimeMillis() - time) < getWaitTime()) {
										BaseGuide.this.controller
												.showText(StringUtil
														.getResString(R.string.stepGuide));
									} else {
										dismiss();
										window.removeAllViews();
										onDestory();
										if(listerView != null)
										listerView = null;
										
										handler.postDelayed(new Runnable() {
											@Override
											public void run() {
												BaseGuide.this.next();
											}
										}, clickDelayMillis());
									}
								}
							}
						});
					}
				});
			}
		}, runDelayMillis());
	}

	protected long runDelayMillis() {

		return 100;
	}

	protected long clickDelayMillis() {

		return 0;
	}
	
	/**
	 * Finds this class in the step's cached sequence by the name "Step_" plus each entry, e.g.
	 * class Step_3 in {1, 3, 5, -1} gives index 1, and loads Step_5 from the package for the
	 * current stepId.
	 */
	private void next() {
		Runtime.getRuntime().gc();
		if(getStepId != 0){
		StepUIData sd;
		try {
			sd = (StepUIData)BaseCacheMgr.stepUIDataCache.get(getStepId);
			
			short[] step = sd.getStepUI();
			int index = -1;
			for (int i = 0; i < step.length; i++) {
				String temp = "Step_" + step[i];
				if (temp.equals(this.getClass().getSimpleName())) {
					index = i;
					break;
				}
			}
			// No match, the last entry, or a following -1 hides the window; a failed class load
			// logs and hides; a cache GameException is only printed.
			if (index != -1 && index != step.length -1 && step[index + 1] != -1) {
				try {
					 BaseGuide guide = (BaseGuide) Class.forName("com.master.ballui.ui.guide.Step"+getStepId+".Step_" + step[index + 1]).newInstance();
					guide.run();
				} catch (Exception e) {
					DLog.e("BaseGuide", "error", e);
					quit();
				}

			} else {
				quit();
			}
			
		} catch (GameException e) {
			e.printStackTrace();
		}
		}
	}

	public BaseGuide() {
		show(window);
	}

	@Override
	protected int closeBt() {
		return 0;
	}

	@Override
	protected boolean fillScreen() {
		return true;
	}

	@Override
	protected boolean isKey() {
		return true;
	}

	@Override
	protected boolean isAnim() {
		return false;
	}

	protected void quit() {
		ViewUtil.setGone(window);
	}

	/**
	 * Fakes a tap on v by sending a down event (action 0) and then an up event (action 1) 5 pixels
	 * right of and below listerView's left and top, which are relative to listerView's parent;
	 * listerView must be set.
	 */
	protected void clickListerView(View v) {
		int[] location = new int[] { listerView.getLeft(),
				listerView.getTop() };
		v.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(),
				SystemClock.uptimeMillis(), 0, location[0] + 5,
				location[1] + 5, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(),
				SystemClock.uptimeMillis(), 1, location[0] + 5,
				location[1] + 5, 0));
	}

	class TextRunnable implements Runnable {

		private String text;

		private TextView tv;

		public TextRunnable(TextView tv, char c) {
			this.tv = tv;
			this.text = String.valueOf(c);
		}

		@Override
		public void run() {
			tv.append(text);
		}

	}

	/**
	 * Returns the guide window rather than the tip view it adds.
	 */
	protected View setMsgTip(String tag) {
		tipView = controller.inflate(R.layout.guide_tip);
		ViewUtil.setText(tipView, R.id.title, controller.getResources()
				.getString(R.string.secretary));
		ViewUtil.setText(tipView.findViewById(R.id.desc), tag);
		window.addView(tipView, new android.view.ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		return window;
	}

	protected ImageView cpGameUI(View v, int i) {
		return cpGameUI(v, i, 0, 0);
	}

	/**
	 * Places a blinking box over v's on-screen bounds and makes it the click target. With i 0 or 1
	 * the tip points left or right and is offset from v by toggleX and toggleY scaled by
	 * SCALE_FROM_HIGH. Any other value adds a fixed line instead and leaves textView unattached.
	 */
	protected ImageView cpGameUI(View v, int i, int toggleX, int toggleY) {
		ImageView iv = new ImageView(controller.getUIContext());
		iv.setBackgroundResource(R.drawable.guidebox);
		setAlphaAnimation(iv);
		int[] location = new int[2];
		v.getLocationOnScreen(location);
		window.addView(iv, new AbsoluteLayout.LayoutParams(v.getWidth(), v
				.getHeight(), location[0], location[1]));
		textView = controller.inflate(R.layout.doctor_tip);
		ViewUtil.setText(textView.findViewById(R.id.desc),setTip());
		if (i == 0) {
			textView.findViewById(R.id.desc).setBackgroundResource(R.drawable.guide_lead_left);
			window.addView(textView, new AbsoluteLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, 
					(int)(location[0] + toggleX * Config.SCALE_FROM_HIGH), (int) (location[1] + toggleY * Config.SCALE_FROM_HIGH)));
			ViewUtil.setVisible(textView.findViewById(R.id.eye_left));
			ViewUtil.setGone(textView.findViewById(R.id.eye_right));
		} else if (i == 1) {
			textView.findViewById(R.id.desc).setBackgroundResource(R.drawable.guide_lead_right);
			window.addView(textView, new AbsoluteLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT,
					(int)(location[0] + toggleX * Config.SCALE_FROM_HIGH), (int) (location[1] + toggleY * Config.SCALE_FROM_HIGH)));
			ViewUtil.setVisible(textView.findViewById(R.id.eye_right));
			ViewUtil.setGone(textView.findViewById(R.id.eye_left));
		} else {
			ImageView line = new ImageView(controller.getUIContext());
			line.setBackgroundResource(R.drawable.guideline);
			window.addView(line, new AbsoluteLayout.LayoutParams((int) (190*Config.SCALE_FROM_HIGH),
					ViewGroup.LayoutParams.WRAP_CONTENT, (int) (50*Config.SCALE_FROM_HIGH), (int) (230*Config.SCALE_FROM_HIGH)));
		}
		listerView = iv;
		setJumpAnimation(textView);
		return iv;
	}

	/**
	 * Slides 10 pixels right and back every 300 ms, endlessly.
	 */
	public static void setJumpAnimation(View v) {
		if (v != null) {
			TranslateAnimation anim = new TranslateAnimation(0.0f, 10.0f, 0.0f,
					0.0f);
			anim.setRepeatCount(Animation.INFINITE);
			anim.setDuration(300);
			anim.setRepeatMode(Animation.REVERSE);
			v.setAnimation(anim);
		}
	}

	/**
	 * Fades from opaque to clear over 600 ms and restarts each time, so the view blinks.
	 */
	public static void setAlphaAnimation(View v) {
		if (v != null) {
			AlphaAnimation anim = new AlphaAnimation(1.0f, 0.0f);
			anim.setRepeatCount(Animation.INFINITE);
			anim.setDuration(600);
			anim.setFillAfter(true);
			anim.setFillBefore(false);
			v.setAnimation(anim);
		}
	}
}
