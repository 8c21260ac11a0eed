/*
 * Full-screen result dialog shown after an item is strengthened, animating from the old item state
 * to the new one. show() records both items, hides the result rows and starts two independent
 * animations: an experience bar filled over 20 ticks by expAnimRunnable on a Handler, and a
 * star-frame sequence driven by a TimerManager. When the bar finishes, the attribute change fades
 * in, row by row for players through attrAnim's end listener, and a pulsing touch prompt appears.
 * A tap before that skips to the final state via endAnim; a tap after it dismisses the dialog and
 * runs the caller's callback.
 */
package com.master.ballui.ui.alert;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.master.ball.config.Config;
import com.master.ball.thread.CallBack;
import com.master.ball.ui.alert.Alert;
import com.master.ball.utils.SoundUtil;
import com.master.ball.utils.TimerManager;
import com.master.ball.utils.ViewUtil;
import com.master.ballui.R;
import com.master.ballui.cache.CacheMgr;
import com.master.ballui.model.AttackDefenseScope;
import com.master.ballui.model.BackpackItem;
import com.master.ballui.model.Equipment;
import com.master.ballui.model.Player;
import com.master.ballui.utils.AnimUtils;
import com.master.ballui.utils.DataUtil;

import java.util.TimerTask;

/**
 * 强化结果卡牌信息界面
 * 
 */
public class StrenthenResultAlert extends Alert {

	private static final int LAYOUT = R.layout.strenthen_result_alert;

	private View content;

	// 物品信息(更新后)
	private BackpackItem newItem;
	// 物品信息(更新前)
	private BackpackItem oldItem;

	private BackpackItem.TYPE type;

	private CallBack cb;

	/**
	 * expTimer counts bar ticks: 1-20 fill the bar and 21 reveals the attributes. index is the
	 * position in playerAnimViews being faded in. isEnd marks that the final state is shown; it
	 * stops both runnables from advancing and makes the next tap close the dialog.
	 */
	private int expTimer;
	private int index;
	private boolean isEnd;

	private TextView tvLevel;
	private ProgressBar expBar;
	private TextView tvExpPercent;

	private LinearLayout equipAttrChange;
	private TextView tvEquipAttrOld;
	private TextView tvEquipAttrNew;

	private LinearLayout playerAttrChange;

	private Animation attrAnim;
	private Animation touchAlertAnim;

	private ImageView touchAlert;

	private Handler handler;
	private Runnable expAnimRunnable;

	/**
	 * Player attribute rows that fade in one after another, walked by index.
	 */
	private final int[] playerAnimViews = {
			R.id.player_attack_min,
			R.id.player_attack_max,
			R.id.player_defense_min,
			R.id.player_defense_max,
	};

	/**
	 * Frames that AnimRunnable shows in order, one per timer period.
	 */
	private int[] starImgRes = { R.drawable.card_upgrade_bg01,
			R.drawable.card_upgrade_bg02, R.drawable.card_upgrade_bg03,
			R.drawable.card_upgrade_bg04, R.drawable.card_upgrade_bg05,
			R.drawable.card_upgrade_bg06, R.drawable.card_upgrade_bg07,
			R.drawable.card_upgrade_bg08, R.drawable.card_upgrade_bg09,
			R.drawable.card_upgrade_bg10, R.drawable.card_upgrade_bg11,
			R.drawable.card_upgrade_bg12, R.drawable.card_upgrade_bg13,
			R.drawable.card_upgrade_bg14, R.drawable.card_upgrade_bg15,
			R.drawable.card_upgrade_bg16, R.drawable.card_upgrade_bg17 };

	/**
	 * Experience gained (new exp minus old exp), spread evenly across the bar ticks.
	 */
	private int increaseExp;

	private TimerTask task;
	private TimerManager timerMgr;
	/**
	 * Star animation period in milliseconds; the 17 frames take about 3.4 seconds.
	 */
	private int wait_time = 200;
	private Runnable update;
	private int starFrame = 0;
	private ImageView ivStarAnim;

