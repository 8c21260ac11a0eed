/*
 * Shows the buy-player charge offers sorted by price together with the activity's date range, and
 * starts a purchase when a row is clicked. The window is its own row click listener. The row tag
 * gives a charge id, the charge is looked up in the charge cache, and ChargeMoneyWindow.BuyInvoker
 * makes the purchase with that charge's game currency.
 */
package com.master.ballui.ui.window.tabwindow;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.master.ball.config.Config;
import com.master.ball.utils.DateUtil;
import com.master.ballui.R;
import com.master.ballui.cache.CacheMgr;
import com.master.ballui.model.Account;
import com.master.ballui.model.ActivityScheduleData;
import com.master.ballui.model.ActivityScheduleItem;
import com.master.ballui.model.Charge;
import com.master.ballui.ui.adapter.BuyPlayerAdapter;
import com.master.ballui.ui.window.ChargeMoneyWindow;

import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class BuyPlayerWindow extends ChargeMoneyWindow implements View.OnClickListener{
	private View window;
	private ListView mListView;
	private List<Charge> items;
	private BuyPlayerAdapter adapter;
	
	
	public BuyPlayerWindow(){
		window = Config.getController().inflate(R.layout.buy_player_layout);
		mListView = (ListView) window.findViewById(R.id.mListView);
		adapter = new BuyPlayerAdapter(this);
		mListView.setAdapter(adapter);
		// Runs after setAdapter, so the sorted list goes straight into the adapter already
		// attached to the ListView.
		selectBuyPlayerItem();
		TextView tvTime = (TextView) window.findViewById(R.id.activity_time);
		ActivityScheduleData scheduleData = Account.everydayData.getScheduleData();
		// Without schedule data or entry 9, the time text stays as the layout defines it.
		if (scheduleData != null && scheduleData.getData() != null) {
			ActivityScheduleItem item = scheduleData.getData().get(2);
			ActivityScheduleItem scheduleItem = scheduleData.getData().get(9);
			if (scheduleItem != null) {
				// Schedule times are seconds. Multiplying by 1000 gives the milliseconds that Date
				// expects, so 1000 becomes 1000000.
				long startTime = scheduleItem.getStartTime() * 1000L;
				long endTime = scheduleItem.getEndTime() * 1000L;
				String strStartTime = DateUtil.getDateMonthDay(new Date(startTime));
				String strEndTime = DateUtil.getDateMonthDay(new Date(endTime));
				tvTime.setText("活动时间："+strStartTime + "-" + strEndTime);
			}
		}
	}
	
	public View getWindow() {
		return window;
	}
	
	private void selectBuyPlayerItem(){
		// Sorts the cached list in place, ascending by getRmb(). Equal prices compare as 0, so the
		// stable sort keeps their cache order.
		items = CacheMgr.chargeCache.getAllBuyPlayer();
		Collections.sort(items, new Comparator<Charge>() {
            @Override
            public int compare(Charge object1, Charge object2) {
                return object1.getRmb() > object2.getRmb() ? 1 : (object1.getRmb() < object2.getRmb() ? -1 : 0);
            }
        });
		adapter.setContent(items);
	}

	@Override
	public void onClick(View v) {
		// The tag must be an Integer charge id. An id that is missing from the cache does nothing.
		int buyId = (Integer) v.getTag();
		Charge ch = CacheMgr.chargeCache.getChargeById(buyId);
		if (ch != null) {
			new ChargeMoneyWindow.BuyInvoker(buyId, ch.getGameCurrency(), 3).start();
		}
	}

}
