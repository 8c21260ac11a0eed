/*
 * Draws one chapter of stages on a drag-and-zoom layout, with connecting path images placed
 * between the stage icons. Locked stages are greyed, and taps on open stages go to the stage
 * window. show sets the chapter and draws it right after doOpen, and isFlag stops the next showUI
 * from drawing it a second time. Later showUI calls redraw, first switching to the account's
 * current chapter when the current stage is not in the chapter on screen. Every size and position
 * is fitted to the screen through the ratio of the background image size to the screen size.
 */
package com.master.ballui.ui.window;

import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.master.ball.config.Config;
import com.master.ball.exception.GameException;
import com.master.ball.ui.control.DragZoomLayout;
import com.master.ball.ui.window.PopupWindow;
import com.master.ball.utils.ImageUtil;
import com.master.ball.utils.StringUtil;
import com.master.ball.utils.ViewUtil;
import com.master.ballui.R;
import com.master.ballui.model.Account;
import com.master.ballui.model.PVEChapterMap;
import com.master.ballui.model.Stage;
import com.master.ballui.thread.ImageViewCallBack;
import com.master.ballui.utils.DataUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 晋升篇窗口界面
 * */
public class PromotionWindow extends PopupWindow implements View.OnClickListener {
	/**
	 * Reset to false by show, because show draws the chapter itself right after doOpen. showUI
	 * skips its redraw while this is false and then sets it to true, so only later showUI calls
	 * redraw.
	 */
	private boolean isFlag = false;
	private ViewGroup content;
	private static int LAYOUT = R.layout.layout_promotion;
	/**
	 * Each entry names a path drawable and its design position as "left|top", which
	 * removeCsvIntAry turns into pos[0] and pos[1]. Entry i belongs to the i-th stage of the
	 * chapter in draw. A chapter with more than five stages gets no path image for the extra
	 * stages.
	 */
	private static String[][] path = { { "path1", "122|396" },
			{ "path2", "408|396" }, { "path3", "554|329" },
			{ "path4", "301|308" }, { "path5", "262|240" } };
	private PVEChapterMap curChapter;
	private ImageView guide;

	public PromotionWindow() {
		content = (ViewGroup) controller.inflate(LAYOUT);
		new ImageViewCallBack("text_profession_life", "text_profession_life",
				(ImageView) content.findViewById(R.id.topTitle));
	}

	@Override
	protected void init() {
		ViewUtil.bindButton(content, R.id.btnMainWnd, this);
		ViewUtil.bindButton(content, R.id.btnBack, this);
		imageHolder.setBg(content, R.drawable.promotionbj);
		controller.addContent(content);
	}

	public void show(PVEChapterMap chapter) {
		curChapter = chapter;
		isFlag = false;
		doOpen();
		try {
			draw(curChapter);
		} catch (GameException e) {
			e.printStackTrace();
			controller.alert(e.getMessage());
			controller.goBack();
		}
	}

	@Override
	public void showUI() {
		super.showUI();
		if (isFlag) {
			try {
				// Uses the current stage from Account.pveInfo. When that stage is not one of the
				// shown chapter's stages, the map switches to Account.pveInfo's current chapter
				// before redrawing.
				if (!curChapter.getListStage().contains(
						Account.pveInfo.getCurStage())) {
					curChapter = Account.pveInfo.getCurChapter();
				}
				draw(curChapter);
			} catch (GameException e) {
				e.printStackTrace();
			}
		}
		isFlag = true;

		updateAccountInfo();
	}

	public void updateAccountInfo() {
		DataUtil.showAttackAndDefense(content);
	}