	public StrenthenResultAlert() {
		// Replaces the inherited dialog with TouchClose so that taps on the window reach its
		// onTouchEvent.
		dialog = new TouchClose(controller.getUIContext());
		content = Config.getController().inflate(LAYOUT);
		// Alpha 160 out of 255 leaves the background partly transparent.
		content.getBackground().setAlpha(160);

		expTimer = 0;
		index = 0;
		isEnd = false;

		tvLevel = (TextView) content.findViewById(R.id.equipment_level);
		expBar = (ProgressBar) content.findViewById(R.id.expBar);
		tvExpPercent = (TextView) content.findViewById(R.id.equip_info_exp_percent);

		equipAttrChange = (LinearLayout) content.findViewById(R.id.equip_attr_change);
		tvEquipAttrOld = (TextView) content.findViewById(R.id.equip_attr_old);
		tvEquipAttrNew = (TextView) content.findViewById(R.id.equip_attr_new);

		playerAttrChange = (LinearLayout) content.findViewById(R.id.player_attr_change);

		attrAnim = new AlphaAnimation(0, 1);
		attrAnim.setDuration(400);
		// The single attrAnim instance is reused for each row, so its end listener drives the
		// sequence. Equipment has one block and ends at once. For players, index advances from 1
		// to 4; each step shows the next row, clears the previous row's animation and restarts the
		// fade on the new row. When index reaches 4, the touch prompt starts pulsing.
		attrAnim.setAnimationListener(new AnimUtils.PublicAnim() {
			@Override
			public void onAnimationEnd(Animation animation) {
				if (!isEnd) {
					index++;
					if (type == BackpackItem.TYPE.EQUIPMENT) {
						isEnd = true;
						ViewUtil.setVisible(touchAlert);
						touchAlert.startAnimation(touchAlertAnim);
					} else {
						if (index >= playerAnimViews.length) {
							isEnd = true;
							ViewUtil.setVisible(touchAlert);
							touchAlert.startAnimation(touchAlertAnim);
						} else {
							ViewUtil.setVisible(content
									.findViewById(playerAnimViews[index]));
							content.findViewById(playerAnimViews[index - 1])
									.clearAnimation();
							content.findViewById(playerAnimViews[index])
							.startAnimation(attrAnim);
						}
					}
				}
			}
		});

		// Pulses between 0.3 and 1.0 alpha every 600 ms until it is cleared on the closing tap.
		touchAlertAnim = new AlphaAnimation(0.3f, 1.0f);
		touchAlertAnim.setDuration(600);
		touchAlertAnim.setRepeatMode(Animation.REVERSE);
		touchAlertAnim.setRepeatCount(Animation.INFINITE);
		touchAlert = (ImageView) content.findViewById(R.id.touch_alert);

		// Created in the constructor, so posted runnables run on that thread's looper.
		handler = new Handler();
		expAnimRunnable = new Runnable() {

			@Override
			public void run() {
				if (!isEnd) {
					expTimer++;
					// Ticks 1-20 advance the bar every 50 ms, about one second in all. Tick 21
					// stops reposting and reveals the attributes.
					if (expTimer <= 20) {
						updateExpBar();
						handler.postDelayed(expAnimRunnable, 50);
					} else {
						if (newItem.getType() == BackpackItem.TYPE.PLAYER) {
							setPlayerAttr();
							ViewUtil.setVisible(playerAttrChange);

							// index is still 0 here, so the first player row fades in and
							// attrAnim's listener continues from there.
							View v = content
									.findViewById(playerAnimViews[index]);
							ViewUtil.setVisible(v);
							v.startAnimation(attrAnim);
						} else {
							setEquipAttr();
							ViewUtil.setVisible(equipAttrChange);
							View v = content
									.findViewById(R.id.equip_attr_change);
							ViewUtil.setVisible(v);
							v.startAnimation(attrAnim);
						}
					}
				}
			}
		};

		ivStarAnim = (ImageView) content.findViewById(R.id.starAnim);
		ViewUtil.setHide(ivStarAnim);
	}

	private void setEquipAttr() {
		// The old value is labelled with the equipment type name and the new value is shown bare;
		// both are truncated to int.
		int originAdd = (int) ((Equipment) oldItem.getItemInfo())
				.getAttrAddValue();

		ViewUtil.setText(
				tvEquipAttrOld,
				new StringBuilder()
						.append(((Equipment) oldItem.getItemInfo())
								.getTypeName()).append("+").append(originAdd)
						.toString());

		int changedAdd = (int) ((Equipment) newItem.getItemInfo())
				.getAttrAddValue();

		// Red marks a level change; otherwise the snow colour is used.
		if (newItem.getItemInfo().getLevel() != oldItem.getItemInfo()
				.getLevel()) {
			tvEquipAttrNew.setTextColor(Color.RED);
		} else {
			tvEquipAttrNew.setTextColor(controller.getResources().getColor(
					R.color.snow));
		}

		ViewUtil.setText(tvEquipAttrNew, "" + changedAdd);
	}

