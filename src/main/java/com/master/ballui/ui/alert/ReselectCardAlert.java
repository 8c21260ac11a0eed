/*
 * Shows a card just drawn from a lottery entry and lets the player pay to redraw it a limited
 * number of times. open records the entry, computes the allowance from the entry's reset count
 * plus a VIP bonus, and calls updateUI, which fills in the card, cost and counter and replays the
 * reveal animation. A timer started in the constructor posts AnimRunnable to the UI thread every
 * wait_time milliseconds, but frames advance only once the reveal sets isFlag. Each paid reset
 * runs ReselectCardInvoker, whose success handler decrements the allowance and feeds the new card
 * back into updateUI. Dismissing the alert cancels the timer.
 */
package com.master.ballui.ui.alert;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;

import com.master.ball.exception.GameException;
import com.master.ball.invoker.BaseInvoker;
import com.master.ball.ui.alert.Alert;
import com.master.ball.utils.SoundUtil;
import com.master.ball.utils.StringUtil;
import com.master.ball.utils.TimerManager;
import com.master.ball.utils.ViewUtil;
import com.master.ballui.R;
import com.master.ballui.biz.GameBiz;
import com.master.ballui.cache.CacheMgr;
import com.master.ballui.model.Account;
import com.master.ballui.model.BackpackItem;
import com.master.ballui.model.ItemData;
import com.master.ballui.model.LotteryItem;
import com.master.ballui.model.Player;
import com.master.ballui.model.VipConfig;
import com.master.ballui.utils.AnimUtils;
import com.master.ballui.utils.DataUtil;

import java.util.TimerTask;

public class ReselectCardAlert extends Alert implements View.OnClickListener {
	/**
	 * Advances one frame per timer tick: the back frames play once, then the star frames loop.
	 * With 8 back frames at 80 ms, the back sequence lasts about 640 ms before the star view takes
	 * over.
	 */
	class AnimRunnable implements Runnable {

		@Override
		public void run() {
			if (isFlag) {
				if (backFrame < backImgRes.length) {
					ViewUtil.setImage(ivBackAnim, backImgRes[backFrame++]);
				} else {
					// backFrame is never reset here, so once it reaches the end every later tick
					// takes this branch and only cycles the stars.
					ViewUtil.setHide(ivBackAnim);
					ViewUtil.setVisible(ivStarAnim);
					if (starFrame < starImgRes.length) {
						ViewUtil.setImage(ivStarAnim, starImgRes[starFrame]);
					}
					starFrame++;
					// Wraps to 0 after the last star frame (frames 0 to 7, then 0 again), so the
					// stars loop until resetAnim clears isFlag.
					if (starFrame == starImgRes.length) {
						starFrame = 0;
					}
				}
			}
		}

	}

	/**
	 * Sends the redraw request for the current lottery entry. The reply is written into itemData,
	 * which onOK then reads.
	 */
	class ReselectCardInvoker extends BaseInvoker {
		private ItemData itemData;

		@Override
		protected void fire() throws GameException {
			itemData = new ItemData();
			GameBiz.getInstance().reselectCard(indexId, itemData, this);
		}

		@Override
		protected void onOK() {
			// Counts down the remaining redraws. Both the counter text and the reset button's
			// enabled state are derived from this value.
			number--;
			// 更新背包中大牌
			for (BackpackItem tmp : Account.backpack.getBackpackData()) {
				// Drops the replaced card from the local backpack by serial; only the first match
				// is removed.
				if (tmp.getSerial() == curItem.getSerial()) {
					Account.backpack.remove(tmp);
					break;
				}
			}
			// 显示大牌
			Player player = CacheMgr.playerCache.getProperty(itemData.getType2());
			BackpackItem newItem = new BackpackItem();
			newItem.setItemInfo(player);
			newItem.setSerial(itemData.getType4());
			newItem.setType(BackpackItem.TYPE.PLAYER);
			updateUI(newItem);
		}

