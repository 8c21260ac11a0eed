/*
 * Shows three returning-player gifts, configs 101 to 103, through a FeedbackAdapter that sends its
 * button clicks back here. A click claims a gift from the server. On success it clears bits 1 to 3
 * of the user's activate status, shows the items, refreshes the list and calls the caller's
 * callback.
 */
package com.master.ballui.ui.window.tabwindow;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ListView;

import com.master.ball.thread.CallBack;
import com.master.ball.thread.CallBackParam;
import com.master.ballui.R;
import com.master.ballui.cache.CacheMgr;
import com.master.ballui.invoker.ActivateGetRewardInvoker;
import com.master.ballui.model.Account;
import com.master.ballui.model.ActivateGift;
import com.master.ballui.model.ItemData;
import com.master.ballui.ui.adapter.FeedbackAdapter;
import com.master.ballui.ui.alert.ItemDataAlert;

import java.util.ArrayList;
import java.util.List;

public class OldUserFeedBackWindow extends TabWindow implements OnClickListener {
	private CallBack refreshCountCb;

	private ListView mListView;

	private FeedbackAdapter adapter;

	public OldUserFeedBackWindow(CallBack refreshCountCb) {
		this.refreshCountCb = refreshCountCb;
		window = controller.inflate(R.layout.goback_reward_layout);
		mListView = (ListView) window.findViewById(R.id.mListView);
		adapter = new FeedbackAdapter(this);
		List<ActivateGift> giftList = new ArrayList<ActivateGift>();
		// Fixed config ids, listed in the order 101, 102, 103.
		giftList.add(CacheMgr.activateGiftCache.getCfg(101));
		giftList.add(CacheMgr.activateGiftCache.getCfg(102));
		giftList.add(CacheMgr.activateGiftCache.getCfg(103));
		adapter.setContent(giftList);
		mListView.setAdapter(adapter);
		
	}
	

	@Override
	public void onClick(View v) {
		// The clicked view's tag holds a byte that is sent plus one, so a tag of 0 is sent as 1.
		byte flag = (Byte) v.getTag();
		new ActivateGetRewardInvoker((byte) (flag + 1), new CallBackParam() {

			@Override
			public void onCall(Object... param) {
				// The mask 1L<<3 | 1L<<2 | 1L<<1 is 14, and ANDing with its complement clears
				// those three bits and keeps all others.
				Account.user.setActivateStatus(Account.user
						.getActivateStatus() & ~(1L << 3 | 1L << 2 | 1L << 1));
				new ItemDataAlert().show((List<ItemData>) param[0], "获得奖励",
						null);
				adapter.notifyDataSetChanged();
				if (refreshCountCb != null) {
					refreshCountCb.onCall();
				}
			}
		}).start();
	}

}
