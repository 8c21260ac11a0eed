/*
 * Shows a full-screen dialog that announces a newly gained player or equipment card and plays a
 * staged card animation. show fills the card views from the item, with the flag choosing the
 * player or the equipment layout, then opens the dialog and starts showCardAnimaion. The front
 * image rotates in, the card layout scales up partway through that animation, and when the scaling
 * ends a timer posts AnimRunnable every wait_time ms to the UI thread. AnimRunnable plays the back
 * frames once and then loops the star frames. A touch release anywhere dismisses the dialog, and
 * doOnDismiss runs the callback and stops the timer.
 */
package com.master.ballui.ui.alert;

import android.app.AlertDialog;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.master.ball.config.Config;
import com.master.ball.thread.CallBack;
import com.master.ball.ui.alert.Alert;
import com.master.ball.utils.SoundUtil;
import com.master.ball.utils.TimerManager;
import com.master.ball.utils.ViewUtil;
import com.master.ballui.R;
import com.master.ballui.model.AttackDefenseScope;
import com.master.ballui.model.BackpackItem;
import com.master.ballui.model.Equipment;
import com.master.ballui.model.ItemInfo;
import com.master.ballui.model.Player;
import com.master.ballui.utils.AnimUtils;
import com.master.ballui.utils.DataUtil;

import java.util.TimerTask;

/**
 * 获得球员、装备弹出框
 */

public class GainPlayerEquipAlert extends Alert {

	private View content;
	private ImageView ivFrontAnim;
	private ImageView ivBackAnim;
	private ImageView ivStarAnim;
	private ViewGroup cardLayout;
	private TextView tvIntroduce;
	private Animation frontAnim;
	private Animation scaleAnim;

	private CallBack cb;

	private TextView equipAttr;

	private TextView tvAttackScope;

	private TextView tvDefenseScope;

	private ImageView tvTouchAlert;
	private Animation alertAnim;

	/**
	 * Eight back frames, each drawn once in order; when backFrame reaches 8, AnimRunnable switches
	 * to the star frames.
	 */
	private int[] backImgRes = new int[] { R.drawable.card_anim_back01, R.drawable.card_anim_back03, R.drawable.card_anim_back05,
			R.drawable.card_anim_back07, R.drawable.card_anim_back09, R.drawable.card_anim_back11, R.drawable.card_anim_back13,
			R.drawable.card_anim_back15 };

	/**
	 * Eight star frames, cycled until dismissal.
	 */
	private int[] starImgRes = new int[] { R.drawable.card_anim_list_star01, R.drawable.card_anim_list_star03, R.drawable.card_anim_list_star05,
			R.drawable.card_anim_list_star07, R.drawable.card_anim_list_star09, R.drawable.card_anim_list_star11,
			R.drawable.card_anim_list_star13, R.drawable.card_anim_list_star15 };

	/**
	 * The timer period in ms, so the eight back frames take about 8 × 120 = 960 ms before the
	 * stars begin.
	 */
	private int wait_time = 120;
	private int backFrame = 0;
	private int starFrame = 0;
	private TimerTask task;
	private Runnable update;
	private TimerManager timerMgr;

	public GainPlayerEquipAlert() {
		// Uses TouchClose as the dialog so that a tap anywhere closes the alert.
		dialog = new TouchClose(controller.getUIContext());

		content = Config.getController().inflate(R.layout.gain_player_equip_alert);
		// Drawable alpha runs from 0 to 255, so 160 leaves the background partly see-through.
		content.getBackground().setAlpha(160);
		ivFrontAnim = (ImageView) content.findViewById(R.id.frontAnim);
		ivBackAnim = (ImageView) content.findViewById(R.id.backAnim);
		ivStarAnim = (ImageView) content.findViewById(R.id.starAnim);
		cardLayout = (ViewGroup) content.findViewById(R.id.cardContent);
		ViewUtil.setHide(cardLayout);
		tvIntroduce = (TextView) content.findViewById(R.id.introduce);
		tvTouchAlert = (ImageView) content.findViewById(R.id.touch_alert);
		// The touch hint fades between 0.2 and full opacity every 700 ms without end; it is
		// started in show and cleared in dismiss.
		alertAnim = new AlphaAnimation(0.2f, 1.0f);
		alertAnim.setDuration(700);
		alertAnim.setRepeatCount(Animation.INFINITE);
		alertAnim.setRepeatMode(Animation.REVERSE);
		equipAttr = (TextView) content.findViewById(R.id.equip_attr);
		tvAttackScope = (TextView) content.findViewById(R.id.attack_scope);
		tvDefenseScope = (TextView) content.findViewById(R.id.defense_scope);

	}

	class TouchClose extends AlertDialog {

		public TouchClose(Context context) {
			super(context);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			// Reacts only to the finger lift, so a single tap dismisses once rather than on every
			// move event.
			if (event.getAction() == MotionEvent.ACTION_UP) {
				GainPlayerEquipAlert.this.dismiss();
			}
			return super.onTouchEvent(event);
		}
	}

	@Override
	protected int closeBt() {
		// Returns 0 instead of a view id; closing is handled by the touch handler in TouchClose.
		return 0;
	}

