/*
 * Dialog that lists server data page by page. firstPage resets the page and the adapter, starts a
 * fetch and shows the dialog; scrolling to the bottom fetches the next page until the page reports
 * its end. FetchInvoker runs getServerData on resultPage and shows the loading view around the
 * call. On success, updateUI appends the new rows, moves the page index and clears the page's
 * results. resultPage and the adapter are the state shared by the scroll listener, the fetch and
 * the UI update.
 */
package com.master.ball.ui.alert;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.master.ball.R;
import com.master.ball.exception.GameException;
import com.master.ball.invoker.BaseInvoker;
import com.master.ball.model.ResultPage;
import com.master.ball.ui.adapter.ObjectAdapter;
import com.master.ball.ui.window.ListLoading;
import com.master.ball.utils.ListUtil;
import com.master.ball.utils.ViewUtil;

import java.util.List;

/**
 * need set content view and total text id before addItem.
 */
public abstract class BaseListAlert extends Alert implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener{
	private boolean configureShort = false;
	protected ListView listView;
	protected ObjectAdapter adapter;
	protected ListLoading loading;
	protected FetchInvoker fetchInvoker;
	protected ResultPage resultPage;
	
	/**
	 * @desc 抽象方法，数据获取
	 * @param resultPage
	 * @throws GameException 
	 */
	protected abstract void getServerData(ResultPage resultPage) throws GameException ;
	
	protected abstract void init();
	
	/**
	 * @desc 对alert对象的初始化，必须在listener之前
	 * @return
	 */
	protected abstract View getAlertView();
	
	/**
	 * @desc 获得alert中list对象的id
	 * @return
	 */
	protected abstract int getListResId();
	
	/**
	 * init runs first so that getAlertView can return the view in which the list and the loading
	 * view are found; Alert's constructor has already built the dialog by this point.
	 */
	public BaseListAlert() {
		init();
		listView = (ListView) getAlertView().findViewById(getListResId());
		loading = new ListLoading(getAlertView().findViewById(getLoadingResId()));
		loading.stop();
		adapter = getAdapter();
		listView.setAdapter(adapter);
		listView.setOnScrollListener(this);
		listView.setOnItemClickListener(this);
	}
	
	/**
	 * @desc 对list中item的处理 
	 * @param obj
	 */
	public abstract void handleItem(Object obj);
	
	/**
	 * @desc title被用来显示获得队列总长度
	 * 返回0则不加载title text view
	 * @return
	 */
	protected int getTitleResId(){
		return 0;
	}
	
	protected abstract ObjectAdapter getAdapter();
	
	/**
	 * 为true时，链接时候不提示
	 * @param isConfigureShort
	 */
	protected void configureShort(boolean isConfigureShort){
		this.configureShort  = isConfigureShort;
	}
	
	/**
	 * @desc 如果没有使用默认loading需要override
	 * @return
	 */
	protected int getLoadingResId(){
		return R.id.loading;
	}
	
	/**
	 * @desc 重置界面数据，调用入口
	 */
	protected void firstPage(){
		resultPage = new ResultPage();
		adapter.clear();
		adapter.notifyDataSetChanged();
		fetchData();
		show(getAlertView());
	}
	
	/**
	 * note. need reset page object first when invoke this method.
	 */
	protected void fetchData() {
		// One invoker is created lazily and reused for every fetch.
		if (fetchInvoker == null) {
			fetchInvoker = new FetchInvoker();
		}
		fetchInvoker.start();
	}
	
	private class FetchInvoker extends BaseInvoker{
		@Override
		protected void fire() throws GameException {
			// A null page makes the fetch do nothing.
			if (resultPage != null) {
				getServerData(resultPage);
			}
		}
		
		@Override
		protected String failMsg() {
			return controller.getResources().getString(R.string.result_data_failure);
		}
		
		@Override
		protected String loadingMsg() {
			return null;
		}
		
		@Override
		protected void beforeFire() {
			loading.start();
		};
		
		@Override
		protected void afterFire() {
			loading.stop();
		};
		
		@Override
		protected boolean configureShort() {
			return configureShort;
		}
		
		protected void onOK() {
			if(resultPage != null){
				updateUI();
			}
		};
	}
	
	protected void setTitle(int total) {
		ViewUtil.setText(getAlertView().findViewById(getTitleResId()), total);
	}
	
	protected int getTotal() {
		return resultPage.getTotal();
	}
	
	protected void updateUI() {
		List list = resultPage.getResult();
		// A title id of zero skips the total-count text.
		if (getTitleResId() != 0) {
			setTitle(resultPage.getTotal());
		}
		if ((list != null) && (list.size() != 0)) {
			// New rows pass through ListUtil.deleteRepeat against the rows already shown before
			// they are appended.
			ListUtil.deleteRepeat(list, adapter.getContent());
			adapter.addItem(list);
		}
		// The index moves by at least a full page: with a page size of 20, 5 rows move it by 20
		// and 25 rows move it by 25.
		resultPage.addIndex(Math.max(list == null ? 0 : list.size(), resultPage.getPageSize()));
		resultPage.clear();
		adapter.notifyDataSetChanged();
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Scroll events that come before firstPage has created resultPage are ignored.
		if (resultPage == null) {//dirty when init.
			return;
		}
		if (totalItemCount > 0){
			// Fetches once the last visible row reaches the end and no fetch is loading; for
			// example, rows 10 to 14 visible out of 15 trigger it.
			if (((firstVisibleItem + visibleItemCount) >= totalItemCount) && (!loading.isStarted())){
				if (!resultPage.isReachEnd()) {
					fetchData();
				}
			}
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object o = adapter.getItem(position);
		if (o != null) {
			handleItem(o);
		}
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
