/*
 * Lists pending join requests held in content as PendingMember objects, each row showing name,
 * level and time since the request, with approve and reject buttons. Rows reuse a ViewHolder
 * stored as the view's tag. Either button starts a LeagueRightOperInvoker for that member. When
 * its callback runs, the member is removed from Account.leagueVO's pending list and the list is
 * redrawn.
 */
package com.master.ballui.ui.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.master.ball.config.Config;
import com.master.ball.thread.CallBack;
import com.master.ball.ui.adapter.ObjectAdapter;
import com.master.ball.utils.DateUtil;
import com.master.ball.utils.ViewUtil;
import com.master.ballui.R;
import com.master.ballui.invoker.LeagueRightOperInvoker;
import com.master.ballui.model.Account;
import com.master.ballui.model.PendingMember;

/** 成员显示列表适配器*/
public class LeagueManageAdapter extends ObjectAdapter{

	@Override
	public int getLayoutId() {
		return R.layout.league_manage_alert_item;
	}

	@Override
	public void setViewDisplay(View v, Object o, int position) {
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if(convertView == null) {
			convertView = Config.getController().inflate(getLayoutId());
			holder = new ViewHolder();
			holder.tvName = (TextView) convertView.findViewById(R.id.name);
			holder.tvLevel = (TextView) convertView.findViewById(R.id.level);
			holder.tvLoginTime = (TextView) convertView.findViewById(R.id.loginTime);
			holder.ok_btn = (Button) convertView.findViewById(R.id.setting_btn);
			holder.delete_btn = (Button) convertView.findViewById(R.id.delete_btn);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder)convertView.getTag();
		}
		// Even positions get the ower color and odd ones are set to transparent, so a recycled row
		// never keeps the wrong stripe.
		if(position%2 == 0)
			convertView.setBackgroundColor(Config.getController().getResources().getColor(R.color.ower));
		else
			convertView.setBackgroundColor(Color.TRANSPARENT);
		
		final PendingMember lm = (PendingMember) content.get(position);
		holder.tvName.setText(lm.getName());
		holder.tvLevel.setText(""+lm.getLevel());
		// Server time is in milliseconds and the request time in seconds; e.g. a server time of
		// 1,000,000 ms and a request time of 940 gives 60 seconds, which formatMinute turns into
		// text.
		holder.tvLoginTime.setText(""+DateUtil.formatMinute((int)(Config.serverTime()/1000 - lm.getM_reqtime())));
		
		ViewUtil.setText(holder.ok_btn, "通过");
		ViewUtil.setText(holder.delete_btn, "拒绝");
		
		//通过
		View.OnClickListener listener = new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				LeagueRightOperInvoker invoker = null;
				//通过成员申请
				short oper = 8;
				short type = 2;
				// Approval sends operation 8 with type 2, keyed by the member id cast to int.
				invoker = new LeagueRightOperInvoker(oper, type, (int)lm.getId(), new CallBack() {
							@Override
							public void onCall() {
								Account.leagueVO.removePendingList((int)lm.getId());
								notifyDataSetChanged();
							}
						});
				invoker.start();
			}
		};
		holder.ok_btn.setOnClickListener(listener);
		//拒绝
		View.OnClickListener listener1 = new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				LeagueRightOperInvoker invoker = null;
				//拒绝成员申请
				short oper = 0;
				short type = 7;
				// Rejection sends operation 0 with type 7; the success path is the same removal
				// and refresh as approval.
				invoker = new LeagueRightOperInvoker(oper, type, (int)lm.getId(), new CallBack() {
					@Override
					public void onCall() {
						Account.leagueVO.removePendingList((int)lm.getId());
						notifyDataSetChanged();
					}
				});
				invoker.start();
			}
		};
		holder.delete_btn.setOnClickListener(listener1);
		return convertView;
	}
	
	private class ViewHolder {
		public TextView tvName;
		public TextView tvLevel; 
		public TextView tvLoginTime;
		
		public Button ok_btn;//同意
		public Button delete_btn;//拒绝
	}

}
