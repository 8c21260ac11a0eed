/*
 * A paged grid popup. firstPage creates a fresh ResultPage, empties the adapter and starts a
 * FetchInvoker, which has the subclass fill mResultPage; updateUI then appends the results,
 * advances the page index and refreshes. onScroll asks for the next page once the last item is
 * visible. While mResultPage is null, before firstPage or after destory, nothing is fetched or
 * appended. Clicked items go to handleItem.
 */
package com.master.ball.ui.window;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;

import com.master.ball.R;
import com.master.ball.exception.GameException;
import com.master.ball.invoker.BaseInvoker;
import com.master.ball.model.ResultPage;
import com.master.ball.ui.adapter.ObjectAdapter;
import com.master.ball.utils.ListUtil;
import com.master.ball.utils.ViewUtil;

import java.util.List;

public abstract class BaseGridView extends PopupWindow implements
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

		@Override
		protected void fire() throws GameException {
			// mResultPage is null until firstPage runs and again after destory; in that state fire
			// fetches nothing and onOK shows nothing.
			if (mResultPage != null) {
				getServerData(mResultPage);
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
			if (mResultPage != null) {
				updateUI();
			}
		}

	}

	private GridView mGridView;
	protected ResultPage mResultPage;
	protected ObjectAdapter mAdapter;
	protected ListLoading loading;
	
	@Override
	protected void init() {
		mGridView = (GridView) getPopupView().findViewById(getListResId());
		loading = new ListLoading(getPopupView().findViewById(getLoadingResId()));
		loading.stop();
		mAdapter = getAdapter();
		mGridView.setAdapter(mAdapter);
		mGridView.setOnScrollListener(this);
		mGridView.setOnItemClickListener(this);
	}
	
	@Override
	public void showUI() {
		if(mAdapter!=null){
			mAdapter.notifyDataSetChanged();
		}
		super.showUI();
	}

	@Override
	protected void destory() {
		mResultPage = null;
		mAdapter.clear();
		mAdapter.notifyDataSetChanged();
		mGridView.setAdapter(null);
	}
	
	protected int getLoadingResId() {
		return R.id.loading;
	}
	
	protected abstract ObjectAdapter getAdapter();

	protected abstract int getListResId();
	
	/**
	 * The default of 0 means there is no title view, so updateUI skips setTitle.
	 */
	protected int getTitleResId() {
		return 0;
	}

	protected void firstPage() {
		mResultPage = new ResultPage();
		mAdapter.clear();
		mAdapter.notifyDataSetChanged();
		fetchData();
	}

	protected void fetchData() {
		new FetchInvoker().start();
	}

	protected void updateUI() {
		List objs = mResultPage.getResult();
		if (getTitleResId() != 0) {
			setTitle(mResultPage.getTotal());
		}
		if (objs == null || objs.size() == 0) {
		} else {
			ListUtil.deleteRepeat(objs, mAdapter.getContent());
			mAdapter.addItem(objs);
		}
		// The index grows by at least one page size even when fewer results arrive: with pageSize
		// 20, 7 results add 20 and 25 results add 25.
		mResultPage.addIndex(Math.max(objs == null ? 0 : objs.size(), mResultPage.getPageSize()));
		mResultPage.clear();
		mAdapter.notifyDataSetChanged();
	}

	protected void setTitle(int total) {
		ViewUtil.setText(getPopupView().findViewById(getTitleResId()), total);
	}

	protected int getTotal() {
		return mResultPage.getTotal();
	}

	protected abstract void getServerData(ResultPage resultPage)
			throws GameException;

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Fires once the last visible position reaches the item count, e.g. first 10 plus 6
		// visible reaches a total of 16. A fetch that is still showing loading, or a page that has
		// reached its end, blocks another fetch.
		if (mResultPage != null && totalItemCount > 0) {
			if ((firstVisibleItem + visibleItemCount) >= totalItemCount) {
				if (!loading.isStarted() && !mResultPage.isReachEnd()) {
					fetchData();
				}
			}
		}

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	protected void forever() {

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Object obj = mAdapter.getItem(position);
		if (obj != null) {
			handleItem(obj);
		}

	}

	public abstract void handleItem(Object obj);

}
