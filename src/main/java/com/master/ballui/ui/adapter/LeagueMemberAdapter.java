/*
 * Renders league members as rows of name, level, rank name, contribution and time since last
 * login, plus one action button whose meaning depends on the mode passed to the constructor. Mode
 * 6 offers setting or cancelling an admin, mode 5 offers making the member chief, and mode 3
 * offers expelling. The button is only shown when bit 0x10 (modes 6 and 5) or bit 8 (mode 3) is
 * set in the current user's league right mask. The button's tag carries the operation code, which
 * the click handler reads back after a confirm dialog and sends with the mode and member id
 * through LeagueRightOperInvoker.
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
import com.master.ball.utils.StringUtil;
import com.master.ball.utils.ViewUtil;
import com.master.ballui.R;
import com.master.ballui.invoker.LeagueRightOperInvoker;
import com.master.ballui.model.Account;
import com.master.ballui.model.LeagueMember;

/**
 * 盟会成员列表适配器
 */
public class LeagueMemberAdapter extends ObjectAdapter {
	
	private short type;
	/**
	 * Operation codes stored as the button tag: 8 when the member's right is not 15, 1 when it is.
	 */
	private static final short ADD_ADMIN = 8;
	private static final short DEL_ADMIN = 1;
	
	public LeagueMemberAdapter(short type) {
		this.type = type;
	}

	@Override
	public int getLayoutId() {
		return R.layout.league_members_item;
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
			holder.tvRight = (TextView) convertView.findViewById(R.id.right);
			holder.tvContribute = (TextView) convertView.findViewById(R.id.contribute);
			holder.tvLoginTime = (TextView) convertView.findViewById(R.id.loginTime);
			holder.setting_btn = (Button) convertView.findViewById(R.id.setting_btn);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder)convertView.getTag();
		}
		if(position%2 == 0)
			convertView.setBackgroundColor(Config.getController().getResources().getColor(R.color.ower));
		else
			convertView.setBackgroundColor(Color.TRANSPARENT);
		final LeagueMember lm = (LeagueMember) content.get(position);
		holder.tvName.setText(lm.getM_name());
		holder.tvLevel.setText(""+lm.getM_level());
		holder.tvRight.setText(lm.getRightNameCn());
		holder.tvContribute.setText(""+lm.getM_contribute());
		// Elapsed seconds since last login: server milliseconds divided by 1000 minus the member's
		// last time, e.g. 2,000,000 ms and 1,400 gives 600 seconds for formatOnlineTime.
		holder.tvLoginTime.setText(""+DateUtil.formatOnlineTime((int)(Config.serverTime()/1000 - lm.getM_lasttime())));
		
		if(type == 6){//  成员列表的操作
			if((Account.leagueVO.getLeagueRigth() & 0x10) > 0){//有这个权限的人才会操作成员的按钮
				// The button is hidden but keeps its space on the current user's own row and
				// whenever the user's own right is 15.
				if(Account.user.getId() == lm.getM_uid() || Account.leagueVO.getRight() == 15) {
					ViewUtil.setHide(holder.setting_btn);
				}else {
					ViewUtil.setVisible(holder.setting_btn);
				}
				if(lm.getM_right() == 15) { //如果是管理员
					//显示 [取消管理员]
					holder.setting_btn.setTag(DEL_ADMIN);
					ViewUtil.setText(holder.setting_btn, StringUtil.getResString(R.string.cancel_admin));
				}else { 
					//显示[设为管理员]
					holder.setting_btn.setTag(ADD_ADMIN);
					ViewUtil.setText(holder.setting_btn, StringUtil.getResString(R.string.on_admin));
				}
			}else {
				// Without the right bit the button is removed from the layout entirely, not just
				// hidden.
				ViewUtil.setGone(holder.setting_btn);
			}
		} else if(type == 5){ //管辖成员的操作
			if((Account.leagueVO.getLeagueRigth() & 0x10) > 0){//有这个权限的人才会操作成员的按钮
				if(Account.user.getId() == lm.getM_uid()) {
					ViewUtil.setHide(holder.setting_btn);
				}else {
					ViewUtil.setVisible(holder.setting_btn);
				}
				//显示[设为盟主]
				ViewUtil.setText(holder.setting_btn, StringUtil.getResString(R.string.on_chief));
				// The short cast keeps the tag a Short, since onClick unboxes it as Short; an int
				// literal would be boxed as Integer and fail that cast.
				holder.setting_btn.setTag((short) 16);
			}else {
				ViewUtil.setGone(holder.setting_btn);
			}
			
		}else if(type == 3) {
			if((Account.leagueVO.getLeagueRigth() & 8) > 0) {
				if(Account.user.getId() != lm.getM_uid() && (Account.leagueVO.getLeagueRigth() & 8) <= 0) {
					ViewUtil.setVisible(holder.setting_btn);
				}else {
					ViewUtil.setHide(holder.setting_btn);
				}
				/** 如只有放逐权限,并且不是自己,则显示放逐按钮  */
				if(Account.user.getId() != lm.getM_uid()) {
					/** 如只有放逐权限 */
					if((Account.leagueVO.getLeagueRigth() & 8) > 0) {
						// A user with right 31 may act on anyone whose right differs from theirs.
						// A user with right 15 may act only on members whose right is neither 15
						// nor 31. For any other right neither branch runs, so visibility stays as
						// set above.
						if(Account.leagueVO.getRight() == 31) {
							if(Account.leagueVO.getRight() != lm.getM_right()) {
								ViewUtil.setVisible(holder.setting_btn);
							}else {
								ViewUtil.setHide(holder.setting_btn);
							}
						}else if(Account.leagueVO.getRight() == 15) {/** 如只有管理员 */
							if(Account.leagueVO.getRight() != lm.getM_right()) {/** 该人头衔等级不应与我等级相同 */
								if(lm.getM_right() != 31) {/** 且不应等于盟主 */
									ViewUtil.setVisible(holder.setting_btn);
								}else {
									ViewUtil.setHide(holder.setting_btn);
								}
							}else {
								ViewUtil.setHide(holder.setting_btn);
							}
						}
					}else {
						ViewUtil.setHide(holder.setting_btn);
					}
				}else {
					ViewUtil.setHide(holder.setting_btn);
				}
				ViewUtil.setText(holder.setting_btn, StringUtil.getResString(R.string.delete_member));
				// Tag 0 becomes the operation code sent when this expel button is confirmed.
				holder.setting_btn.setTag((short) 0);
			}else {
				ViewUtil.setGone(holder.setting_btn);
			}
		}
		
		holder.setting_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Read at click time so a recycled row acts on the code it currently shows; it is
				// captured as a final for the confirm and invoker callbacks.
				final short right = (Short)v.getTag();
				Config.getController().confirm(StringUtil.getResString(R.string.are_you_sure), new CallBack() {
					
					@Override
					public void onCall() {
						LeagueRightOperInvoker invoker = null;
						invoker = new LeagueRightOperInvoker(right, type, lm.getM_uid(), new CallBack() {
									@Override
									public void onCall() {
										// Only the expel mode removes the member from
										// Account.leagueVO; other modes only redraw.
										if(LeagueMemberAdapter.this.type == 3){
											Account.leagueVO.removeMenber(lm.getM_uid());
										}
										notifyDataSetChanged();
									}
								});
						invoker.start();
					}
				}, null);
			}
		});
		
		return convertView;
	}
	
	private class ViewHolder {
		public TextView tvName;
		public TextView tvLevel; 
		public TextView tvRight;
		public TextView tvContribute;
		public TextView tvLoginTime;
		public Button setting_btn;
	}

}
