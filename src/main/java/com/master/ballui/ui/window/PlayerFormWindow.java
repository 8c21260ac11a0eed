/*
 * Shows the formation screen as a horizontally scrolling row of 13 slots. The row is filled first
 * from the team's backpack items, then with open add slots, then with locked slots that show their
 * unlock level. showUI rebuilds the row each time and refreshes gold and attack/defense. Filled
 * and open slots carry a sequential short tag that opens FormPosInfoWindow for that position, and
 * the left/right buttons page the scroll view.
 */
package com.master.ballui.ui.window;

import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.master.ball.config.Config;
import com.master.ball.ui.window.PopupWindow;
import com.master.ball.utils.ViewUtil;
import com.master.ballui.R;
import com.master.ballui.model.Account;
import com.master.ballui.model.AttackDefenseScope;
import com.master.ballui.model.BackpackItem;
import com.master.ballui.model.Player;
import com.master.ballui.model.Team;
import com.master.ballui.thread.ImageViewCallBack;
import com.master.ballui.ui.window.mainwindow.NewFormBar;
import com.master.ballui.utils.DataUtil;

import java.util.List;

public class PlayerFormWindow extends PopupWindow implements OnClickListener {

	/**
	 * Inflated when the field is initialised; init adds it to the controller's content and destory
	 * removes it.
	 */
	private View window = controller.inflate(R.layout.form_window);
	private HorizontalScrollView hScroll;
	private LinearLayout playerLayout;

	@Override
	protected void init() {
		controller.addContent(window);
		imageHolder.setBg(window, R.drawable.ball_main_bg1);
	}

	public PlayerFormWindow() {
		DataUtil.setImageBmp(window, R.id.topTitle, R.drawable.text_format);
		hScroll = (HorizontalScrollView) window.findViewById(R.id.scrollLayout);
		playerLayout = (LinearLayout) window.findViewById(R.id.playerLayout);

		window.findViewById(R.id.btnMainWnd).setOnClickListener(this);
		window.findViewById(R.id.btnBack).setOnClickListener(this);
		window.findViewById(R.id.leftPage).setOnClickListener(this);
		window.findViewById(R.id.rightPage).setOnClickListener(this);
	}

	@Override
	protected void destory() {
		controller.removeContent(window);
	}

	@Override
	protected View getPopupView() {
		return window;
	}

	@Override
	public void showUI() {
		super.showUI();
		canvasUI(Account.team.getBackItem());
		updateAccountInfo();
	}

	public void updateAccountInfo() {
		DataUtil.showGoldAndTrea(window, 0);
		DataUtil.showAttackAndDefense(window);
	}

