/*
 * Builds and shows a full-screen match-result dialog with team names, final scores, a reward
 * strip, an optional obtained card, and one MVP card showing attack and defense ranges and
 * box-score numbers. Two entry points refill the same inflated views. open works from a
 * MatchResult and a chosen player slot, while open1 works from per-team MVP records plus a bonus
 * added to the left side. Each entry clears the touch gate, fills the views, shows the window and
 * starts a 500 ms slide-in; after that a released tap closes the dialog through TouchClose. On
 * dismissal doOnDismiss runs the caller's callback, then the optional done task, and may open
 * follow-up screens depending on the result and the user's level.
 */
package com.master.ballui.ui.alert;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.master.ball.thread.CallBack;
import com.master.ball.ui.alert.Alert;
import com.master.ball.utils.ImageUtil;
import com.master.ball.utils.ViewUtil;
import com.master.ballui.R;
import com.master.ballui.cache.CacheMgr;
import com.master.ballui.model.Account;
import com.master.ballui.model.AttackDefenseScope;
import com.master.ballui.model.ChallengeDynamicInfo;
import com.master.ballui.model.Equipment;
import com.master.ballui.model.FightMVPInfo;
import com.master.ballui.model.ItemData;
import com.master.ballui.model.MatchResult;
import com.master.ballui.model.Player;
import com.master.ballui.model.Statistics;
import com.master.ballui.model.Team;
import com.master.ballui.thread.ImageViewCallBack;
import com.master.ballui.utils.DataUtil;

import java.util.List;

public class FightResultAlertNew extends Alert {

	/**
	 * True when the left side beat the right side. Each open method sets it and doOnDismiss reads
	 * it; a tied score counts as a loss.
	 */
	private boolean isWin;

	private View window;
	private LinearLayout lyMvpLeft;
	private LinearLayout lyMvpRight;
	/**
	 * A single MVP card, inflated once in the constructor and moved between the left and right
	 * containers on every open.
	 */
	private LinearLayout lyMvpItem;

	// 失败背景
	private ImageView ivloseEffect;
	// 中间前奏背景
	private FrameLayout lyCenterPrelude;
	/**
	 * Caller's callback from the latest open call. doOnDismiss runs it first, and open1 runs it at
	 * once when it gives up early.
	 */
	private CallBack call;

	/**
	 * Experience amount picked out of the reward list and shown in the get_exp text.
	 */
	private int getExp;

	private Runnable expRunnable;
	// 屏幕开启标记
	private boolean isEnd = false;

	// 屏幕关闭任务
	private CallBack doneCall = null;

	// 闪烁屏幕文字
	private ImageView tvTouchAlert;
	// 闪烁
	private Animation alertAnim;

	/**
	 * Inflates the layouts and builds the helper views once; both open methods only refill these
	 * same objects rather than inflating new ones.
	 */
	public FightResultAlertNew() {
		// controller and dialog come from the base Alert; the dialog is the touch-aware subclass
		// below, so a tap on it can close the screen.
		dialog = new TouchClose(controller.getUIContext());
		window = controller.inflate(R.layout.fight_result_alert_new);
		lyMvpLeft = (LinearLayout) window.findViewById(R.id.mvp_lose_layout_left);
		lyMvpRight = (LinearLayout) window.findViewById(R.id.mvp_lose_layout_right);
		lyMvpItem = (LinearLayout) controller.inflate(R.layout.fight_result_mvp_layout);
		ivloseEffect = new ImageView(controller.getUIContext());
		ivloseEffect.setImageDrawable(controller.getDrawableById(R.drawable.fight_lose_effect));
		lyCenterPrelude = (FrameLayout) window.findViewById(R.id.center_prelude_ly);

		tvTouchAlert = (ImageView) window.findViewById(R.id.touch_alert);

		// Pulses the tap hint between 20% and full opacity, 700 ms each way; a repeat count of -1
		// (Animation.INFINITE) with REVERSE makes it fade in and out without end.
		alertAnim = new AlphaAnimation(0.2f, 1f);
		alertAnim.setDuration(700);
		alertAnim.setRepeatCount(-1);
		alertAnim.setRepeatMode(Animation.REVERSE);
	}

