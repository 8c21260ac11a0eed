/*
 * Shows a level-up screen that compares attack and defense at the previous and the new level, with
 * a blinking-eyes and heart animation. open records the open time, plays a sound, saves the new
 * level, fills in the stats from the level cache, tops energy up to its maximum and starts the
 * animation. A timer posts one animation frame every 150 ms to the view's thread until dismissal
 * cancels it. A custom dialog closes on a touch release only after more than two seconds have
 * passed since open.
 */
package com.master.ballui.ui.alert;

import android.app.AlertDialog;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.master.ball.config.Setting;
import com.master.ball.ui.alert.Alert;
import com.master.ball.utils.SoundUtil;
import com.master.ball.utils.StringUtil;
import com.master.ball.utils.TimerManager;
import com.master.ball.utils.ViewUtil;
import com.master.ballui.R;
import com.master.ballui.cache.CacheMgr;
import com.master.ballui.model.Account;

import java.util.TimerTask;

public class UpgradeTip extends Alert {
	private static final int LAYOUT = R.layout.alert_upgrade;
	private View content;
	private ImageView ivEyes, ivHeart;
	private int[] eyesResIds = { R.drawable.yan0001, R.drawable.yan0002 };
	private int index = 0;
	/**
	 * Twelve heart frames, played once per showAnim; this array's length also sets the length of
	 * the eye cycle.
	 */
	private int heartResIds[] = { R.drawable.heart_01, R.drawable.heart_03,
			R.drawable.heart_05, R.drawable.heart_07, R.drawable.heart_09,
			R.drawable.heart_11, R.drawable.heart_13, R.drawable.heart_15,
			R.drawable.heart_17, R.drawable.heart_19, R.drawable.heart_21,
			R.drawable.heart_23 };
	private int heartIndex = 0;
	private TimerTask task;
	private TimerManager timerMgr;
	private Runnable updateRun;
	private int wait_time = 150;
	// moment the tip was opened; touches close it only after 2 seconds
	private long time;

	public UpgradeTip() {
		content = controller.inflate(LAYOUT);
		dialog = new TouchCloseDialog(controller.getUIContext());
		dialog.setCanceledOnTouchOutside(true);
		ivEyes = (ImageView) content.findViewById(R.id.eyes);
		ivHeart = (ImageView) content.findViewById(R.id.heartAnim);
	}

	public void open() {
		time = System.currentTimeMillis();
		SoundUtil.play(R.raw.sfx_level_up);
		// The previous level is taken as one below the current one: at level 5 the screen shows 4
		// and 5.
		short curLevel = (short) (Account.user.getLevel() - 1);
		short afterLevel = Account.user.getLevel();
		Setting.setLevel(Account.user.getId(), Account.user.getLevel());
		ViewUtil.setText(content, R.id.agoLevel,
				StringUtil.getResString(R.string.level) + curLevel);
		ViewUtil.setText(content, R.id.afterLevel, Short.valueOf(afterLevel));
		ViewUtil.setText(content, R.id.agoAttack,
				StringUtil.getResString(R.string.attack)
						+ CacheMgr.levelExpCache.getLevelExprience(curLevel)
								.getAttack());
		ViewUtil.setText(content, R.id.afterAttack, Integer.valueOf(CacheMgr.levelExpCache
				.getLevelExprience(afterLevel).getAttack()));
		ViewUtil.setText(content, R.id.agoDefense,
				StringUtil.getResString(R.string.defense)
						+ CacheMgr.levelExpCache.getLevelExprience(curLevel)
								.getDefense());
		ViewUtil.setText(content, R.id.afterDefense, Integer.valueOf(CacheMgr.levelExpCache
				.getLevelExprience(afterLevel).getDefense()));
		// Energy is only raised, never lowered: a value above the maximum is left as it is.
		if (Account.user.getEnergy().getValue() < Account.user.getEnergy()
				.getMax()) {
			Account.user.getEnergy().setValue(Account.user.getEnergy().getMax());
		}
		showAnim();
		show(content);
	}

	public void showAnim() {
		// Only the heart restarts; the eye index carries on from where an earlier run stopped.
		heartIndex = 0;
		timerMgr = new TimerManager();
		task = new EyesAnim();
		updateRun = new AnimRunnable();
		timerMgr.timeAtFixedRate(task, 0L, wait_time);
	}

	/**
	 * Assumes showAnim has run, as open does, because task and timerMgr are used without a null
	 * check.
	 */
	@Override
	protected void doOnDismiss() {
		super.doOnDismiss();
		task.cancel();
		task = null;
		updateRun = null;
		timerMgr.destoryTimer();
		timerMgr = null;
	}

	class EyesAnim extends TimerTask {

		@Override
		public void run() {
			content.post(updateRun);
		}

	}

	class AnimRunnable implements Runnable {

		@Override
		public void run() {
			// The eye frames cycle over 12 ticks and use the second image on ticks 7 and 9, which
			// gives a double blink about every 1.8 s at 150 ms per tick.
			switch (index) {
			case 7:
			case 9:
				ViewUtil.setImage(ivEyes, eyesResIds[1]);
				break;
			default:
				ViewUtil.setImage(ivEyes, eyesResIds[0]);
				break;
			}
			index++;
			if (index == heartResIds.length) {
				index = 0;
			}
			// The heart plays its 12 frames once, about 1.8 s in total, then stays hidden until
			// showAnim resets heartIndex.
			if (heartIndex < heartResIds.length) {
				ViewUtil.setVisible(ivHeart);
				ViewUtil.setImage(ivHeart, heartResIds[heartIndex]);
				heartIndex++;
			} else {
				ViewUtil.setGone(ivHeart);
			}
		}
	}

	@Override
	protected int closeBt() {
		return 0;
	}

	@Override
	protected boolean fillScreen() {
		return true;
	}

	class TouchCloseDialog extends AlertDialog {
		protected TouchCloseDialog(Context context) {
			super(context);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			// Uses the time set in open: a release within the first 2000 ms does not dismiss the
			// dialog.
			if (event.getAction() == MotionEvent.ACTION_UP
					&& System.currentTimeMillis() - time > 2000L) {
				dismiss();
			}
			return super.onTouchEvent(event);
		}
	}
}
