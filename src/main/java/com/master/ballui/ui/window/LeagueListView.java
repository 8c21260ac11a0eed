/*
 * Shows a paged list of leagues with a join button on each row, and loads more pages as the user
 * scrolls to the bottom. fetchData asks LeagueListInvoker for page index, and the result passes
 * through resultPage into updateUI, which checks for repeats and appends to the adapter. The
 * loading flag stays set for the life of a request and keeps onScroll from starting a second
 * fetch.
 */
package com.master.ballui.ui.window;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.master.ball.exception.GameException;
import com.master.ball.model.ResultPage;
import com.master.ball.thread.CallBack;
import com.master.ball.thread.CallBackParam;
import com.master.ball.ui.adapter.ObjectAdapter;
import com.master.ball.utils.ListUtil;
import com.master.ballui.R;
import com.master.ballui.invoker.LeagueJoinInvoker;
import com.master.ballui.invoker.LeagueListInvoker;
import com.master.ballui.model.Account;
import com.master.ballui.model.LeagueInfo;
import com.master.ballui.ui.adapter.LeagueListItemAdapter;
import com.master.ballui.ui.window.tabwindow.TabWindow;

import java.util.List;

public class LeagueListView extends TabWindow implements View.OnClickListener, AbsListView.OnScrollListener{

	private ListView lvLeagueList;
	private View.OnClickListener listener;
	private ObjectAdapter adapter;
	private ResultPage resultPage;
	/**
	 * Page number sent to LeagueListInvoker, starting at 1; onScroll raises it before each further
	 * fetch.
	 */
	private int index = 1;
	private boolean loading = false;
	public LeagueListView(){
		window = controller.inflate(R.layout.league_list_layout);
		lvLeagueList = ((ListView)window.findViewById(R.id.league_list));
		lvLeagueList.setOnScrollListener(this);
		// Join buttons in the rows carry the league id as a Long tag; the success callback of the
		// join request shows an alert.
		listener = new View.OnClickListener() {
			
			public void onClick(View v) {
				final long targetId = (Long)v.getTag();
				new LeagueJoinInvoker(targetId, new CallBack() {
					@Override
					public void onCall() {
						controller.alert(resStr(R.string.sent_success));
					}
				}).start();
			}
		};
		adapter = new LeagueListItemAdapter(listener);
		lvLeagueList.setAdapter(adapter);
	}
	
	public void onClick(View v) {
	}
	
	/**
	 * Clears the list on screen and starts a fetch with a fresh ResultPage.
	 */
	protected void firstPage() {
		resultPage = new ResultPage();
		adapter.clear();
		adapter.notifyDataSetChanged();
		fetchData();
	}
	
	public void show(final CallBackParam callBackParam) {
		firstPage();
	}
	
	private void fetchData(){
		loading = true;
		new LeagueListInvoker(new CallBackParam() {
			@Override
			public void onCall(Object... param) {
				loading = false;
				List<LeagueInfo> list = (List<LeagueInfo>)param[0];
				resultPage.setCurIndex(list.size()); 
				resultPage.setResult(list);
				updateUI();
			}
		}, index) {
			@Override
			protected void onFail(GameException exception) {
				loading = false;
				super.onFail(exception);
			}
		}.start();
	}
	
	protected void updateUI() {
		List newList = resultPage.getResult();
		if (newList != null && newList.size() != 0) {
			// deleteRepeat is given the new page and the current adapter contents before the
			// append.
			ListUtil.deleteRepeat(newList, adapter.getContent());
			adapter.addItem(newList);
		}
		// The page index grows by at least the page size: 3 results with a page size of 10 add 10.
		// The page is then emptied for the next fetch.
		resultPage.addIndex(Math.max(newList.size(), resultPage.getPageSize()));
		resultPage.clear();
		adapter.notifyDataSetChanged();
	}
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		
		if (resultPage != null) {
			// Fires when the last row is visible. totalPos is ceil(pos / 50.0), so pos 120 gives
			// 3. At index >= totalPos nothing is fetched. Below it, index advances before the
			// fetch.
			if (!loading && totalItemCount > 0 && firstVisibleItem  + visibleItemCount >= totalItemCount) {
				int totalPos = (int)Math.ceil(Account.leagueVO.getPos() /50.0);
				if (index >= totalPos) {
					
				} else {
					if (index < totalPos) {						
						index += 1;
					}	
					fetchData();
				}
			}
		}
	}

}
