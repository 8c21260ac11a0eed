/*
 * Draws the main screen's bottom formation bar, a scrolling row of 13 slots showing team players,
 * open empty slots and level-locked slots, plus the team count and attack/defense totals.
 * updateTeamNum sets the static count of bench slots the level unlocks, and canvasUI reads it, so
 * updateTeamNum should run before updateAttOrDefValue rebuilds the row. Each usable slot carries
 * its position as a Short tag that ItemPlayerClick uses to open FormPosInfoWindow, and canvasUI
 * also records the slots getGuide hands to the beginner guide.
 */
package com.master.ballui.ui.window.mainwindow;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.master.ball.config.Config;
import com.master.ball.config.Setting;
import com.master.ball.controller.GameController;
import com.master.ball.utils.ImageUtil;
import com.master.ball.utils.StringUtil;
import com.master.ball.utils.ViewUtil;
import com.master.ballui.R;
import com.master.ballui.cache.CacheMgr;
import com.master.ballui.model.Account;
import com.master.ballui.model.AttackDefenseScope;
import com.master.ballui.model.BackpackItem;
import com.master.ballui.model.Player;
import com.master.ballui.thread.ImageViewCallBack;
import com.master.ballui.ui.window.FormPosInfoWindow;
import com.master.ballui.utils.DataUtil;

import java.util.List;

/**
 * 主页面下方阵型栏
 * 
 */
public class NewFormBar implements View.OnClickListener {
	/**
	 * Bench slots opened by the user's level, written by updateTeamNum and read by canvasUI; being
	 * static, it is shared by every instance.
	 */
	public static int count;

	private GameController controller;
	
	private View formBar;
	/**
	 * Running slot position in canvasUI, kept a short so the boxed tag is a Short, which
	 * ItemPlayerClick casts back.
	 */
	private short index;
	private LinearLayout formLayout;
	private HorizontalScrollView hScroll;

	/**
	 * Index i here means i bench slots; OPEN_LV_ARY, filled from dictionary entry 1002, is read
	 * with the same index as the level threshold for that slot count.
	 */
	public static final int[] OPEN_BENCH_COUNT = new int[9];
	public static final int[] OPEN_LV_ARY;
	static {
		OPEN_BENCH_COUNT[1] = 1;
		OPEN_BENCH_COUNT[2] = 2;
		OPEN_BENCH_COUNT[3] = 3;
		OPEN_BENCH_COUNT[4] = 4;
		OPEN_BENCH_COUNT[5] = 5;
		OPEN_BENCH_COUNT[6] = 6;
		OPEN_BENCH_COUNT[7] = 7;
		OPEN_BENCH_COUNT[8] = 8;
		OPEN_LV_ARY = CacheMgr.dictCache.getDictInt(1002,OPEN_BENCH_COUNT);
	}

	/**
	 * Slot for the guide: the last star-4 player slot, or the last open empty slot if any exists,
	 * since empty slots are drawn later.
	 */
	private View guide;
	/**
	 * Last slot holding a star-1 player.
	 */
	private View guide1;

	private View.OnClickListener itemPlayerClick;

	public NewFormBar(View parent) {
		this.formBar = parent;
		controller = Config.getController();
		initView();
	}

	@SuppressLint("NewApi")
	private void initView() {
		hScroll = (HorizontalScrollView) formBar.findViewById(R.id.hScroll);
		ViewUtil.setOverScrollMode(hScroll);
		formLayout = (LinearLayout) formBar.findViewById(R.id.formLayout);
		ImageButton leftPageBtn = (ImageButton) formBar.findViewById(R.id.leftPage);
		leftPageBtn.setOnClickListener(this);
		ImageButton rightPageBtn = (ImageButton) formBar.findViewById(R.id.rightPage);
		rightPageBtn.setOnClickListener(this);
		
		leftPageBtn.setBackgroundResource(R.drawable.new_main_scene_left_arrow);
		rightPageBtn.setBackgroundDrawable(ImageUtil.getMirrorDrawable(controller.getUIContext(), R.drawable.new_main_scene_left_arrow));
		itemPlayerClick = new ItemPlayerClick();
	}


	/**
	 * 负责更新自己阵型 攻防数值改变后拉用，这里只负责组件
	 */
	public void updateAttOrDefValue() {
		// 13 here matches the number of slots canvasUI draws.
		ViewUtil.setText(formBar, R.id.teamNum, new StringBuilder(
				String.valueOf(StringUtil.getResString(R.string.team_))).append(Account.team.getBackItem().size())
				.append("/").append(13).toString());

		AttackDefenseScope teamScope = Account.team
				.getAttackDefenseScope();
		DataUtil.setAttAndDefTextView(formBar, R.id.attr, R.id.defe, teamScope);
		show();
	}

	public void updateTeamNum() {
		// 根据主角等级计算开放的替补位置数量
		count = 0;
		int lv = Account.user.getLevel();
	
		// Scans thresholds from the top index down, stopping at the first one reached or the first
		// whose lower neighbour brackets the level. E.g. with 10 at index 1, 20 at index 2 and
		// level 15, index 2 fails the first test but 15 >= 10 gives count 1.
		for (int i = OPEN_LV_ARY.length - 1; i > 0; i--) {
			if (lv >= OPEN_LV_ARY[i]) {
				count = OPEN_BENCH_COUNT[i];
				break;
			} else if (lv < OPEN_LV_ARY[i] && lv >= OPEN_LV_ARY[i - 1]) {
				count = OPEN_BENCH_COUNT[i -1];
				break;
			}
		}
		// 本地记录的替补数量少于等级开放的数量时 提示新增的位置并更新记录
		int num = Setting.getAccountPlayersNum(Account.user.getId());
		if(num == 0){// 未记录时以当前阵容人数减去5名主力作为替补数量
			num =  Account.team.getBackItem().size()-5;
		}
 
		// Only a rise is announced: stored 2 and count 4 shows the message with 2, skipped at
		// level 5 or below, then 4 is stored so it is not shown again.
		if (num < count) {
			if (Account.user.getLevel() > 5) {
				controller.alert(StringUtil.getResString(
						R.string.add_ti_bu_position).replace("XXX",
						new StringBuilder().append(count - num).toString()));
			}
			Setting.setAccountPlayersNum(Account.user.getId(), count);
		}
	}