	/**
	 * Dialog that closes the outer alert on a released touch, but only after the opening slide has
	 * finished.
	 */
	class TouchClose extends AlertDialog {

		public TouchClose(Context context) {
			super(context);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				// isEnd is still false during the first 500 ms after an open, so early taps pass
				// through without closing.
				if (FightResultAlertNew.this.isEnd)
					FightResultAlertNew.this.dismiss();
			}
			// The event goes on to the base dialog whether or not the alert was dismissed.
			return super.onTouchEvent(event);
		}

	}

	/**
	 * Fills the dialog from a finished match; location picks the MVP's slot in team, and
	 * isMvpMyTeam decides where the MVP's attack and defense ranges come from.
	 */
	public void open(boolean isMvpMyTeam, Team team, int location, Statistics mvpStatis, CallBack cb,
			MatchResult result, String nameLeft, String nameRight) {
		this.call = cb;
		// Reset before anything else so a tap cannot close the dialog until the delayed task at
		// the end sets it again.
		isEnd = false;

		// 球队名称
		((TextView) window.findViewById(R.id.team_name_left)).setText(nameLeft);
		((TextView) window.findViewById(R.id.team_name_right)).setText(nameRight);

		// 奖励信息
		ViewGroup lyGetCard = null;
		LinearLayout lyReward = (LinearLayout) window.findViewById(R.id.reward_list);
		// Cleared on each open because the window and its containers are reused.
		lyReward.removeAllViews();
		getExp = 0;
		// Only gold (1001) and types 11, 12 and 1008 to 1011 get a row in the strip. Types 1 and 2
		// go to the card area, 1002 only sets the experience, and any other type's inflated row is
		// dropped.
		for (ItemData itemData : result.getRewardList()) {
			ViewGroup lyItem = (ViewGroup) controller.inflate(R.layout.match_reward_item);
			ImageView iv = (ImageView) lyItem.findViewById(R.id.item_img);
			TextView tv = (TextView) lyItem.findViewById(R.id.item_name);
			Equipment e;
			Player p;
			switch (itemData.getType1()) {
			case 1:
				p = CacheMgr.playerCache.getProperty(itemData.getType2());
				new ImageViewCallBack(p.getHead(), "player_icon_00001", iv);
				tv.setText(p.getName());
				// Each player or equipment reward overwrites lyGetCard, so when several appear
				// only the last one is shown in the card area.
				lyGetCard = lyItem;
				break;
			case 2:
				e = CacheMgr.equipmentCache.getEquipment(itemData.getType2());
				new ImageViewCallBack(e.getIcon(), "default_head", iv);
				tv.setText(e.getName());
				lyGetCard = lyItem;
				break;
			case 1001:
				iv.setImageDrawable(controller.getDrawableById(R.drawable.golds));
				// Non-negative gold gets an explicit sign: 50 shows as "+50", while -20 already
				// carries its minus and shows as "-20".
				if (itemData.getType3() >= 0) {
					tv.setText("+" + itemData.getType3());
				} else {
					tv.setText("" + itemData.getType3());
				}
				lyReward.addView(lyItem);
				break;
			case 1002:
				// getExp is a field, reset to zero before the loop, so it stays zero when the
				// reward list holds no 1002 item.
				getExp = itemData.getType3();
				break;
			case 11:
			case 12:
			case 1008:
			case 1009:
			case 1010:
			case 1011:
				iv.setImageResource(itemData.fromTypeIcon());
				tv.setText(itemData.fromTypeCnName() + "*" + itemData.getType3());
				lyReward.addView(lyItem);
				break;
			default:
				break;
			}
		}
		// Card and experience rewards add no child to the strip, so a list holding only those
		// still hides the reward section.
		if (lyReward.getChildCount() == 0) {
			ViewUtil.setGone(window, R.id.reward_ly);
		} else {
			ViewUtil.setVisible(window, R.id.reward_ly);
		}
		if (lyGetCard != null) {
			ViewUtil.setVisible(window, R.id.get_card_ly);
			LinearLayout lyGetCard2 = (LinearLayout) window.findViewById(R.id.get_card);
			// Emptied first because a card row from an earlier open may still sit in this
			// container.
			lyGetCard2.removeAllViews();
			lyGetCard2.addView(lyGetCard);
		} else {
			ViewUtil.setGone(window, R.id.get_card_ly);
		}

		tvTouchAlert.startAnimation(alertAnim);

		// MVP
		if (location < team.getBackItem().size()) {
		    // Slots 0 to size-1 pick a back item, and any larger location falls to the outside
		    // helper. For example, with five back items, location 5 shows getOutHelpPlayer.
		    DataUtil.setPlayerCardInfo(lyMvpItem.findViewById(R.id.playerCardContent),team.getBackItem().get(location));
		} else {
		    DataUtil.setPlayerCardInfo(lyMvpItem.findViewById(R.id.playerCardContent),team.getOutHelpPlayer());
		}

		// For the opposing MVP the ranges come from the result's per-slot dynamic info when the
		// list exists, otherwise from the player's base range. For the user's own MVP they come
		// from the player's stored range.
		if (!isMvpMyTeam) {
			List<ChallengeDynamicInfo> cdInfoList = result.getCdInfoList();
			if (cdInfoList != null) {
				((TextView) lyMvpItem.findViewById(R.id.attack_scope)).setText(cdInfoList.get(location).getAttackMin()
						+ "-" + cdInfoList.get(location).getAttackMax());
				((TextView) lyMvpItem.findViewById(R.id.defense_scope)).setText(cdInfoList.get(location).getDefenseMin()
						+ "-" + cdInfoList.get(location).getDefenseMax());
			} else {
				// 对方信息
				Player p = (Player) team.getBackItem().get(location).getItemInfo();
				// Fallback when the result carries no dynamic info: the range is recomputed from
				// the player's base values.
				AttackDefenseScope scope = p.calcPlayerBaseADScope();
				((TextView) lyMvpItem.findViewById(R.id.attack_scope))
						.setText(scope.getAttackMin() + "-" + scope.getAttackMax());
				((TextView) lyMvpItem.findViewById(R.id.defense_scope))
						.setText(scope.getDefenseMin() + "-" + scope.getDefenseMax());
			}
		} else {
			AttackDefenseScope scope;
			// Same slot rule as the card above, so the range shown belongs to the player whose
			// card was drawn.
			if (location < team.getBackItem().size())
				scope = ((Player) team.getBackItem().get(location).getItemInfo()).getAdScope();
			else
				scope = ((Player) team.getOutHelpPlayer().getItemInfo()).getAdScope();
			((TextView) lyMvpItem.findViewById(R.id.attack_scope)).setText(scope.getAttackMin() + "-"
					+ scope.getAttackMax());
			((TextView) lyMvpItem.findViewById(R.id.defense_scope)).setText(scope.getDefenseMin() + "-"
					+ scope.getDefenseMax());
		}

		((TextView) lyMvpItem.findViewById(R.id.score)).setText(""
				+ (mvpStatis.getThreePointCount() * 3 + mvpStatis.getTowPointCount() * 2));
		((TextView) lyMvpItem.findViewById(R.id.rebound)).setText("" + mvpStatis.getReboundCount());
		((TextView) lyMvpItem.findViewById(R.id.block)).setText("" + mvpStatis.getBlockShotCount());
		((TextView) lyMvpItem.findViewById(R.id.steal)).setText("" + mvpStatis.getInterceptionCount());

		// Both containers are emptied before re-adding because lyMvpItem and ivloseEffect may
		// still have a parent from a previous open; adding a view that already has a parent throws
		// IllegalStateException.
		lyMvpLeft.removeAllViews();
		lyMvpRight.removeAllViews();
		
		// Strictly greater, so a tie is a loss: 80 to 80 puts the MVP on the right with the loss
		// art.
		isWin = result.getData()[0].getScore() > result.getData()[1].getScore();
		if (isWin) {// 我队赢，MVP在左边
			lyMvpLeft.addView(lyMvpItem);
			lyMvpRight.addView(ivloseEffect);
			
			((ImageView) window.findViewById(R.id.win_lose_title))
				.setBackgroundDrawable(controller.getDrawableById(R.drawable.match_title_win));
            ((ImageView) window.findViewById(R.id.cup_img_left)).
				setBackgroundDrawable(controller.getDrawableById(R.drawable.cup_win_left));
            ((ImageView) window.findViewById(R.id.cup_img_right)).
				setBackgroundDrawable(controller.getDrawableById(R.drawable.cup_lose_right));
            
            ViewUtil.setVisible(window, R.id.mvp_img_left);
            ViewUtil.setGone(window, R.id.mvp_img_right);
		} else {// 我队输，MVP在右边
			lyMvpLeft.addView(ivloseEffect);
			lyMvpRight.addView(lyMvpItem);
			
			((ImageView) window.findViewById(R.id.win_lose_title)).setBackgroundDrawable(controller
					.getDrawableById(R.drawable.match_title_lose));
			// Only the loss branch grays the center area.
			ImageUtil.setBgGray(window.findViewById(R.id.center_ly));
			((ImageView) window.findViewById(R.id.cup_img_left)).setBackgroundDrawable(controller
					.getDrawableById(R.drawable.cup_lose_left));
			((ImageView) window.findViewById(R.id.cup_img_right)).
				setBackgroundDrawable(controller.getDrawableById(R.drawable.cup_win_right));
			
			ViewUtil.setVisible(window, R.id.mvp_img_right);
            ViewUtil.setGone(window, R.id.mvp_img_left);
		}
        // 比分
        int leftScore = result.getData()[0].getScore();
        int rightScore = result.getData()[1].getScore();
        ((TextView) window.findViewById(R.id.left_score)).setText("" + leftScore);
        ((TextView) window.findViewById(R.id.right_score)).setText("" + rightScore);
        
		((TextView) window.findViewById(R.id.get_exp)).setText("获得经验：" + getExp);
		show(window);
        // Slides the center prelude down from one of its own heights above its resting place, over
        // 500 ms.
        Animation tranAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        tranAnim.setDuration(500);
        lyCenterPrelude.startAnimation(tranAnim);
        // new Handler() binds to the calling thread's Looper, so open must run on a thread that
        // has one. The 500 ms delay matches the slide, so taps close the dialog only after the
        // slide ends.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                isEnd = true;
            }
        }, 500);
	}

	/**
	 * Variant driven by two MVP records, index 0 for the left team and index 1 for the right, with
	 * momentScore added to the left team's total when deciding the result.
	 */
	public void open1(List<FightMVPInfo> mvpInfos, CallBack cb, byte momentScore, List<ItemData> reward) {
		this.call = cb;
		isEnd = false;

		// With fewer than two records there is nothing to compare, so the callback runs straight
		// away and nothing is shown.
		if (mvpInfos.size() < 2) {
			if (call != null) {
				call.onCall();
			}
			return;
		}
		// The bonus counts only for the left side: 78 + 3 > 80 is a win, and 77 + 3 = 80 is a tie
		// and so a loss.
		isWin = mvpInfos.get(0).getTeamScore() + momentScore > mvpInfos.get(1).getTeamScore();

		// 球队名称
		((TextView) window.findViewById(R.id.team_name_left)).setText(mvpInfos.get(0).getTeamName());
		((TextView) window.findViewById(R.id.team_name_right)).setText(mvpInfos.get(1).getTeamName());

		// 奖励信息
		ViewGroup lyGetCard = null;
		LinearLayout lyReward = (LinearLayout) window.findViewById(R.id.reward_list);
		lyReward.removeAllViews();
		getExp = 0;
		// Unlike open, a null reward list is accepted here and leaves the strip empty.
		if (reward != null) {
			for (ItemData itemData : reward) {
				ViewGroup lyItem = (ViewGroup) controller.inflate(R.layout.match_reward_item);
				ImageView iv = (ImageView) lyItem.findViewById(R.id.item_img);
				TextView tv = (TextView) lyItem.findViewById(R.id.item_name);
				Equipment e;
				Player p;
				switch (itemData.getType1()) {
				case 1:
					p = CacheMgr.playerCache.getProperty(itemData.getType2());
					new ImageViewCallBack(p.getHead(), "player_icon_00001", iv);
					tv.setText(p.getName());
					lyGetCard = lyItem;
					break;
				case 2:
					e = CacheMgr.equipmentCache.getEquipment(itemData.getType2());
					new ImageViewCallBack(e.getIcon(), "default_head", iv);
					tv.setText(e.getName());
					lyGetCard = lyItem;
					break;
				case 1001:
					iv.setImageDrawable(controller.getDrawableById(R.drawable.golds));
					if (itemData.getType3() >= 0) {
						tv.setText("+" + itemData.getType3());
					} else {
						tv.setText("" + itemData.getType3());
					}
					lyReward.addView(lyItem);
					break;
				case 1002:
					// As in open, a later 1002 entry replaces an earlier one rather than adding to
					// it.
					getExp = itemData.getType3();
					break;
				case 11:
				case 12:
				case 1008:
				case 1009:
				case 1010:
				case 1011:
					iv.setImageResource(itemData.fromTypeIcon());
					tv.setText(itemData.fromTypeCnName() + "*" + itemData.getType3());
					lyReward.addView(lyItem);
					break;
				default:
					break;
				}
			}
		}
		if (lyReward.getChildCount() == 0) {
			ViewUtil.setGone(window, R.id.reward_ly);
		} else {
			ViewUtil.setVisible(window, R.id.reward_ly);
		}
		if (lyGetCard != null) {
			ViewUtil.setVisible(window, R.id.get_card_ly);
			LinearLayout lyGetCard2 = (LinearLayout) window.findViewById(R.id.get_card);
			lyGetCard2.removeAllViews();
			lyGetCard2.addView(lyGetCard);
		} else {
			ViewUtil.setGone(window, R.id.get_card_ly);
		}

		tvTouchAlert.startAnimation(alertAnim);

		// MVP
		Statistics mvpStatis;
		Player p;
		// The MVP shown is always the winning side's: index 0 on a win, and index 1 otherwise,
		// ties included.
		if (isWin) {
		    DataUtil.setPlayerCardInfo(lyMvpItem.findViewById(R.id.playerCardContent),mvpInfos.get(0).getPlayer());
			p = (Player) mvpInfos.get(0).getPlayer().getItemInfo();
			mvpStatis = mvpInfos.get(0).getMvpStatis();
		} else {
	        DataUtil.setPlayerCardInfo(lyMvpItem.findViewById(R.id.playerCardContent),mvpInfos.get(1).getPlayer());
			p = (Player) mvpInfos.get(1).getPlayer().getItemInfo();
			// The points shown below are threes times 3 plus twos times 2; for example, 4 threes
			// and 6 twos give 12 + 12 = 24.
			mvpStatis = mvpInfos.get(1).getMvpStatis();
		}
		// Here the range always comes from the player's stored scope; there is no dynamic-info or
		// base-range path as in open.
		AttackDefenseScope scope = p.getAdScope();
		((TextView) lyMvpItem.findViewById(R.id.attack_scope)).setText(scope.getAttackMin() + "-" + scope.getAttackMax());
		((TextView) lyMvpItem.findViewById(R.id.defense_scope)).setText(scope.getDefenseMin() + "-"
				+ scope.getDefenseMax());
		((TextView) lyMvpItem.findViewById(R.id.score)).setText(""
				+ (mvpStatis.getThreePointCount() * 3 + mvpStatis.getTowPointCount() * 2));
		((TextView) lyMvpItem.findViewById(R.id.rebound)).setText("" + mvpStatis.getReboundCount());
		((TextView) lyMvpItem.findViewById(R.id.block)).setText("" + mvpStatis.getBlockShotCount());
		((TextView) lyMvpItem.findViewById(R.id.steal)).setText("" + mvpStatis.getInterceptionCount());

		// Same reparenting reason as in open: both shared views must leave their old container
		// first.
		lyMvpLeft.removeAllViews();
		lyMvpRight.removeAllViews();
		if (isWin) {// 我队赢，MVP在左边
			lyMvpLeft.addView(lyMvpItem);
			lyMvpRight.addView(ivloseEffect);
			((ImageView) window.findViewById(R.id.win_lose_title)).setBackgroundDrawable(controller
					.getDrawableById(R.drawable.match_title_win));
			((ImageView) window.findViewById(R.id.cup_img_left)).setBackgroundDrawable(controller
					.getDrawableById(R.drawable.cup_win_left));
			((ImageView) window.findViewById(R.id.cup_img_right)).setBackgroundDrawable(controller
					.getDrawableById(R.drawable.cup_lose_right));
			
            ViewUtil.setVisible(window, R.id.mvp_img_left);
            ViewUtil.setGone(window, R.id.mvp_img_right);
		} else {// 我队输，MVP在右边
			lyMvpLeft.addView(ivloseEffect);
			lyMvpRight.addView(lyMvpItem);
			((ImageView) window.findViewById(R.id.win_lose_title)).setBackgroundDrawable(controller
					.getDrawableById(R.drawable.match_title_lose));
			ImageUtil.setBgGray(window.findViewById(R.id.center_ly));
			((ImageView) window.findViewById(R.id.cup_img_left)).setBackgroundDrawable(controller
					.getDrawableById(R.drawable.cup_lose_left));
			((ImageView) window.findViewById(R.id.cup_img_right)).setBackgroundDrawable(controller
					.getDrawableById(R.drawable.cup_win_right));
			
            ViewUtil.setVisible(window, R.id.mvp_img_right);
            ViewUtil.setGone(window, R.id.mvp_img_left);
		}

		// 比分
		int leftScore = mvpInfos.get(0).getTeamScore();
		// momentScore appears as a suffix on the left score only when positive, so 78 with 3 shows
		// "78+3"; a zero or negative bonus shows just "78".
		int rightScore = mvpInfos.get(1).getTeamScore();
		((TextView) window.findViewById(R.id.left_score)).setText(leftScore
				+ (momentScore > 0 ? ("+" + momentScore) : ""));
		((TextView) window.findViewById(R.id.right_score)).setText("" + rightScore);

		((TextView) window.findViewById(R.id.get_exp)).setText("获得经验：" + getExp);
		show(window);
        Animation tranAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        tranAnim.setDuration(500);
        lyCenterPrelude.startAnimation(tranAnim);
        // Same gate as in open: taps close the dialog only once the 500 ms slide has finished.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                isEnd = true;
            }
        }, 500);
	}

	/**
	 * These overrides are read by the base Alert to configure this dialog.
	 */
	@Override
	protected boolean isAnim() {
		return false;
	}

	@Override
	protected int closeBt() {
		return 0;
	}

	@Override
	protected boolean fillScreen() {
		return true;
	}

	/**
	 * Runs in a fixed order: the open callback, then the upgrade tip, then the one-shot done task,
	 * then the secretary screen.
	 */
	@Override
	protected void doOnDismiss() {
		// 任务顺序
		if (call != null)
			call.onCall();
		// Skipped only when the user's level is exactly 5.
		if (Account.user.getLevel() != 5)
			controller.openUpgradeTip();
		if (doneCall != null)
			doneCall.onCall();
		// Cleared after running so the task fires once; setDoneTask must be called again before a
		// later dismissal needs it.
		doneCall = null;

		// Opened only after a loss, ties included, for users below level 60.
		if (!isWin && Account.user.getLevel() < 60) {
			controller.openSecretary(10000);
		}
	}

	/**
	 * Registers a task that doOnDismiss runs once, after the open callback and the upgrade tip.
	 */
	public void setDoneTask(CallBack call) {
		this.doneCall = call;
	}

	/**
	 * Also reached from TouchClose on a released tap once isEnd is set.
	 */
	@Override
	public void dismiss() {
		window.removeCallbacks(expRunnable);
		super.dismiss();
	}
}
