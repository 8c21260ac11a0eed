/*
 * Shows the player's quest list as a paged list screen with a treasure counter and an empty-state
 * marker. The constructor inflates the content view and adds it, and destory removes it again.
 * showUI refreshes the treasure count and loads the first page. getServerData copies the account's
 * quests into the list, sorted by number with the highest first, and updateUI pushes that page
 * into the adapter and toggles the empty marker. When the adapter calls back, the first page is
 * reloaded.
 */
package com.master.ballui.ui.alert;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.master.ball.exception.GameException;
import com.master.ball.model.ResultPage;
import com.master.ball.thread.CallBack;
import com.master.ball.ui.adapter.ObjectAdapter;
import com.master.ball.ui.window.BaseListView;
import com.master.ball.utils.ViewUtil;
import com.master.ballui.R;
import com.master.ballui.model.Account;
import com.master.ballui.model.QuestInfo;
import com.master.ballui.ui.adapter.TaskListAdapter;
import com.master.ballui.ui.window.MainWindow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 任务列表
 */
public class TaskListWindow extends BaseListView implements OnClickListener {
	private static final int LAYOUT = R.layout.task_list_alert;
	private View content;
	private TaskListAdapter adapter;

	private List<QuestInfo> list;

	public TaskListWindow() {
		content = controller.inflate(LAYOUT);
		controller.addContent(content);
		if (adapter == null) {
			adapter = new TaskListAdapter(new CallBack() {

				@Override
				public void onCall() {
					firstPage();
					isEmpty();
				}
			});
		}
		ViewUtil.setText(content.findViewById(R.id.alert_title), controller
				.getResources().getString(R.string.taskTitle));
		content.findViewById(R.id.btnBack).setOnClickListener(this);
	}

	public void updateAccountInfo() {
		((TextView) content.findViewById(R.id.treasure_count)).setText(Account.user.getTreasure() + "");
	}

	@Override
	public void showUI() {
		((MainWindow) controller.getMainWindow()).getToolBar().closeTask();
		updateAccountInfo();
		firstPage();
		super.showUI();
	}

	/**
	 * Shows the empty marker only when the adapter holds no rows; it runs after every update and
	 * after every adapter callback.
	 */
	private void isEmpty() {
		if (adapter.isEmpty()) {
			ViewUtil.setVisible(content.findViewById(R.id.isEmpty));
		} else {
			ViewUtil.setGone(content.findViewById(R.id.isEmpty));
		}
	}

	@Override
	protected ObjectAdapter getAdapter() {
		return adapter;
	}

	@Override
	protected int getListResId() {
		return R.id.listView;
	}

	@Override
	protected void getServerData(ResultPage resultPage) throws GameException {
		// The list is created once and reused; each call appends the account's current quests to
		// it.
		if (list == null) {
			list = new ArrayList<QuestInfo>();
		}
		list.addAll(Account.questContent.getQuestInfo());
		// Sorts by number in descending order: quests numbered 3 and 5 come out as 5 then 3.
		Collections.sort(list, new Comparator<QuestInfo>() {

			@Override
			public int compare(QuestInfo object1, QuestInfo object2) {
				return object2.getNumber() - object1.getNumber();
			}
		});
		resultPage.setTotal(list.size());
		resultPage.setResult(list);
	}

	@Override
	public void handleItem(Object o) {
		
	}

	@Override
	protected void updateUI() {
		List data = resultPage.getResult();

		if (getTitleResId() != 0) {
			setTitle(resultPage.getTotal());
		}

		if (data != null && data.size() != 0) {
			adapter.setContent(data);
		}

		// Moves the page index forward by at least a full page size, even when fewer rows arrived,
		// then clears the page result.
		resultPage.addIndex(Math.max(data.size(), resultPage.getPageSize()));
		resultPage.clear();

		adapter.notifyDataSetChanged();
		isEmpty();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btnBack) {
			controller.goBack();
		}
	}

	public View getButtonView()
	{
		// Returns the receive button of the first visible row, or the list view itself when no row
		// is laid out.
		return listView.getChildAt(0) == null ? listView : listView.getChildAt(0).findViewById(R.id.receive);
	}

	@Override
	protected View getPopupView() {
		return content;
	}
	@Override
	protected void destory() {
		super.destory();
		controller.removeContent(content);
	}
}
