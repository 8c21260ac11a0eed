/*
 * Shows one stage's counterparts as paged rows of cards in a ScrollLayout, with the stage boss in
 * its own fixed frame and the boss reward below. show(stage) must run before showUI, because
 * updateUI reads the stored stage. updateUI picks the current counterpart from Account.pveInfo,
 * may switch to the account's current stage, sorts the counterparts, and fills each page through
 * canvas. canvas marks completed cards, makes them open an NPCAlert on click, and moves one
 * looping dribble animation onto the card for the current field. getGuideView exposes that card to
 * the tutorial.
 */
package com.master.ballui.ui.window;

import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.master.ball.config.Config;
import com.master.ball.exception.GameException;
import com.master.ball.ui.control.ScrollLayout;
import com.master.ball.ui.window.PopupWindow;
import com.master.ball.utils.ListUtil;
import com.master.ball.utils.ViewUtil;
import com.master.ballui.R;
import com.master.ballui.cache.CacheMgr;
import com.master.ballui.model.Account;
import com.master.ballui.model.Counterpart;
import com.master.ballui.model.Stage;
import com.master.ballui.thread.ImageViewCallBack;
import com.master.ballui.ui.alert.NPCAlert;
import com.master.ballui.ui.guide.Step100001.Step_8;
import com.master.ballui.utils.DataUtil;
import com.master.ballui.utils.UmengUtil;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class StageWindow extends PopupWindow implements View.OnClickListener {
	private static int LAYOUT = R.layout.layout_stage;
	private static final int LAYOUT_ITEM_ID = R.layout.litte_card_layout;
	/**
	 * Inflated once per window object; init, getPopupView and canvas's boss lookup all use this
	 * same view.
	 */
	private View content = controller.inflate(LAYOUT);
	private Stage stage;
	/**
	 * The card that animView was last attached to; canvas detaches animView from it before it can
	 * attach the animation elsewhere.
	 */
	private View curStageView;
	private ScrollLayout scroll;
	private LinearLayout pageMap;
	private LinearLayout rewContent;
	private ImageView animView;
	private AnimationDrawable animationDrawable;
	private FrameLayout.LayoutParams params;

	private Counterpart curCtp;
	/**
	 * Set when the current counterpart is the stage boss, which lets updateUI switch stages; show
	 * resets it for each new stage.
	 */
	private boolean isFlag = false;

	/**
	 * False on the first showUI after construction or destory, so the tutorial step runs only when
	 * the window is shown again.
	 */
	private boolean isGuide = false;

	public StageWindow() {
		new ImageViewCallBack("text_profession_life", "text_profession_life",
				(ImageView) content.findViewById(R.id.topTitle));
		content.findViewById(R.id.btnMainWnd).setOnClickListener(this);
		content.findViewById(R.id.btnBack).setOnClickListener(this);
		scroll = (ScrollLayout) content.findViewById(R.id.scroll);
		pageMap = (LinearLayout) content.findViewById(R.id.page);
		scroll.setPageListener(new SwitchPageListener(pageMap));
		rewContent = (LinearLayout) content.findViewById(R.id.rewContent);

		// Built once and moved between cards instead of being recreated, so the looping animation
		// started here keeps running.
		animView = new ImageView(content.getContext());
		animView.setImageResource(R.drawable.anim_ball_dribble);
		animationDrawable = (AnimationDrawable) animView.getDrawable();
		animationDrawable.setOneShot(false);
		animationDrawable.start();
		params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);

		params.gravity = Gravity.LEFT | Gravity.BOTTOM;

	}

	@Override
	public void showUI() {
		super.showUI();
		updateUI();

		// Runs guide step 8 only while a guide step is set and the user is below level 5.
		if (isGuide) {
			if (Config.stepId != 0 && Account.user.getLevel() < 5)
				new Step_8().run();
		}
		isGuide = true;

		updateAccountInfo();
		UmengUtil.getInstance().onPaperStart("stagewindow");
	}

	public void updateAccountInfo() {
		DataUtil.showAttackAndDefense(content);
	}

	@Override
	protected void init() {
		controller.addContent(content);
		imageHolder.setBg(content, R.drawable.ball_main_bg1);
	}

	public void show(Stage stage) {
		isFlag = false;
		this.stage = stage;

		doOpen();
	}
	
	/**
	 * On a lookup failure the exception is only printed, so curCtp keeps its earlier value.
	 */
	private void updateUI() {
			try {
				if (Account.pveInfo.getCurFieldID() != -1) {
					curCtp = CacheMgr.getCounterpart(Account.pveInfo
							.getCurFieldID());
				} else {
					curCtp = stage.getBoss();
				}
			} catch (GameException e) {
				e.printStackTrace();
			}
			
			// An id of -1 from pveInfo falls back to the boss, which also makes isFlag true.
			if(curCtp.getId()==stage.getBoss().getId()){
				isFlag=true;
			}

			// When the current counterpart is the boss but is not in this stage's list, the window
			// shows the account's current stage instead and retitles itself.
			if (!stage.getLcp().contains(curCtp)) {
				if (isFlag) {
					try {
						stage = Account.pveInfo.getCurStage();
						ViewUtil.setText(content.findViewById(R.id.title), stage.getName());
					} catch (GameException e) {
						e.printStackTrace();
					}
				}
			}

			// Sorts in place by ascending id, so cards and page order follow ids.
			Collections.sort(stage.getLcp(), new Comparator<Counterpart>() {
				@Override
				public int compare(Counterpart object1, Counterpart object2) {
					return object1.getId() - object2.getId();
				}
			});
			// 先清空在赋值
			scroll.removeAllViews();
			// Pages are built from slices of the sorted list made by ListUtil.splitList with size
			// 4; the page holding curCtp becomes the current screen.
			List<List<Counterpart>> l = ListUtil.splitList(stage.getLcp(), 4);
			for (int i = 0; i < l.size(); i++) {
				if(l.get(i).contains(curCtp)){
					scroll.setmCurScreen(i);
				}
				canvas(scroll, l.get(i));
			}
			// 添加boss奖励
			DataUtil.setCounterpartReward(rewContent, stage.getBoss());
	}

	@Override
	protected View getPopupView() {
		return content;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btnBack) {
			controller.goBack();
		}
		if (v.getId() == R.id.btnMainWnd) {
			controller.backMainWindow();
		}
	}

	class SwitchPageListener implements ScrollLayout.PageListener {

		private LinearLayout switcherLayout;

		public SwitchPageListener(LinearLayout switcherLayout) {
			this.switcherLayout = switcherLayout;
		}

		@Override
		public void page(int page) {
			int childCount = switcherLayout.getChildCount();
			for (int n = 0; n < childCount; ++n) {
				if (n == page) {
					switcherLayout.getChildAt(n).setSelected(true);
				} else {
					switcherLayout.getChildAt(n).setSelected(false);
				}
			}
		}
	}

	/**
	 * The parameter shadows the field; the boss frame and description are looked up through
	 * this.content.
	 */
	private void canvas(ViewGroup content, List<Counterpart> lcp) {
		LinearLayout lin = new LinearLayout(controller.getUIContext());
		List complete = stage.getComplete();
		for (Counterpart cp : lcp) {
			FrameLayout v;
			if (stage.getBoss().getId() == cp.getId()) {
				v = (FrameLayout) this.content.findViewById(R.id.boosFrame);
				ViewUtil.setText(this.content, R.id.desc, stage.getDesc());
			} else {
				v = (FrameLayout) controller.inflate(LAYOUT_ITEM_ID);
			}
			new ImageViewCallBack(cp.getCpPic(), "default_body",
					(ImageView) v.findViewById(R.id.playerPic));
			ViewUtil.setText(v, R.id.name, cp.getName());
			ViewUtil.setText(v, R.id.tvLevel, cp.getTeamLevel());
			// Only completed counterparts get a click handler that opens an NPCAlert for the
			// card's tagged counterpart.
			if (complete.contains(cp.getId())) {
				if (animView.getParent() != null)
					((ViewGroup) curStageView).removeView(animView);
				// The current field's card hides its success mark and hosts the animation; other
				// completed cards show the mark.
				if (cp.getId() == Account.pveInfo.getCurFieldID()) {
					ViewUtil.setHide(v, R.id.success);
					curStageView = v;
					((ViewGroup) curStageView).addView(animView, params);
				} else {
					ViewUtil.setVisible(v, R.id.success);
				}
				v.setTag(cp);
				v.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						new NPCAlert().open((Counterpart) v.getTag());
					}
				});
			} else {
				// Clears any handler left on a reused view, such as the fixed boss frame.
				v.setOnClickListener(null);
				ViewUtil.setHide(v, R.id.success);
			}

			// the boss has its own frame and is not added to this page
			if (stage.getBoss().getId() == cp.getId()) {
				// The boss is skipped here, so a page that holds only the boss adds no row to
				// content.
				continue;
			}
			lin.addView(v, new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		}
		// A slice that holds no card other than the boss adds nothing to the scroll.
		if (lin.getChildCount() > 0)
			content.addView(lin);
	}

	@Override
	protected void destory() {
		// Resets so the next showUI skips the guide step.
		isGuide = false;
		controller.removeContent(content);
		UmengUtil.getInstance().onPaperEnd("stagewindow");
	}

	/**
	 * May be null until canvas has attached the animation to a card.
	 */
	public View getGuideView() {
		return curStageView;
	}

	public View getClostView() {
		return content.findViewById(R.id.clostAlert);
	}

	public View getContent() {
		return content;
	}
}
