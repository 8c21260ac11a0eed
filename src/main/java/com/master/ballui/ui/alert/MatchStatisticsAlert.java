/*
 * Shows a five-row match statistics table in an alert and refreshes it every two seconds while it
 * is open. open writes the names once, fills the numbers from the Statistics array and posts a
 * RefreshRunnable on the window. Each run redraws the numbers and posts itself again, and dismiss
 * removes the pending callback to end the loop.
 */
package com.master.ballui.ui.alert;

import android.view.View;

import com.master.ball.ui.alert.Alert;
import com.master.ball.utils.ViewUtil;
import com.master.ballui.R;
import com.master.ballui.model.Statistics;

public class MatchStatisticsAlert extends Alert {
	private View window;
	private Statistics[] statisticsList;
	private RefreshRunnable refreshRunnable;
	/**
	 * Parallel id arrays in which index i is row i. open writes five names, so names needs at
	 * least five entries, and statisticsList may hold at most five.
	 */
	private int[] nameId = {R.id.name_0, R.id.name_1, R.id.name_2, R.id.name_3, R.id.name_4};
	private int[] totalPointId= {R.id.total_point_0, R.id.total_point_1, R.id.total_point_2, R.id.total_point_3, R.id.total_point_4};
	private int[] point2Id= {R.id.point_2_0, R.id.point_2_1, R.id.point_2_2, R.id.point_2_3, R.id.point_2_4};
	private int[] point3Id= {R.id.point_3_0, R.id.point_3_1, R.id.point_3_2, R.id.point_3_3, R.id.point_3_4};
	private int[] reboundId= {R.id.rebound_0, R.id.rebound_1, R.id.rebound_2, R.id.rebound_3, R.id.rebound_4};
	private int[] blockId= {R.id.block_0, R.id.block_1, R.id.block_2, R.id.block_3, R.id.block_4};
	private int[] stealId= {R.id.steal_0, R.id.steal_1, R.id.steal_2, R.id.steal_3, R.id.steal_4};
	
	public MatchStatisticsAlert() {
		this.window = controller.inflate(R.layout.match_statistics_alert);
	}

	public void open(String[] names, Statistics[] statisticsList) {
		this.statisticsList = statisticsList;
		for (int i = 0; i < nameId.length; i++) {
			ViewUtil.setText(window, nameId[i], names[i]);
		}
		updateStatisList();
		show(window);
		refreshRunnable = new RefreshRunnable();
		window.postDelayed(refreshRunnable, 2000);
	}
	
	private void updateStatisList() {
		for (int i = 0; i < statisticsList.length; i++) {
			Statistics statistics = statisticsList[i];
			// Points are derived from made-shot counts. For example, 4 two-pointers and 2
			// three-pointers show 8 and 6, with a total of 14.
			ViewUtil.setText(window, totalPointId[i], "" + (statistics.getTowPointCount() * 2 + statistics.getThreePointCount() * 3));
			ViewUtil.setText(window, point2Id[i], "" + statistics.getTowPointCount() * 2);
			ViewUtil.setText(window, point3Id[i], ""+statistics.getThreePointCount() * 3);
			ViewUtil.setText(window, reboundId[i], ""+statistics.getReboundCount());
			ViewUtil.setText(window, blockId[i], ""+statistics.getBlockShotCount());
			ViewUtil.setText(window, stealId[i], ""+statistics.getInterceptionCount());
		}
	}

	@Override
	protected int closeBt() {
		return R.id.clostAlert;
	}

	@Override
	public void dismiss() {
		window.removeCallbacks(refreshRunnable);
		super.dismiss();
	}
	
	private class RefreshRunnable implements Runnable {

		@Override
		public void run() {
			updateStatisList();
			// The same field instance is posted again, so the removeCallbacks call in dismiss
			// cancels the pending run.
			window.postDelayed(refreshRunnable, 2000);
		}
	}
}
