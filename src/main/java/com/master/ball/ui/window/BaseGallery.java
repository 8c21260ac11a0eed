/*
 * A popup that shows a Gallery backed by an ObjectAdapter. init finds the gallery and loading
 * views, binds the adapter and selection listener, then starts a FetchInvoker. The invoker shows
 * the loading indicator, has the subclass fill the shared mDataList through getServerData, and
 * hides the indicator. On success it copies the list into the adapter through updateUI. Selecting
 * an item passes its adapter object to handleItem if that object is not null.
 */
package com.master.ball.ui.window;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Gallery;

import com.master.ball.R;
import com.master.ball.exception.GameException;
import com.master.ball.invoker.BaseInvoker;
import com.master.ball.ui.adapter.ObjectAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚动图片
 * 
 * 
 */
public abstract class BaseGallery extends PopupWindow implements
		OnItemSelectedListener {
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
			getServerData();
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
			updateUI();
		}

	}

	private List<Object> mDataList;
	private Gallery mGallery;
	protected ObjectAdapter mAdapter;
	protected ListLoading loading;
	
	public BaseGallery(){
		mDataList = new ArrayList<Object>();
	}

	@Override
	protected void init() {
		mGallery = (Gallery) getPopupView().findViewById(getGalleryResId());
		loading = new ListLoading(getPopupView().findViewById(getLoadingResId()));
		// The indicator starts hidden; FetchInvoker's beforeFire shows it only while data is being
		// fetched.
		loading.stop();
		mAdapter = getAdapter();
		mGallery.setAdapter(mAdapter);
		mGallery.setOnItemSelectedListener(this);
		new FetchInvoker().start();
	}

	@Override
	protected void destory() {
		// Empties the adapter and detaches it from the gallery; mDataList itself is left as it is.
		mAdapter.clear();
		mAdapter.notifyDataSetChanged();
		mGallery.setAdapter(null);
	}
	
	protected int getLoadingResId() {
		return R.id.loading;
	}

	protected abstract ObjectAdapter getAdapter();

	protected abstract int getGalleryResId();

	@Override
	protected void forever() {

	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		Object obj = mAdapter.getItem(position);
		if (obj != null) {
			handleItem(obj);
		}

	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}
	
	protected abstract void handleItem(Object obj);

	public void updateUI() {
		// When the subclass added nothing to mDataList, the adapter is neither changed nor
		// refreshed.
		if (mDataList.size() > 0) {
			mAdapter.addItem(mDataList);
			mAdapter.notifyDataSetChanged();
		}
	}

	protected abstract void getServerData(List<Object> mDataList);

	public void getServerData() {
		getServerData(mDataList);
	}

}
