/*
 * Lists Mail items, marking unread ones in bold and picking a read or attachment icon for each.
 * index holds the highlighted row, with -1 meaning none; setSelection stores it and triggers a
 * redraw, so the focused background moves to the new row. Rows from sender id 10000 or of mail
 * type 12 are labelled as system mail and colored yellow while unread. Other unread mail is green,
 * and read mail is white.
 */
package com.master.ballui.ui.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.master.ball.ui.adapter.SuperAdapter;
import com.master.ball.utils.StringUtil;
import com.master.ball.utils.ViewUtil;
import com.master.ballui.R;
import com.master.ballui.model.Mail;

/**
 * 邮件列表Adapter
 */
public class MailAdapter extends SuperAdapter {
	
	 private ViewHolder holder;
	 private int index = -1;
	 
	 public void setSelection(int selection) {
		 index = selection;
		 notifyDataSetChanged();
	 }
	 
	 public int getSelection() {
		 return index;
	 }

	@Override
	public int getLayoutId() {
		return R.layout.layout_mail_list_items;
	}

	@Override
	public void init(View v) {
		holder = new ViewHolder(); 
		holder.iv = (ImageView) v.findViewById(R.id.mailIsRead);
		holder.sendName = (TextView) v.findViewById(R.id.mailUser);
		holder.sendTitle = (TextView) v.findViewById(R.id.mailTheme);
		holder.mailLayout = (ViewGroup) v.findViewById(R.id.mailItem);
		v.setTag(holder);
	}

	@Override
	public void setViewDisplay(View v, Object o, int position) {
		holder = (ViewHolder) v.getTag();
		// Both backgrounds are set on every bind, so recycled rows lose any stale highlight.
		if (index == position) {
			ViewUtil.setImage(holder.mailLayout,R.drawable.list_item_small_bg_foc);
		}else {
			ViewUtil.setImage(holder.mailLayout,R.drawable.list_item_small_bg_nor);
		}
		Mail m = (Mail) getItem(position);
		// State 0 counts as unread; the typeface is reset in the else branch because a recycled
		// row may have been bold.
		if (m.getMailState() == 0) {
			holder.sendName.setTypeface(Typeface.DEFAULT_BOLD);
			holder.sendTitle.setTypeface(Typeface.DEFAULT_BOLD);
			if(m.getSendMailUserId() != 10000 && m.getMailType() != 12){
				holder.sendName.setTextColor(Color.GREEN);
				holder.sendTitle.setTextColor(Color.GREEN);
			} else {
				holder.sendName.setTextColor(Color.YELLOW);
				holder.sendTitle.setTextColor(Color.YELLOW);
			}
		} else {
			holder.sendName.setTextColor(Color.WHITE);
			holder.sendTitle.setTextColor(Color.WHITE);
			holder.sendName.setTypeface(Typeface.DEFAULT);
			holder.sendTitle.setTypeface(Typeface.DEFAULT);
		}
		// Type 3 is the only type with attachment icons: state 0 is unread with attachment, state
		// 1 is read with attachment, and any other state is read without. Other types only split
		// unread from read.
		if (m.getMailType() == 3) {
			if (m.getMailState() == 0) {
				ViewUtil.setImage(holder.iv, R.drawable.mail_unread_atta);
			} else if (m.getMailState() == 1) {
				ViewUtil.setImage(holder.iv, R.drawable.mail_read_atta);
			} else {
				ViewUtil.setImage(holder.iv, R.drawable.mail_read_unatta);
			}
		} else {
			if (m.getMailState() == 0) {
				ViewUtil.setImage(holder.iv, R.drawable.mail_unread_unatta);
			} else {
				ViewUtil.setImage(holder.iv, R.drawable.mail_read_unatta);
			}
		}
		// The same sender test as above decides between the sender's nickname and the system
		// label; the theme line is identical in both branches.
		if (m.getSendMailUserId() != 10000 && m.getMailType() != 12) {
			ViewUtil.setText(holder.sendName,StringUtil.getResString(R.string.mail_sender) + m.getSendMailUserNickname());
			ViewUtil.setText(holder.sendTitle,StringUtil.getResString(R.string.mail_theme) + m.getMailTheme());
		}else {
			ViewUtil.setText(holder.sendName,StringUtil.getResString(R.string.mail_sender) + StringUtil.getResString(R.string.system_mail));
			ViewUtil.setText(holder.sendTitle,StringUtil.getResString(R.string.mail_theme) + m.getMailTheme());
		}
	}

	class ViewHolder {
		ImageView iv;
		ViewGroup mailLayout;
		TextView sendName;
		TextView sendTitle;
	}

}
