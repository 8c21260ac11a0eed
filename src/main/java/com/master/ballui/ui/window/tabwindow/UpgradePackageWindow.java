/*
 * Shows level-up gift packages from the cache and claims them through the server. Rows are built
 * once in the constructor, and show passes the already-received levels to the adapter. A row tap,
 * skipped when the backpack is full, sends ReceivedPackageReq for that row's level. Success
 * records the level, redraws, shows the rewards, fires the refresh callback and closes the gift
 * entry once nothing claimable remains. Claimable means a level at or below the user's level that
 * has not been received.
 */
package com.master.ballui.ui.window.tabwindow;

import android.view.View;
import android.widget.ListView;

import com.master.ball.config.Config;
import com.master.ball.controller.GameController;
import com.master.ball.exception.GameException;
import com.master.ball.invoker.BaseInvoker;
import com.master.ball.thread.CallBack;
import com.master.ballui.R;
import com.master.ballui.biz.GameBiz;
import com.master.ballui.cache.CacheMgr;
import com.master.ballui.model.Account;
import com.master.ballui.model.ItemData;
import com.master.ballui.model.UpgradePackageItem;
import com.master.ballui.ui.adapter.UpgradePackageAdapter;
import com.master.ballui.ui.alert.ItemDataAlert;
import com.master.ballui.utils.DataUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class UpgradePackageWindow implements View.OnClickListener {

	private CallBack refreshCountCb;
	private GameController controller;
	private ListView lvPackageList;
	private UpgradePackageAdapter adapter;
	private List<UpgradePackageItem> packageList;
	private View upWindow;
	private View.OnClickListener listener;

	public UpgradePackageWindow(CallBack cb) {
		refreshCountCb = cb;
		controller = Config.getController();
		upWindow = controller.inflate(R.layout.layout_everyday_upgrade_package);
		listener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (DataUtil.isBackpackFull()) {
					return;
				}
				// The tag holds the row position in packageList.
				int position = (int) v.getTag();
				UpgradePackageItem item = packageList.get(position);
				new ReceivedPackageReq(item.getLevel()).start();
			}
		};
		lvPackageList = (ListView) upWindow.findViewById(R.id.upgrade_package_list);
		packageList = CacheMgr.upCache.getPackageList();
		adapter = new UpgradePackageAdapter(listener);
		adapter.setContent(packageList);
		lvPackageList.setAdapter(adapter);
	}

	public View getWindow() {
		return upWindow;
	}

	public void show() {
		adapter.setRecoredList(Account.everydayData.getReceivedUpgradeList());
	}

	/**
	 * Relies on packageList being in ascending level order, since it stops at the first package
	 * above the user's level. For example, levels 5, 10 and 15 with user level 12 and received {5}
	 * give 1; it returns 0 when no received list exists.
	 */
	public int getUnreceiveCount() {
		int count = 0;
		List<Integer> receivedList = Account.everydayData.getReceivedUpgradeList();
		if (receivedList == null) {
			return 0;
		}
		Iterator<UpgradePackageItem> iterator = packageList.iterator();
		while (iterator.hasNext()) {
			UpgradePackageItem item = iterator.next();
			if (item.getLevel() > Account.user.getLevel())
				break;
			if (!receivedList.contains(item.getLevel())) {
				count++;
			}
		}
		return count;
	}

	/**
	 * Same count as getUnreceiveCount, but it scans every package, so order does not matter.
	 */
	public int getReceiveCount() {
		int count = 0;
		List<Integer> receivedList = Account.everydayData.getReceivedUpgradeList();
		if (receivedList == null) {
			return 0;
		}
		Iterator<UpgradePackageItem> iterator = packageList.iterator();
		while (iterator.hasNext()) {
			UpgradePackageItem item = iterator.next();
			if (item.getLevel() <= Account.user.getLevel()) {
				if (!receivedList.contains(item.getLevel())) {
					count++;
				}
			}
		}
		return count;
	}

	private class ReceivedPackageReq extends BaseInvoker {

		private int level;
		private List<ItemData> rewards;

		public ReceivedPackageReq(int level) {
			this.level = level;
		}

		@Override
		protected void fire() throws GameException {
			rewards = new ArrayList<>();
			GameBiz.getInstance().upgradePackageReceive(level, rewards, this);
		}

		@Override
		protected void onOK() {
			// Recording the level first makes getReceiveCount exclude it, so the gift entry closes
			// right after the last claimable package.
			Account.everydayData.getReceivedUpgradeList().add(level);
			adapter.notifyDataSetChanged();
			if (getReceiveCount() <= 0) {
				controller.closeUpgrideGift();
			}
			new ItemDataAlert().show(rewards, "获得奖励", null);
			if (refreshCountCb != null) {
				refreshCountCb.onCall();
			}
		}

		@Override
		protected String failMsg() {
			return controller.getUIContext().getString(R.string.load_data_failed);
		}

		@Override
		protected String loadingMsg() {
			return controller.getUIContext().getString(R.string.loading_data);
		}
	}

	@Override
	public void onClick(View v) {

	}
}
