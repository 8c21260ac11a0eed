/*
 * Fills the rows of a dated login activity. Each row shows a tip image chosen by its position, its
 * rewards, and a claim button driven by the server date and by bits in
 * Account.activityLoginStatus. The adapter is its own click listener. A click on the button starts
 * GetActivityLoginInvoker, whose callback marks the pressed button as received.
 */
package com.master.ballui.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.master.ball.config.Config;
import com.master.ball.thread.CallBack;
import com.master.ball.ui.adapter.SuperAdapter;
import com.master.ball.ui.control.PressedCmcfButton;
import com.master.ball.utils.ImageUtil;
import com.master.ballui.R;
import com.master.ballui.invoker.GetActivityLoginInvoker;
import com.master.ballui.model.Account;
import com.master.ballui.model.AccumlateLogin;
import com.master.ballui.thread.ImageViewCallBack;
import com.master.ballui.utils.DataUtil;

import java.util.Calendar;
import java.util.Date;

public class ActivityLoginAdapter extends SuperAdapter implements View.OnClickListener {

	@Override
	public void init(View v) {
		holder = new ViewHolder();
		holder.tips = (ImageView) v.findViewById(R.id.imgtips);
		holder.layout = (ViewGroup) v.findViewById(R.id.content);
		holder.button = (PressedCmcfButton) v.findViewById(R.id.btnGet);
		v.setTag(holder);
	}

	@Override
	public int getLayoutId() {
		return R.layout.mayday_login_layout_item;
	}

	private ViewHolder holder;

	@Override
	public void setViewDisplay(View v, Object o, int index) {
		holder = (ViewHolder) v.getTag();
		final AccumlateLogin al = (AccumlateLogin) o;
		// Row 0 asks for image "activity_login_1" and row 1 for "activity_login_2", with
		// "activity_login_1" as the fallback name.
		new ImageViewCallBack("activity_login_" + (index + 1), "activity_login_1", holder.tips);
		DataUtil.canvasRewards(holder.layout, al.getRewList());
		// Every row starts disabled and grey, and only the claimable branch below clears the grey
		// background.
		holder.button.setEnabled(false);
		ImageUtil.setBgGray(holder.button);
		Calendar c1 = Calendar.getInstance();
		c1.setTime(new Date(Config.serverTime()));
		// Holds the day of the month from server time, for example 3 on the third.
		int month = c1.get(Calendar.DAY_OF_MONTH);
		// The status bit index is the item id minus 50, so id 53 tests bit 3 (mask 8). A set bit
		// means the day is already claimed, and the row shows the received drawable.
		if ((Account.activityLoginStatus & (1 << (al.getId() - 50))) != 0) {
			holder.button.setEnabled(false);
			holder.button.setBackgroundResource(R.drawable.recv_lew);
		} else if (month == al.getId() - 50 && (Account.activityLoginStatus & (1 << month)) == 0) {
			// Reached only when the day of the month equals id minus 50 and that day's bit is
			// unset. For example, on day 3 only the row with id 53 becomes enabled and is tagged
			// with its id.
			ImageUtil.clearBgGray(holder.button);
			holder.button.setEnabled(true);
			holder.button.setTag(al.getId());
			holder.button.setOnClickListener(this);
		} else {
			holder.button.setEnabled(false);
			ImageUtil.setBgGray(holder.button);
		}
	}

	static class ViewHolder {
		PressedCmcfButton button;
		ViewGroup layout;
		ImageView tips;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btnGet) {
			final PressedCmcfButton tempView = (PressedCmcfButton) v;
			new GetActivityLoginInvoker(new CallBack() {

				@Override
				public void onCall() {
					// Runs once the invoker calls back, and disables the same button that was
					// clicked.
					tempView.setEnabled(false);
					tempView.setBackgroundResource(R.drawable.recv_lew);
				}
			}).start();
		}
	}

}