	private void setPlayerAttr() {
		AttackDefenseScope originScope = ((Player) oldItem.getItemInfo())
				.calcPlayerBaseADScope();
		((TextView) content.findViewById(R.id.player_attack_min_old))
				.setText("" + originScope.getAttackMin());
		((TextView) content.findViewById(R.id.player_attack_max_old))
				.setText("" + originScope.getAttackMax());
		((TextView) content.findViewById(R.id.player_defense_min_old))
				.setText("" + originScope.getDefenseMin());
		((TextView) content.findViewById(R.id.player_defense_max_old))
				.setText("" + originScope.getDefenseMax());

		TextView tvAttackMin = (TextView) content.findViewById(R.id.player_attack_min_new);
		TextView tvAttackMax = (TextView) content.findViewById(R.id.player_attack_max_new);
		TextView tvDefenseMin = (TextView) content.findViewById(R.id.player_defense_min_new);
		TextView tvdefenseMax = (TextView) content.findViewById(R.id.player_defense_max_new);

		AttackDefenseScope changedScope;
		// Player stats are recomputed from the new item only when the level changed. Otherwise the
		// new column repeats the old scope in the snow colour.
		if (oldItem.getItemInfo().getLevel() != newItem.getItemInfo()
				.getLevel()) {
			tvAttackMin.setTextColor(Color.RED);
			tvAttackMax.setTextColor(Color.RED);
			tvDefenseMin.setTextColor(Color.RED);
			tvdefenseMax.setTextColor(Color.RED);

			changedScope = ((Player) newItem.getItemInfo())
					.calcPlayerBaseADScope();
		} else {
			tvAttackMin.setTextColor(controller.getResources().getColor(
					R.color.snow));
			tvAttackMax.setTextColor(controller.getResources().getColor(
					R.color.snow));
			tvDefenseMin.setTextColor(controller.getResources().getColor(
					R.color.snow));
			tvdefenseMax.setTextColor(controller.getResources().getColor(
					R.color.snow));

			changedScope = originScope;
		}
		tvAttackMin.setText("" + changedScope.getAttackMin());
		tvAttackMax.setText("" + changedScope.getAttackMax());
		tvDefenseMin.setText("" + changedScope.getDefenseMin());
		tvdefenseMax.setText("" + changedScope.getDefenseMax());
	}

	private void updateExpBar() {
		// 0 is passed for players and 1 otherwise, the same choice endAnim makes.
		short star = DataUtil.getCardStar(newItem.getId(), (newItem.getType() == BackpackItem.TYPE.PLAYER ? 0 : 1));
		int exp;
		// Linear interpolation: with increaseExp 100 and expTimer 5, exp is old + (int)(100 / 20.0
		// * 5) = old + 25. Tick 20 adds increaseExp exactly, so truncation cannot leave the bar
		// short at the end.
		if (expTimer < 20) {
			exp = oldItem.getItemInfo().getExp() + (int) (increaseExp / 20.0 * expTimer);
		} else {
			exp = oldItem.getItemInfo().getExp() + increaseExp;
		}
		
		setExpBar(exp, star);
	}

	private void setExpBar(int exp, short star) {
		// 更新强化等级经验条
		short level = CacheMgr.peLevelExpCache.getLevel(exp, star);
		ViewUtil.setText(tvLevel, new StringBuilder().append(Config.getController().getResources().getString(R.string.level)).append(level).toString());
		int levelExp;
		// Experience inside the current level is exp minus the previous level's total; at level 1
		// all of exp counts.
		if (level == 1) {
			levelExp = exp;
		} else {
			levelExp = exp - CacheMgr.peLevelExpCache.getLevelExprience((short)(level -1)).getTotalExp(star);
		}
		
		int upgradeLevel = CacheMgr.peLevelExpCache.getLevelExprience(level).getUpgradeExp(star);
		// The percent is truncated. For example, exp 350 with a previous-level total of 300 and an
		// upgrade need of 200 gives 50 / 200 * 100 = 25.
		int upgradePercent = (int)(levelExp  * 1.0 / upgradeLevel * 100);
		expBar.setProgress(upgradePercent);
		tvExpPercent.setText(upgradePercent + "%");
	}

	@Override
	protected int closeBt() {
		// No close-button id is supplied; dismissal goes through TouchClose.
		return 0;
	}

	@Override
	protected boolean playSound() {
		return false;
	}

	@Override
	protected boolean fillScreen() {
		return true;
	}

	@Override
	protected boolean isAnim() {
		return false;
	}