	@SuppressWarnings("deprecation")
	private void draw(PVEChapterMap chapter) throws GameException {
		((LinearLayout) content.findViewById(R.id.promotionbg)).removeAllViews();
		DragZoomLayout mapLayout = new DragZoomLayout(controller.getUIContext());
		ViewUtil.setText(content, R.id.topTitle, chapter.getName());
		Drawable bg = Config.getController().getDrawableById(
				R.drawable.promotionbj);
		mapLayout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		// Worked example: a background 1280 px wide on a 640 px screen gives MAP_ZOOM_WIDTH 2.0.
		// Every drawable width is then halved, and a design x of 122 becomes a left margin of 122
		// * SCALE_FROM_HIGH / 2.0.
		float MAP_ZOOM_WIDTH = (float) (bg.getIntrinsicWidth() * 1.0 / Config.screenWidth);// 地图原有像素分辨率/当前屏幕像素分辨率
		float MAP_ZOOM_HEIGHT = (float) (bg.getIntrinsicHeight() * 1.0 / Config.screenHeight);// 地图原有像素分辨率/当前屏幕像素分辨率

		List<Integer> complete = chapter.getComplete();
		// The current stage's id is added to the completed ids, so the stage the player is on
		// counts as open and becomes clickable.
		complete.add((Integer) Account.pveInfo.getCurStage().getId());

		Map<Integer, ImageView> pathImages = new HashMap<Integer, ImageView>();
		// All five path images are created and placed first, keyed by their index, so the stage
		// loop below can look up the path for its own position.
		for (int i = 0; i < path.length; i++) {
			ImageView pathImg = new ImageView(controller.getUIContext());
			Drawable drawablePath = controller.getDrawable(path[i][0]);
			pathImg.setBackgroundDrawable(drawablePath);

			int[] pos = StringUtil.removeCsvIntAry(new StringBuilder(
					path[i][1]));
			RelativeLayout.LayoutParams pathParams = new RelativeLayout.LayoutParams(
					(int) (drawablePath.getIntrinsicWidth() / MAP_ZOOM_WIDTH),
					(int) (drawablePath.getIntrinsicHeight() / MAP_ZOOM_HEIGHT));
			pathParams.leftMargin = (int) (pos[0] * Config.SCALE_FROM_HIGH / MAP_ZOOM_WIDTH);
			pathParams.topMargin = (int) (pos[1] * Config.SCALE_FROM_HIGH / MAP_ZOOM_HEIGHT);
			mapLayout.addView(pathImg, pathParams);

			pathImages.put(i, pathImg);
		}

		// count pairs the n-th stage with path entry n. Once the five entries are used up, pathImg
		// stays null and only the stage icon gets styled.
		int count = 0;
		for (Stage stage : chapter.getListStage()) {
			ImageView pathImg = null;
			if (count < path.length) {
				pathImg = pathImages.get(count);
				count++;
			}
			ImageView stageView = new ImageView(controller.getUIContext());
			Drawable stageDrawable = controller.getDrawable(stage.getImg());
			stageView.setBackgroundDrawable(stageDrawable);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					(int) (stageDrawable.getIntrinsicWidth() / MAP_ZOOM_WIDTH),
					(int) (stageDrawable.getIntrinsicHeight() / MAP_ZOOM_HEIGHT));

			params.leftMargin = (int) (stage.getPos()[0] * Config.SCALE_FROM_HIGH / MAP_ZOOM_WIDTH);
			params.topMargin = (int) (stage.getPos()[1] * Config.SCALE_FROM_HIGH / MAP_ZOOM_HEIGHT);

			// An open stage keeps its Stage in the view tag, so one listener class can open the
			// matching stage window. For the current stage, its path is greyed and its view is
			// stored in guide.
			if (complete.contains(stage.getId())) {
				stageView.setTag(stage);
				stageView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						controller.openStageWindow((Stage) v.getTag());
					}
				});
				if (pathImg != null
						&& stage.getId() == Account.pveInfo.getCurStageId()) {
					ImageUtil.setBgGray(pathImg);
				}

				if (stage.getId() == Account.pveInfo.getCurStageId()) {
					guide = stageView;
				}
			} else {
				// A locked stage is greyed, shows a not-yet-open alert on tap, and also greys its
				// paired path when there is one.
				ImageUtil.setBgGray(stageView);
				stageView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						controller.alert("还未开启哦，请继续努力");
					}
				});
				if (pathImg != null) {
					ImageUtil.setBgGray(pathImg);
				}
			}

			mapLayout.addView(stageView, params);
		}
		((LinearLayout) content.findViewById(R.id.promotionbg)).addView(mapLayout);
	}

	@Override
	protected void destory() {
		controller.removeContent(content);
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
			// 点击主界面
			controller.backMainWindow();
		}
	}

	/**
	 * Returns the current stage's view from the latest draw. It is null before the first draw.
	 * guide is only ever overwritten, never cleared, so a draw with no matching stage leaves the
	 * view from an earlier map.
	 */
	public ImageView getGuide() {
		return guide;
	}
}