		@Override
		protected String failMsg() {
			return "重选卡牌失败";
		}

		@Override
		protected String loadingMsg() {
			return "重选卡牌";
		}

	}

	private View window;
	private Button btnReset;
	private Button btnSelect;
	private ImageView ivFrontAnim;
	private ImageView ivBackAnim;
	private ImageView ivStarAnim;
	private ViewGroup cardLayout;
	/**
	 * Frame lists for AnimRunnable; their lengths bound backFrame and starFrame.
	 */
	private int[] backImgRes = { R.drawable.card_anim_back01, R.drawable.card_anim_back03, R.drawable.card_anim_back05,
			R.drawable.card_anim_back07, R.drawable.card_anim_back09, R.drawable.card_anim_back11,
			R.drawable.card_anim_back13, R.drawable.card_anim_back15 };
	private int[] starImgRes = { R.drawable.card_anim_list_star01, R.drawable.card_anim_list_star03,
			R.drawable.card_anim_list_star05, R.drawable.card_anim_list_star07, R.drawable.card_anim_list_star09,
			R.drawable.card_anim_list_star11, R.drawable.card_anim_list_star13, R.drawable.card_anim_list_star15 };
	private int indexId;
	private LotteryItem cacheItem;
	/**
	 * Timer period in milliseconds for the frame animation.
	 */
	private int wait_time = 80;
	private TimerTask task;
	private TimerManager timerMgr;
	private Runnable update;
	private int backFrame = 0;
	private int starFrame = 0;
	private boolean isFlag = false;// 动画是否开始播放
	private BackpackItem curItem;
	private int number;// 当前重选次数
	private int vipAdd = 0;// vip重选增加次数
	private int totalTime = 0;// 总重选次数 = 倍率次数 + vip增加次数

	public ReselectCardAlert() {
		window = controller.inflate(R.layout.select_get_card_alert);
		btnReset = (Button) window.findViewById(R.id.btnReset);
		btnReset.setOnClickListener(this);
		btnSelect = (Button) window.findViewById(R.id.btnSelect);
		btnSelect.setOnClickListener(this);
		ivFrontAnim = (ImageView) window.findViewById(R.id.frontAnim);
		ivBackAnim = (ImageView) window.findViewById(R.id.backAnim);
		ivStarAnim = (ImageView) window.findViewById(R.id.starAnim);
		cardLayout = (ViewGroup) window.findViewById(R.id.cardContent);
		update = new AnimRunnable();
		// The timer thread must not touch views, so each tick only posts update to the window's UI
		// thread.
		task = new TimerTask() {
			@Override
			public void run() {
				window.post(update);
			}
		};
		timerMgr = new TimerManager();
		// Runs with no initial delay from construction until doOnDismiss. Ticks before isFlag is
		// set do nothing.
		timerMgr.timeAtFixedRate(task, 0, wait_time);

		short vip = Account.user.getVipLevel();
		// VIP level 0 gets no bonus, and a missing config for a positive level also gives 0.
		if (vip > 0) {
			VipConfig vipCfg = CacheMgr.vipConfigCache.getVipConfig(vip);
			vipAdd = vipCfg != null ? vipCfg.getLotteryResetAdd() : 0;
		}
	}

	public void open(int indexId, BackpackItem item) {
		this.indexId = indexId;
		cacheItem = CacheMgr.lotteryCache.getLotteryItem(indexId);
		// Example: an entry allowing 3 resets plus a VIP bonus of 2 gives 5 redraws. totalTime
		// keeps that total while number counts down.
		number = cacheItem.getResetNum() + vipAdd;// 等于倍率次数 + vip增加次数
		totalTime = number;
		updateUI(item);
		show(window);
	}

