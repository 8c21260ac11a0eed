package com.master.ball.ui.window;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.master.ball.R;
import com.master.ball.exception.GameException;
import com.master.ball.invoker.BaseInvoker;
import com.master.ball.model.ResultPage;
import com.master.ball.ui.adapter.ObjectAdapter;
import com.master.ball.utils.ListUtil;
import com.master.ball.utils.ViewUtil;

import java.util.List;

/**
 * Window holding a paged list: the list of getListResId in getPopupView, filled page by page from
 * getServerData. The popup view must also hold the loading footer (getLoadingResId).
 */
public abstract class BaseListView extends PopupWindow implements
		OnScrollListener, OnItemClickListener {

	private class FetchInvoker extends BaseInvoker {

		@Override
		protected String failMsg() {
			return "获取数据失败";
		}

		@Override
		protected void beforeFire() {
			loading.start();
		}

		/** The list windows read their rows locally: the result is there when fire returns. */
		@Override
		protected boolean configureShort() {
			return true;
		}

		@Override
		protected void fire() throws GameException {
			// No page once destory() has run: nothing is fetched.
			if (resultPage != null) {
				getServerData(resultPage);
			}
		}

		@Override
		protected String loadingMsg() {
			return null;
		}

		@Override
		protected void afterFire() {
			loading.stop();
		}

		@Override
		protected void onOK() {
			if (resultPage != null) {
				updateUI();
			}
		}

	}

	protected ListView listView;
	protected ResultPage resultPage;
	protected ObjectAdapter adapter;
	protected ListLoading loading;

	@Override
	protected void init() {
		listView = (ListView) getPopupView().findViewById(getListResId());
		loading = new ListLoading(getPopupView().findViewById(getLoadingResId()));
		loading.stop();
		adapter = getAdapter();
		listView.setAdapter(adapter);
		listView.setOnScrollListener(this);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void showUI() {
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		super.showUI();
	}

	@Override
	protected void destory() {
		resultPage = null;
		adapter.clear();
		adapter.notifyDataSetChanged();
		listView.setAdapter(null);
	}

	protected int getLoadingResId() {
		return R.id.loading;
	}

	protected abstract ObjectAdapter getAdapter();

	protected abstract int getListResId();

	/**
	 * Id of the text showing the total; 0 shows none.
	 */
	protected int getTitleResId() {
		return 0;
	}

	/**
	 * Starts paging again from the first page, with the list emptied.
	 */
	protected void firstPage() {
		resultPage = new ResultPage();
		adapter.clear();
		adapter.notifyDataSetChanged();
		fetchData();
	}

	protected void fetchData() {
		new FetchInvoker().start();
	}

	protected void updateUI() {
		List objs = resultPage.getResult();
		if (getTitleResId() != 0) {
			setTitle(resultPage.getTotal());
		}
		if (objs != null && objs.size() != 0) {
			ListUtil.deleteRepeat(objs, adapter.getContent());
			adapter.addItem(objs);
		}
		resultPage.addIndex(Math.max(objs == null ? 0 : objs.size(), resultPage.getPageSize()));
		resultPage.clear();
		adapter.notifyDataSetChanged();
	}

	/**
	 * Slides the rows in from the left, one after another, at the list's next layout.
	 */
	protected void startAnim() {
		Animation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1f,
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, 0f);
		anim.setDuration(300);
		listView.setLayoutAnimation(new LayoutAnimationController(anim, 0.2f));
		listView.startLayoutAnimation();
	}

	protected void setTitle(int total) {
		ViewUtil.setText(getPopupView().findViewById(getTitleResId()), total);
	}

	protected int getTotal() {
		return resultPage.getTotal();
	}

	protected abstract void getServerData(ResultPage resultPage)
			throws GameException;

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// The last row in sight asks for the next page, unless one is loading or the end is reached.
		if (resultPage != null && totalItemCount > 0) {
			if ((firstVisibleItem + visibleItemCount) >= totalItemCount) {
				if (!loading.isStarted() && !resultPage.isReachEnd()) {
					fetchData();
				}
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Object obj = adapter.getItem(position);
		if (obj != null) {
			handleItem(obj);
		}
	}

	public abstract void handleItem(Object obj);

}
