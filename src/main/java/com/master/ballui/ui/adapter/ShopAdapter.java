/*
 * Shows shop gifts in a list with one selectable row, a name, a price and an optional
 * struck-through second price. content must be set before the list asks for a count, because
 * getCount reads its size. Each element must be a BackpackItem whose item info is a Gift.
 * selection starts at -1, so no row is highlighted until setSelection, which also refreshes the
 * list.
 */
package com.master.ballui.ui.adapter;

import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.master.ball.config.Config;
import com.master.ball.utils.ViewUtil;
import com.master.ballui.R;
import com.master.ballui.model.BackpackItem;
import com.master.ballui.model.Gift;
import com.master.ballui.thread.ImageViewCallBack;
import com.master.ballui.utils.DataUtil;

import java.util.List;

public class ShopAdapter extends BaseAdapter {
	private List content;
	private int selection = -1;

	public void setContent(List content) {
		this.content = content;
	}

	public void setSelection(int position) {
		selection = position;
		
		notifyDataSetChanged();
	}
	
	public int getSelection(){
		return selection; 
	}

	@Override
	public int getCount() {
		return content.size();
	}

	@Override
	public Object getItem(int position) {
		return content.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = Config.getController().inflate(
					R.layout.shop_adapter_item);
			holder = new ViewHolder();
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.ivBgImg = (ImageView) convertView
					.findViewById(R.id.ivStarBgColor);
			holder.hot = (ImageView) convertView.findViewById(R.id.hot);
			holder.price = (TextView) convertView.findViewById(R.id.price);
			holder.prices = (TextView) convertView.findViewById(R.id.prices);
			convertView.setTag(holder);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Every bind sets the background, so a reused view loses any old highlight.
		if (position == selection) {
			ViewUtil.setImage(convertView,
					R.drawable.list_item_small_bg_foc);
		} else {
			ViewUtil.setImage(convertView,
					R.drawable.list_item_small_bg_nor);
		}
		
		// Elements that are not a BackpackItem wrapping a Gift fail this cast.
		Gift gift = (Gift) ((BackpackItem) getItem(position)).getItemInfo();
		// The hot badge shows only for POPULAR gifts.
		if (gift.getType() == Gift.TYPE.POPULAR) {
			ViewUtil.setVisible(holder.hot);
		} else {
			ViewUtil.setGone(holder.hot);
		}
		
		// The star-based background goes on the same ImageView that the icon is loaded into next.
		ViewUtil.setImage(holder.ivBgImg,DataUtil.getStarListItemBg(gift.getStar()));
		
		// 加载
		new ImageViewCallBack(gift.getIcon(), "icon_gift", holder.ivBgImg);
		ViewUtil.setText(holder.name, gift.getName());
		// The price reads as the currency name followed by the amount.
		ViewUtil.setText(holder.price, gift.getPrice().fromTypeCnName()+gift.getPrice().getType3());
		
		// A second price of 0 hides that view; any other amount shows it with strike-through.
		if(gift.getPrices().getType3() == 0){
			ViewUtil.setGone(holder.prices);
		}else{
			String str = gift.getPrices().fromTypeCnName()+gift.getPrices().getType3();
			ViewUtil.setVisible(holder.prices);
			ViewUtil.setText(holder.prices,str);
			// setFlags keeps the paint's existing flags and adds strike-through.
			holder.prices.getPaint().setFlags(holder.prices.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		}
		
		return convertView;
	}

	private class ViewHolder {
		public ImageView hot;
		public ImageView ivBgImg;
		public TextView name;
		public TextView price;
		public TextView prices;
	}

}
