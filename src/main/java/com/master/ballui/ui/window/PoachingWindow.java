/*
 * Shows a grid of opponents to raid, filled by a server search and re-animated after each refresh.
 * The constructor inflates the layout once and hands one list to the adapter. SearchInvoker clears
 * and refills that same list, so updateList only has to notify the adapter and replay the entry
 * animation. init starts a search through the refresh button only while the list is empty. Each
 * successful search disables the button for wait_time milliseconds.
 */
package com.master.ballui.ui.window;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.master.ball.exception.GameException;
import com.master.ball.invoker.BaseInvoker;
import com.master.ball.ui.window.PopupWindow;
import com.master.ball.utils.StringUtil;
import com.master.ballui.R;
import com.master.ballui.biz.GameBiz;
import com.master.ballui.model.PvpObject;
import com.master.ballui.thread.ImageViewCallBack;
import com.master.ballui.ui.adapter.PvpAdapter;
import com.master.ballui.utils.DataUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 偷家
 **/
public class PoachingWindow extends PopupWindow implements View.OnClickListener {

	private View window;
	private ImageButton btnRefresh;
	private PvpAdapter adapter;
	private GridView mGridView;
	// 刷新等待的时间
	private int wait_time = 3000;
	/**
	 * Created once in the constructor and never reassigned. SearchInvoker clears and refills this
	 * object in place, so the adapter set up here keeps showing it.
	 */
	private List<PvpObject> objList;
	private Animation listAnim;

	public PoachingWindow() {
		window = controller.inflate(R.layout.poaching_window);
		new ImageViewCallBack("title_poach", "title_poach",
				(ImageView) window.findViewById(R.id.topTitle));

		objList = new ArrayList<PvpObject>();
		mGridView = (GridView) window.findViewById(R.id.challenge_object_list);

		adapter = new PvpAdapter();
		adapter.setType((short) 2);
		adapter.setContent(objList);
		mGridView.setAdapter(adapter);

		listAnim = AnimationUtils.loadAnimation(controller.getUIContext(),
				R.anim.overturn_end);

		window.findViewById(R.id.btnBack).setOnClickListener(this);
		window.findViewById(R.id.btnMainWnd).setOnClickListener(this);
		btnRefresh = (ImageButton) window.findViewById(R.id.btnRefresh);
		btnRefresh.setOnClickListener(this);
	}

	@Override
	protected void init() {
		controller.addContent(window);
		imageHolder.setBg(window, R.drawable.ball_main_bg1);

		// A search runs only when nothing has been loaded yet, so reopening after a successful
		// search keeps the earlier results. performClick sends the request through onClick, the
		// same path a user tap takes.
		if (objList.isEmpty()) {
			btnRefresh.performClick();
		}
	}

	@Override
	public void showUI() {
		super.showUI();
		updateAccountInfo();
	}

	public void updateAccountInfo() {
		DataUtil.showAttackAndDefense(window);
	}

	private void updateList() {
		adapter.notifyDataSetChanged();
		// Each refresh builds a new controller from the same loaded animation, so the grid replays
		// the overturn animation for the newly listed opponents.
		LayoutAnimationController layoutAnim = new LayoutAnimationController(listAnim);
		mGridView.setLayoutAnimation(layoutAnim);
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
	public void onClick(View v) {
		if (v.getId() == R.id.btnRefresh) {
			new SearchInvoker().start();
		} else if (v.getId() == R.id.btnBack) {
			controller.goBack();
		} else if (v.getId() == R.id.btnMainWnd) {
			controller.backMainWindow();
		}
	}

	class SearchInvoker extends BaseInvoker {
		@Override
		protected void fire() throws GameException {
			// The list is emptied before the request so the results never mix with the previous
			// search. The adapter is told about the change only in onOK.
			objList.clear();
			GameBiz.getInstance().searchPoachingObject(objList, this);
		}

		@Override
		protected void onOK() {
			updateList();
			// Only a successful search starts this cooldown. With the default wait_time of 3000, a
			// tap right after a refresh does nothing for three seconds, until the posted Runnable
			// enables the button again.
			btnRefresh.setEnabled(false);
			btnRefresh.postDelayed(new Runnable() {
				@Override
				public void run() {
					btnRefresh.setEnabled(true);
				}
			}, wait_time);
		}

		@Override
		protected String loadingMsg() {
			return StringUtil.getResString(R.string.search_poaching_object);
		}

		@Override
		protected String failMsg() {
			return StringUtil.getResString(R.string.search_poaching_object_failed);
		}
	}
}
