/*
 * Shows chat messages from Account.talks. updateUIByIndex refills the list for one channel type,
 * or for all of them when given 0, and then refreshes the view. Each bound row marks its Talk as
 * read and sets an avatar. Message type 4 gets the app logo with a disabled icon, and any other
 * type gets the sender's head image, which opens the user info alert when tapped. The name line is
 * then built from a coloured channel tag, a GM or guide tag, an optional VIP badge and the message
 * content parsed as HTML, with inline images scaled to the avatar's height.
 */
package com.master.ballui.ui.adapter;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.master.ball.config.Config;
import com.master.ball.ui.adapter.SuperAdapter;
import com.master.ball.utils.ViewUtil;
import com.master.ballui.R;
import com.master.ballui.cache.CacheMgr;
import com.master.ballui.model.Account;
import com.master.ballui.model.Talk;
import com.master.ballui.thread.ImageViewCallBack;
import com.master.ballui.ui.alert.CheckUserInfoAlert;
import com.master.ballui.utils.DataUtil;

import java.util.ArrayList;

public class ChatSystemAdapter extends SuperAdapter {
	private ViewHolder holder = null;
	/**
	 * These are compared against Account.getGmType for the sender's id, both to colour the name
	 * and to choose its prefix tag.
	 */
	public int GM_TYPE = 1;
	public int GUIDE_TYPE = 2;

	public ChatSystemAdapter() {

		content = new ArrayList<Object>();

	}

	public void updateUIByIndex(short msgType) {
		clear();
		for (Talk talk : Account.talks) {
			// Skips talks of other types unless msgType is 0, which keeps every talk.
			if (talk.getMsgType() != msgType && msgType != 0) {
				continue;
			}
			content.add(talk);

		}
		notifyDataSetChanged();
	}

	@Override
	public int getLayoutId() {
		return R.layout.layout_chat_system_items;
	}

	@Override
	public void setViewDisplay(View v, Object o, final int index) {
		holder = (ViewHolder) v.getTag();
		final Talk talk = (Talk) o;
		// Binding a row marks its message as read, so reads are counted as rows are displayed.
		talk.setRead(true);
		// 图标显示
		if (talk.getMsgType() == 4) {
			DataUtil.setImageBmp(holder.icon, Integer.valueOf(R.drawable.logo));
			holder.icon.setEnabled(false);
		} else {
			new ImageViewCallBack(CacheMgr.playerCache.getProperty(
					talk.getMainRoleId()).getHead(),
					"player_icon_00001", holder.icon);
			holder.icon.setEnabled(true);
			holder.icon.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					new CheckUserInfoAlert().open(talk.getMsgUserId(), 0);
				}
			});
		}

		String str = null;
		if (talk.getMsgType() == 1) {
			holder.name.setTextColor(0xffffffff);
			str = Config.getController().getResources()
					.getString(R.string.world);
		} else if (talk.getMsgType() == 3) {
			holder.name.setTextColor(0xff7cfc00);
			str = Config.getController().getResources()
					.getString(R.string.league);
		} else if (talk.getMsgType() == 4) {
			holder.name.setTextColor(0xfff10000);
			str = Config.getController().getResources()
					.getString(R.string.system_chat);
		} else if (talk.getMsgType() == 2) {
			holder.name.setTextColor(0xff00e4ff);
			str = Config.getController().getResources()
					.getString(R.string.personal);
		}

		// A GM or guide colour overrides the channel colour chosen above.
		if (Account.getGmType(talk.getMsgUserId()) == GM_TYPE) {
			holder.name.setTextColor(0xff66ff00);// 淡绿色GM
		}else if (Account.getGmType(talk.getMsgUserId()) == GUIDE_TYPE) {
			holder.name.setTextColor(0xffffff00);
		}

		ViewUtil.setText(
				holder.name,
				"[" + str + "]" + getTypeStrById(talk.getMsgUserId())
						+ talk.getNickName() + ": ");

		String content = talk.getMsgContent();
		content = DataUtil.chatReceMatch(content);
		// The leading "." is only a placeholder: setVip covers character 0 with the VIP badge
		// image. System messages (type 4) never get a badge.
		if (talk.getMsgType() != 4 && talk.getVipLv() > 0) {
			String msg = holder.name.getText().toString();
			holder.name.setText(setVip(talk.getVipLv(), "." + msg));
		}

		holder.name.append(Html.fromHtml(content, new Html.ImageGetter() {

			@Override
			public Drawable getDrawable(String source) {
				// Inline images are scaled to half of the avatar's layout height, keeping their
				// aspect ratio. With an icon height of 80, the target is 40; a 45×30 drawable gets
				// scale 40/30 and becomes 60×40. This runs inside Html.fromHtml, so holder still
				// refers to the row being bound.
				int height = holder.icon.getLayoutParams().height / 2;

				Drawable d = Config.getController().getDrawable(source);
				float scale = (float) height / d.getIntrinsicHeight();
				int width = (int) (d.getIntrinsicWidth() * scale);

				d.setBounds(0, 0, width, height);

				return d;
			}
		}, null));

	}

	/**
	 * Returns the bracketed role tag that sits between the channel tag and the nickname, or an
	 * empty string for ordinary users.
	 */
	public String getTypeStrById(int userId) {
		if(Account.getGmType(userId) == GM_TYPE)
			return "[GM]";
		else if(Account.getGmType(userId) == GUIDE_TYPE)
			return "[新手指导员]";
		else 
			return "";
		
	}
	
	private class ViewHolder {
		ImageView icon;
		TextView name;
	}

	@Override
	public void init(View v) {
		holder = new ViewHolder();
		holder.icon = (ImageView) v.findViewById(R.id.userIcon);
		holder.name = (TextView) v.findViewById(R.id.chatUser);
		v.setTag(holder);
	}

	public void setSelection(int position) {

	}

	/**
	 * The badge comes from the VIP level's drawable at 80% of its intrinsic size and replaces the
	 * first character of msg. If no drawable is found, the text is returned without a badge.
	 */
	private SpannableString setVip(short vip, String msg) {
		SpannableString spanText = new SpannableString(msg);
		Drawable d = Config.getController().getDrawableById(
				DataUtil.getVipResDrawable(vip));
		if (d != null) {
			d.setBounds(0, 0, (int) (d.getIntrinsicWidth() * 0.8),
					(int) (d.getIntrinsicHeight() * 0.8));
			ImageSpan imageSpan = new ImageSpan(d, ImageSpan.ALIGN_BASELINE);
			spanText.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return spanText;
	}

}