	/** 刷新UI */
	private void updateUI(BackpackItem item) {
		SoundUtil.play(R.raw.combine);
		// 刷新大牌
		curItem = item;
		DataUtil.setPlayerCardInfo(window, item);
		Player player = (Player) item.getItemInfo();
		ViewUtil.setText(window, R.id.playerDesc, player.getIntroduce());
		// 刷新重置费用
		SpannableString spanText = new SpannableString("重置x" + cacheItem.getResetCost().getType3());
		Drawable icon = controller.getResources().getDrawable(cacheItem.getResetCost().fromTypeBigIcon());
		int textSize = (int) btnReset.getTextSize();
		icon.setBounds(0, 0, textSize, textSize);
		ImageSpan imageSpan = new ImageSpan(icon, ImageSpan.ALIGN_BASELINE);
		spanText.setSpan(imageSpan, 2, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		btnReset.setText(spanText);
		// 刷新钻石
		ViewUtil.setText(window, R.id.diamond, Account.user.getTreasure());
		// 刷新次数
		ViewUtil.setText(
				window,
				R.id.number,
				"XXX/YYY次(当前VIPZZZ加成次数AAA次)".replace("XXX", String.valueOf(totalTime - number))
						.replace("YYY", String.valueOf(totalTime)).replace("ZZZ", String.valueOf(Account.user.getVipLevel()))
						.replace("AAA", String.valueOf(vipAdd)));
		// 展示动画
		showCardAnimaion();
	}

	/** 重置动画 */
	private void resetAnim() {
		backFrame = 0;
		starFrame = 0;
		isFlag = false;
		btnReset.setEnabled(false);
		ViewUtil.setVisible(ivFrontAnim);
		ViewUtil.setHide(cardLayout);
		ViewUtil.setHide(ivBackAnim);
		ViewUtil.setHide(ivStarAnim);
	}

	/** 展示动画 */
	private void showCardAnimaion() {
		// resetAnim disables the reset button and stops the frame loop first, so another reset
		// cannot be pressed during the reveal.
		resetAnim();
		Animation frontAnim = AnimationUtils.loadAnimation(controller.getUIContext(), R.anim.rotate_right_scale_in);
		final Animation scaleAnim = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		scaleAnim.setDuration(600);
		ivFrontAnim.startAnimation(frontAnim);
		frontAnim.setAnimationListener(new AnimUtils.PublicAnim() {
			@Override
			public void onAnimationEnd(Animation animation) {
				ViewUtil.setHide(ivFrontAnim);
			}
		});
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
				// Players below level 5 cannot redraw. Otherwise the button is enabled only while
				// redraws remain.
				if (Account.user.getLevel() < 5) {
					btnReset.setEnabled(false);
				} else {
					btnReset.setEnabled(number > 0 ? true : false);
				}
				// Setting isFlag here is what lets the already running timer start drawing back
				// frames.
				isFlag = true;
			}
		});
	}

	@Override
	protected int closeBt() {
		return 0;
	}

	@Override
	protected void doOnDismiss() {
		super.doOnDismiss();
		// Stops the timer so no more runnables are posted after the alert closes.
		task.cancel();
		task = null;
		timerMgr.destoryTimer();
		timerMgr = null;
		update = null;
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
	protected boolean isKey() {
		return true;
	}

	@Override
	public void onClick(View v) {
		if (v == btnSelect) {
			dismiss();
		} else if (v == btnReset && number > 0) {
			ItemData cost = cacheItem.getResetCost();
			// Only these two cost types are handled; any other type does nothing on click. The
			// balance is checked locally before the request is sent.
			if (cost.getType1() == 1001) {// 金币
				if (Account.user.getGoldCorn() >= cost.getType3()) {
					new ReselectCardInvoker().start();
				} else {
					controller.alert(StringUtil.getResString(R.string.gold_not_enough));
				}
			} else if (cost.getType1() == 1003) {// 钻石
				if (Account.user.getTreasure() >= cost.getType3()) {
					new ReselectCardInvoker().start();
				} else {
					controller.alert(StringUtil.getResString(R.string.treasure_not_enough));
				}
			}
		}

	}

}