	@Override
	protected void doOnDismiss() {
		super.doOnDismiss();
		// Stops the star timer so that no more frame updates are posted after dismissal.
		if (task != null) {
			task.cancel();
		}
		task = null;
		if (timerMgr != null) {
			timerMgr.destoryTimer();
		}
		timerMgr = null;
		update = null;
	}

	/**
	 * 
	 * @param newItem
	 *            更新后的BackpackItem
	 * @param oldItem
	 *            更新前的BackpackItem(用于对比属性变化)
	 * @param cb
	 *            点击窗口后执行的回调
	 */
	public void show(BackpackItem newItem, BackpackItem oldItem, CallBack cb) {
		this.newItem = newItem;
		this.oldItem = oldItem;
		// The gain is whatever the two exp values differ by; the bar interpolates across it either
		// way.
		this.increaseExp = (newItem.getItemInfo().getExp() - oldItem.getItemInfo().getExp());

		this.cb = cb;
		type = this.newItem.getType();

		content.requestLayout();

		SoundUtil.play(R.raw.lottery);
		resetViewVisible();

		DataUtil.setPlayerCardInfo(content, newItem);

		// Counters are reset so the same alert can be shown again; the bar starts 100 ms later.
		expTimer = 0;
		index = 0;
		isEnd = false;

		handler.postDelayed(expAnimRunnable, 100);

		show(content);
		animWindow.setWindowAnimations(R.style.style_dialogAnimFade);
		showAnimation();
	}

	private void showAnimation() {
		starFrame = 0;
		ViewUtil.setHide(ivStarAnim);
		update = new AnimRunnable();
		// The timer task only posts update to content, so frame changes run on the view's UI
		// thread, not the timer thread.
		task = new TimerTask() {

			@Override
			public void run() {
				content.post(update);
			}
		};

		timerMgr = new TimerManager();
		// Starts with no delay and repeats every wait_time ms.
		timerMgr.timeAtFixedRate(task, 0, wait_time);
	}

	private void resetViewVisible() {
		ViewUtil.setGone(equipAttrChange);
		ViewUtil.setGone(playerAttrChange);

		ViewUtil.setGone(touchAlert);

		// Player rows are hidden so they can fade in one by one; equipment has only the single
		// equipAttrChange block.
		if (type == BackpackItem.TYPE.PLAYER) {
			for (int i = 0; i < playerAnimViews.length; i++) {
				ViewUtil.setGone(content.findViewById(playerAnimViews[i]));
			}
		}
	}

	/**
	 * Jumps to the final state: shows every attribute row at once, stops their fades, sets the bar
	 * to the new item's exp and starts the touch prompt. isEnd is set first, so expAnimRunnable
	 * and attrAnim's listener stop advancing.
	 */
	private void endAnim() {
		isEnd = true;

		if (type == BackpackItem.TYPE.PLAYER) {
			setPlayerAttr();
			ViewUtil.setVisible(playerAttrChange);

			for (int i : playerAnimViews) {
				ViewUtil.setVisible(playerAttrChange, i);
				playerAttrChange.findViewById(i).clearAnimation();
			}
			setExpBar(newItem.getItemInfo().getExp(), DataUtil.getCardStar(newItem.getId(), 0));
		} else {
			setEquipAttr();
			ViewUtil.setVisible(equipAttrChange);
			setExpBar(newItem.getItemInfo().getExp(), DataUtil.getCardStar(newItem.getId(), 1));
			equipAttrChange.clearAnimation();
		}

		ViewUtil.setVisible(touchAlert);
		touchAlert.startAnimation(touchAlertAnim);
	}

	/**
	 * Reacts only to ACTION_UP. While animating, a tap completes the result. Once isEnd is set, a
	 * tap stops the prompt, dismisses the alert and then calls cb.
	 */
	class TouchClose extends AlertDialog {

		public TouchClose(Context context) {
			super(context);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				if (isEnd) {
					touchAlert.clearAnimation();

					StrenthenResultAlert.this.dismiss();
					cb.onCall();
				} else {
					endAnim();
				}
			}
			return super.onTouchEvent(event);
		}
	}

	class AnimRunnable implements Runnable {

		@Override
		public void run() {
			// After the last frame, the image is hidden again on every later tick until the timer
			// is destroyed on dismissal.
			if (starFrame < starImgRes.length) {
				ViewUtil.setVisible(ivStarAnim);
				ViewUtil.setImage(ivStarAnim, starImgRes[starFrame]);
				starFrame++;
			} else {
				ViewUtil.setHide(ivStarAnim);
			}
		}
	}
}
