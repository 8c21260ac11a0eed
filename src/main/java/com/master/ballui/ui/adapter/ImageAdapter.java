/*
 * Feeds a gallery from an array of player ids: each view is an ImageView, reused when one is
 * handed in, whose picture comes from the cached player's body image.
 */
package com.master.ballui.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.master.ballui.cache.CacheMgr;
import com.master.ballui.model.Player;
import com.master.ballui.thread.ImageViewCallBack;

/**
 * Endless gallery of player pictures: position p shows the player playerIds[p % playerIds.length],
 * so the gallery can start near the middle and turn either way.
 */
public class ImageAdapter extends BaseAdapter {
	private Context context;
	private int[] playerIds;

	public ImageAdapter(Context context, int[] playerIds) {
		this.context = context;
		this.playerIds = playerIds;
	}

	@Override
	public int getCount() {
		// Integer.MAX_VALUE items make the list practically endless; the modulo below wraps
		// positions back into the array.
		return Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int position) {
		// With 3 ids, position 7 gives index 1; an empty array makes the modulo throw
		// ArithmeticException.
		return playerIds[position % playerIds.length];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView iv = (ImageView) convertView;
		// Only a new view gets these settings, and a recycled one keeps them from when it was
		// created.
		if (iv == null) {
			iv = new ImageView(context);
			iv.setAdjustViewBounds(true);
			iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
			iv.setLayoutParams(new Gallery.LayoutParams(Gallery.LayoutParams.WRAP_CONTENT,
					Gallery.LayoutParams.MATCH_PARENT));
		}
		// The id must be in CacheMgr.playerCache; a new ImageViewCallBack is made on each call
		// with the body, a fixed name and the view.
		Player player = CacheMgr.playerCache.getProperty(playerIds[position % playerIds.length]);
		new ImageViewCallBack(player.getBody(), "player_img_00001", iv);
		return iv;
	}
}