	/**
	 * 显示
	 */
	private void show() {
		canvasUI(Account.team.getBackItem());
		formBar.invalidate();
	}

	/**
	 * 阵型控制
	 */
	private void canvasUI(List<BackpackItem> list) {
		formLayout.removeAllViews();
		index = 0;
		int teamSize = list.size();
		for (int i = 0; i < 13; i++) {

			View v = controller.inflate(R.layout.main_scene_format_bar_item);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// Cycles gravity bottom, center, top, center, bottom every five slots so the heads
			// form a wave.
			switch (i % 5) {
			case 0:
				params.gravity = Gravity.BOTTOM;
				break;
			case 1:
				params.gravity = Gravity.CENTER_VERTICAL;
				break;
			case 2:
				params.gravity = Gravity.TOP;
				break;
			case 3:
				params.gravity = Gravity.CENTER_VERTICAL;
				break;
			case 4:
				params.gravity = Gravity.BOTTOM;
				break;

			}
			v.setLayoutParams(params);
			formLayout.addView(v);
			ImageButton ivBg = (ImageButton) v.findViewById(R.id.barItemHeadBg);
			ImageView ivAdd = (ImageView) v.findViewById(R.id.ivAdd);
			ImageView iv = (ImageView) v.findViewById(R.id.barItemHead);
			TextView lock = (TextView) v.findViewById(R.id.barLocked);
			ImageView pos = (ImageView) v.findViewById(R.id.ivPos);

			// Each branch advances index once, so index stays equal to i.
			if (i < teamSize) {// 走显示
				BackpackItem item = list.get(i);
				ViewUtil.setHide(ivAdd);
				ViewUtil.setVisible(iv);
				ViewUtil.setHide(lock);
				Player p = CacheMgr.playerCache.getProperty(item.getId());
				new ImageViewCallBack(p.getHead(), "player_icon_00001", iv);
				ViewUtil.setImage(pos, p.getPosDrawResId());
				ivBg.setTag(index++);
				ivBg.setOnClickListener(itemPlayerClick);

				if (p.getStar() == 4)
					guide = ivBg;
				if (p.getStar() == 1)
					guide1 = ivBg;

			} else {

				ViewUtil.setHide(pos);
				// The five starters plus count bench slots are usable; with count 2, positions 5
				// and 6 are open and 7 onward locked.
				if (index < count + 5) {// 走空位
					ViewUtil.setVisible(ivAdd);
					// Pulses the add icon between 80% and 110% around its centre, 800 ms each way,
					// without end.
					Animation scale = new ScaleAnimation(0.8f, 1.1f, 0.8f, 1.1f,
							Animation.RELATIVE_TO_SELF, 0.5f,
							Animation.RELATIVE_TO_SELF, 0.5f);
					scale.setRepeatCount(Animation.INFINITE);
					scale.setRepeatMode(Animation.REVERSE);
					scale.setDuration(800);
					ivAdd.startAnimation(scale);
					ViewUtil.setHide(iv);
					ViewUtil.setHide(lock);
					ivBg.setTag(index++);
					ivBg.setOnClickListener(itemPlayerClick);
					guide = ivBg;
				} else {// 需等级开放
					ViewUtil.setHide(ivAdd);
					iv.setEnabled(false);
					ViewUtil.setHide(iv);
					ViewUtil.setVisible(lock);

					// Locked slots get no tag or listener and are disabled.
					ivBg.setEnabled(false);
					// Shows this slot's unlock level: position 7 reads OPEN_LV_ARY[3], the
					// threshold for a third bench slot; the index++ here keeps the position in
					// step.
					ViewUtil.setText(
							lock,
							controller.getResources()
									.getString(R.string.xxx_level_unlock)
									.replace(
											"XXX",
											new StringBuilder(String.valueOf(OPEN_LV_ARY[index++ + 1
													- 5])).toString()));
				}

			}
		}
	}

	/**
	 * 获取新手引导用的阵型栏位
	 */
	public View getGuide(int star) {
	
		// May return null if canvasUI recorded no such slot; any star other than 1 or 4 falls back
		// to guide.
		if (star == 4) {
			return guide;
		}

		if (star == 1) {
			return guide1;
		}

		return guide;
	}

	public void onClick(View v) {
		if (v.getId() == R.id.leftPage) {
			hScroll.pageScroll(View.FOCUS_LEFT);
		} else if (v.getId() == R.id.rightPage) {
			hScroll.pageScroll(View.FOCUS_RIGHT);
		}
	}

	/**
	 * 页面向右滚动 暂时只用作 新手引导
	 */
	public void guideRightPage() {
		// Requires canvasUI to have set guide; scrolls right by one slot width.
		hScroll.scrollBy(guide.getWidth(), 0);
		hScroll.invalidate();
		Log.e("biys", "guide left="+guide.getLeft());
	}

	/**
	 * 每个阵型点击事件封装
	 */
	class ItemPlayerClick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Only usable slots have this listener, and their tag is the boxed short set in
			// canvasUI.
			short index = (Short) v.getTag();
			new FormPosInfoWindow().open(index);
		}

	}

}
