/*
 * Shows one row per AccumlateLogin reward entry with a title image, the reward items and a claim
 * button. The button starts disabled and gray, and becomes tappable only when the server date
 * matches the row's entry in dates. It is forced back to disabled with the recv_lew background
 * when the row's bit is set in Account.accumlateLogin's pack status. Tapping it sends
 * Get51ActivityInvoker and marks the same button as claimed in its callback.
 */
package com.master.ballui.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.master.ball.config.Config;
import com.master.ball.thread.CallBack;
import com.master.ball.ui.adapter.SuperAdapter;
import com.master.ball.ui.control.PressedCmcfButton;
import com.master.ball.utils.DateUtil;
import com.master.ball.utils.ImageUtil;
import com.master.ballui.R;
import com.master.ballui.invoker.Get51ActivityInvoker;
import com.master.ballui.model.Account;
import com.master.ballui.model.AccumlateLogin;
import com.master.ballui.thread.ImageViewCallBack;
import com.master.ballui.utils.DataUtil;

import java.util.Date;

public class Login51Adapter extends SuperAdapter implements View.OnClickListener{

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

	@Override
	public void setViewDisplay(View v, Object o, int position) {
		holder = (ViewHolder) v.getTag();
		AccumlateLogin al = (AccumlateLogin) o;
		
		new ImageViewCallBack("login51_" + (position + 1), "login51_1", holder.tips);
		DataUtil.canvasRewards(holder.layout, al.getRewList());
		
		holder.button.setEnabled(false);
		ImageUtil.setBgGray(holder.button);
		
		if(DateUtil.isSameDay(DateUtil.getTime(dates[position]), new Date(Config.serverTime()))) {
			ImageUtil.clearBgGray(holder.button);
			holder.button.setEnabled(true);
			holder.button.setTag(al.getId());
			holder.button.setOnClickListener(this);
		}
		// Row position p checks bit p+1, so the first row tests value 2 and the third tests value
		// 8; bit 0 is never read here.
		if (((Account.accumlateLogin.getM_packstatus() & (1 << (position + 1))) > 0)) {
			holder.button.setEnabled(false);
			holder.button.setBackgroundResource(R.drawable.recv_lew);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btnGet) {
			final PressedCmcfButton tempView = (PressedCmcfButton) v;
			// The tapped button is captured so the callback updates exactly that view.
			new Get51ActivityInvoker((byte) 2, new CallBack() {
				@Override
				public void onCall() {
					tempView.setEnabled(false);
					tempView.setBackgroundResource(R.drawable.recv_lew);
				}
			}).start();
		}
	}

	static class ViewHolder {
		ImageView tips;
		ViewGroup layout;
		PressedCmcfButton button;
	}
	
	/** 领取时间 */
	private String[] dates = new String[] {
		"20140501","20140502","20140503"
	};
	
	private ViewHolder holder;
}