	/**
	 * Slot counter, reset on each rebuild. Because it is a short, the tags are boxed as Short,
	 * which the click handlers cast back.
	 */
	private short index;
	private void canvasUI(List<BackpackItem> list) {
		playerLayout.removeAllViews();
		index = 0;

		int teamSize = list.size();

		// The count of 13 is fixed, so backpack items past the thirteenth are not shown.
		for (int i = 0; i < 13; i++) {
			View v = controller.inflate(R.layout.form_window_item_player);
			if (i < teamSize) { // 上阵球员
				Player p = (Player) list.get(i).getItemInfo();

				ImageView ivTeamLogo = (ImageView) v.findViewById(R.id.team_logo);
				String logoName = Team.getTeamLogoName(p.getTeamFlag());
				// Without a logo name the logo view is hidden instead of given a background.
				if (logoName == null)
					ViewUtil.setHide(ivTeamLogo);
				else {
					ViewUtil.setVisible(ivTeamLogo);
					ivTeamLogo.setBackgroundResource(controller.findResId(logoName));
				}

				// 大级技能等级
				ImageView ivSuperStarLevel = (ImageView) v.findViewById(R.id.superstar_level);
				if (ivSuperStarLevel != null) {
					if (p.getSuperStarLevel() > 0) {
						ViewUtil.setVisible(ivSuperStarLevel);
						ivSuperStarLevel.setBackgroundDrawable(Config.getController()
								.getDrawableById(
										Config.getController().findResId("superstar_level_" + p.getSuperStarLevel())));
					} else {
						ViewUtil.setGone(ivSuperStarLevel);
					}
				}

				// 注意这是红色，绿色，蓝色。。底的背景。
				ViewUtil.setBackground(v, R.id.form_player_bg_color,DataUtil.getStarFormBg(p.getStar()));

				// The body image is loaded through ImageViewCallBack, with "player_img_00001"
				// passed as a second name.
				new ImageViewCallBack(p.getBody(), "player_img_00001", (ImageView) v.findViewById(R.id.playerBody));

				// 球员名字
				ViewUtil.setText(v, R.id.playerName, p.getName());

				// 星级
				DataUtil.setBigStarUI(p, (LinearLayout) v.findViewById(R.id.starLayout));

				// 满级UI
				ImageView ivType = (ImageView) v.findViewById(R.id.ivFullLv);
				if (ivType != null) {
					// The star-up name shows only for players with a nonzero star-up skill.
					if (p.getStarupSkill() != 0) {
						ViewUtil.setVisible(ivType);
						DataUtil.showStarupName(ivType, p.getStar());
					} else {
						ViewUtil.setHide(ivType);
					}
				}

				// 等级
				ViewUtil.setText(v, R.id.formLevel, "Lv" + p.getLevel());

				// 位置
				ViewUtil.setText(v, R.id.formPos, p.getPositionStrCn());

				// 攻防
				AttackDefenseScope ads = p.getAdScope();
				DataUtil.setAttAndDefTextView(v, R.id.tvAttack, R.id.tvDefense, ads);

				// 技能
				DataUtil.setSkillNameViews(list.get(i), (ViewGroup) v.findViewById(R.id.skillLayout));

				// The slot's position is its tag, and then the counter advances.
				v.findViewById(R.id.btnClick).setTag(index++);
				v.findViewById(R.id.btnClick).setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						short tag = (Short) v.getTag();
						new FormPosInfoWindow().open(tag);
					}
				});

			} else { 
				// 空位

				v = controller.inflate(R.layout.form_window_item_add);
				
				// Slots stay open while the counter is below NewFormBar.count + 5; e.g. with count
				// 2 and five players, slots 5 and 6 show add buttons.
				if(index < NewFormBar.count + 5){
					ViewUtil.setVisible(v, R.id.ivAdd);
					ViewUtil.setGone(v, R.id.tvLock);
					
					v.findViewById(R.id.btnClick).setTag(index++);
					v.findViewById(R.id.btnClick).setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							short tag = (Short) v.getTag();
							new FormPosInfoWindow().open(tag);
						}
					});
					
			    	// Pulses the add icon from 0.8 to 1.0 scale around its centre, reversing every
			    	// 600 ms, forever.
			    	ScaleAnimation anim = new ScaleAnimation(0.8f, 1.0f, 0.8f, 1.0f, android.view.animation.Animation.RELATIVE_TO_SELF, 0.5f,  
			            android.view.animation.Animation.RELATIVE_TO_SELF, 0.5f);
			        anim.setDuration(600);
			        anim.setRepeatCount(Animation.INFINITE);
			        anim.setRepeatMode(Animation.REVERSE);
			    	v.findViewById(R.id.ivAdd).startAnimation(anim);
					
				}else {
					ViewUtil.setGone(v, R.id.ivAdd);
					ViewUtil.setVisible(v, R.id.tvLock);
					// With the post-increment, the array index is the old counter minus 4; e.g.
					// slot 7 shows the level at OPEN_LV_ARY[3] in place of XXX.
					ViewUtil.setText(v, R.id.tvLock, controller.getResources().getString(R.string.xxx_level_unlock).replace("XXX", "" + NewFormBar.OPEN_LV_ARY[index++ + 1 - 5]));
				}
			}

			playerLayout.addView(v);
		}

	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btnMainWnd) {
			controller.backMainWindow();
		} else if (v.getId() == R.id.btnBack) {
			controller.goBack();
		} else if (v.getId() == R.id.leftPage) { 
			// Scrolls the row by one visible page in the given direction.
			hScroll.pageScroll(View.FOCUS_LEFT); 
		} else if (v.getId() == R.id.rightPage) {
			hScroll.pageScroll(View.FOCUS_RIGHT);
		}
	}
}
