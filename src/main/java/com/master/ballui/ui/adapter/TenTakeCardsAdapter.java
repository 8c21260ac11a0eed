/*
 * Shows one drawn card per cell. init looks up the star row, background, head image and name once
 * and stores them as the view's tag, and setViewDisplay reads that tag back to fill them. A card
 * is drawn only when the item's type1 is 1 and its type2 is found in the player cache; it then
 * shows star icons, a star-dependent background, the head image and the player's name.
 */
package com.master.ballui.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.master.ball.ui.adapter.SuperAdapter;
import com.master.ball.utils.ViewUtil;
import com.master.ballui.R;
import com.master.ballui.cache.CacheMgr;
import com.master.ballui.model.ItemData;
import com.master.ballui.model.Player;
import com.master.ballui.thread.ImageViewCallBack;
import com.master.ballui.utils.DataUtil;

public class TenTakeCardsAdapter extends SuperAdapter {
	/**
	 * A working reference only: init and setViewDisplay each overwrite it, so the per-row holder
	 * lives in the view's tag.
	 */
	private ViewHolder holder;

	static class ViewHolder {
		LinearLayout starLayout;
		ImageView ivBg;
		ImageView head;
		TextView name;
	}

	@Override
	public void init(View v) {
		holder = new ViewHolder();
		holder.starLayout = (LinearLayout) v.findViewById(R.id.starLayout);
		holder.ivBg = (ImageView) v.findViewById(R.id.imgBg);
		holder.head = (ImageView) v.findViewById(R.id.imgPlayer);
		holder.name = (TextView) v.findViewById(R.id.tvName);
		v.setTag(holder);
	}

	@Override
	public int getLayoutId() {
		return R.layout.take_card_item_layout;
	}

	@Override
	public void setViewDisplay(View v, Object o, int index) {
		holder = (ViewHolder) v.getTag();
		ItemData item = (ItemData) o;
		// For other types, or a player id missing from the cache, the row is hidden.
		if (item.getType1() == 1) { // 球员
			Player p = CacheMgr.playerCache.getProperty(item.getType2());
			if (p != null) {
				v.setVisibility(View.VISIBLE);
				DataUtil.setSmallStarUI(p, holder.starLayout);
				ViewUtil.setImage(holder.ivBg, DataUtil.getStarListItemBg(p.getStar()));
				new ImageViewCallBack(p.getHead(), "player_icon_00001", holder.head);
				ViewUtil.setText(holder.name, p.getName());
				return;
			}
		}
		// INVISIBLE rather than GONE keeps the empty cell's space, so the other cards keep their
		// positions.
		v.setVisibility(View.INVISIBLE);
	}
}