	/** 初始化动画效果 */
	public void show(ItemInfo item, int flag, CallBack cb) {

		// Kept so that doOnDismiss can notify the caller.
		this.cb = cb;
		content.requestLayout();
		SoundUtil.play(R.raw.combine);

		BackpackItem backpackItem = new BackpackItem();
		backpackItem.setItemInfo(item);
		// flag 0 selects the player layout, and any other value selects the equipment layout.
		if (flag == 0) {
			showPlayer(backpackItem);
		} else {
			showEquipment(backpackItem);
		}
		tvTouchAlert.startAnimation(alertAnim);
		show(content);
		animWindow.setWindowAnimations(R.style.style_dialogAnimFade);
		showCardAnimaion();
	}

	@Override
	public void dismiss() {
		super.dismiss();
		tvTouchAlert.clearAnimation();
	}

	/** showPlayer填充球员数据 */
	private void showPlayer(BackpackItem backpackItem) {
		backpackItem.setType(BackpackItem.TYPE.PLAYER);
		DataUtil.setPlayerCardInfo(content, backpackItem);

		// The cast requires the item to be a Player when flag is 0; otherwise a ClassCastException
		// is thrown.
		Player player = (Player) backpackItem.getItemInfo();

		ViewUtil.setVisible(content, R.id.AttDefLayout);
		ViewUtil.setGone(equipAttr);

		// Players show a base attack/defense range, and the equipment attribute line is hidden.
		AttackDefenseScope scope = player.calcPlayerBaseADScope();
		DataUtil.setAttAndDefTextView(tvAttackScope, tvDefenseScope, scope);// 设置攻防值textview的text
		tvIntroduce.setText(player.getIntroduce());
	}

	/** showEquipment填充装备数据 */
	private void showEquipment(BackpackItem backpackItem) {
		backpackItem.setType(BackpackItem.TYPE.EQUIPMENT);
		DataUtil.setPlayerCardInfo(content, backpackItem);

		Equipment equip = (Equipment) backpackItem.getItemInfo();

		ViewUtil.setGone(content, R.id.AttDefLayout);
		ViewUtil.setVisible(equipAttr);

		// The 1-based star level indexes the base property array; for example, star 3 reads
		// getBaseProperty()[2] and gives text such as "name+value". The star level must lie
		// between 1 and the array length.
		equipAttr.setText(equip.getTypeName() + "+" + equip.getBaseProperty()[equip.getStar() - 1]);
		tvIntroduce.setText(equip.getDesc());

	}

	/** 显示普通卡弹出动画 */
	private void showCardAnimaion() {
		// Resets visibility so that each run starts from the front image with the card, back and
		// star views hidden.
		ViewUtil.setVisible(ivFrontAnim);
		ViewUtil.setHide(cardLayout);
		ViewUtil.setHide(ivBackAnim);
		ViewUtil.setHide(ivStarAnim);

		frontAnim = AnimationUtils.loadAnimation(controller.getUIContext(), R.anim.rotate_right_scale_in);
		// Scales from nothing to full size around the view's centre over 600 ms.
		scaleAnim = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		scaleAnim.setDuration(600);

		ivFrontAnim.startAnimation(frontAnim);
		frontAnim.setAnimationListener(new AnimUtils.PublicAnim() {
			@Override
			public void onAnimationEnd(Animation animation) {
				ViewUtil.setHide(ivFrontAnim);
			}
		});

		// Starts the card scale at three quarters of the front animation, so the two overlap; a
		// 1000 ms front animation would bring the card in at 750 ms.
		ivFrontAnim.postDelayed(new Runnable() {
			@Override
			public void run() {
				ViewUtil.setVisible(cardLayout);
				cardLayout.startAnimation(scaleAnim);
			}
		}, frontAnim.getDuration() * 3 / 4);

		scaleAnim.setAnimationListener(new AnimUtils.PublicAnim() {
			@Override
			public void onAnimationEnd(Animation animation) {
				ViewUtil.setVisible(ivBackAnim);
				// Resets the back sequence so that it plays from the first frame.
				backFrame = 0;
				update = new AnimRunnable();
				task = new TimerTask() {
					@Override
					public void run() {
						// The TimerTask runs off the UI thread, so the frame change is posted to
						// the view to run on the UI thread.
						content.post(update);
					}
				};
				timerMgr = new TimerManager();
				timerMgr.timeAtFixedRate(task, 0, wait_time);
			}
		});
	}

	class AnimRunnable implements Runnable {
		@Override
		public void run() {
			// Worked run: ticks 1 to 8 show back frames 0 to 7. Tick 9 hides the back view and
			// shows star 0, and starFrame becomes 1. After star 7, starFrame reaches 8 and wraps
			// to 0.
			if (backFrame < backImgRes.length) {
				ViewUtil.setImage(ivBackAnim, backImgRes[backFrame]);
				backFrame++;
			} else {
				ViewUtil.setHide(ivBackAnim);
				ViewUtil.setVisible(ivStarAnim);
				if (starFrame < starImgRes.length) {
					ViewUtil.setImage(ivStarAnim, starImgRes[starFrame]);
				}
				starFrame++;
				if (starFrame == starImgRes.length) {
					starFrame = 0;
				}
			}
		}
	}

	@Override
	protected void doOnDismiss() {
		// The callback runs before the timer is stopped.
		if (cb != null)
			cb.onCall();

		// The task and timer exist only after the scale animation has finished, so they are null
		// if the alert closes earlier.
		if (task != null) {
			task.cancel();
		}
		task = null;
		if (timerMgr != null) {
			timerMgr.destoryTimer();
		}
		timerMgr = null;
		update = null;
		super.doOnDismiss();
	}

	@Override
	protected boolean isAnim() {
		return false;
	}

	@Override
	protected boolean fillScreen() {
		return true;
	}

}
