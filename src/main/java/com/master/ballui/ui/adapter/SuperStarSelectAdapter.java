/*
 * Binds player rows in a selection grid and keeps a separate set of toggled positions.
 * setViewDisplay highlights a row when its item is in the list passed to setSelectedItems, so that
 * list must be set before any row is displayed. The position set that clickPos maintains is not
 * read while binding. init creates the holder and stores it in the view's tag, and setViewDisplay
 * reads it back, so init must run on a view before that view is displayed.
 */
package com.master.ballui.ui.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.master.ball.ui.adapter.SuperAdapter;
import com.master.ball.utils.ViewUtil;
import com.master.ballui.R;
import com.master.ballui.model.BackpackItem;
import com.master.ballui.model.Player;
import com.master.ballui.thread.ImageViewCallBack;
import com.master.ballui.utils.DataUtil;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SuperStarSelectAdapter extends SuperAdapter {
	private ViewHolder holder;
	private List<BackpackItem> selectedItems;
	/**
	 * Row positions toggled by clickPos. getCheckSet returns this same set, so changes made by a
	 * caller change the adapter's state.
	 */
	private Set<Integer> checkSet = new HashSet<Integer>();

	/**
	 * Toggles a position: clicking position 2 adds it, and a second click on 2 removes it.
	 */
	public void clickPos(Integer pos) {
		if(checkSet.contains(pos)) {
			checkSet.remove(pos);
		}else {
			checkSet.add(pos);
		}
	}
	
	public int getCheckCount() {
		return checkSet.size();
	}
	
	public boolean isChecked(Integer pos) {
		return checkSet.contains(pos);
	}
	
	public void clearChecked() {
		checkSet.clear();
	}
	
	public Set<Integer> getCheckSet() {
		return checkSet;
	}

	@Override
	@SuppressLint("WrongViewCast")
	public void init(View v) {
		holder = new ViewHolder();
		holder.ivStarBgColor = (ImageView) v.findViewById(R.id.ivStarBgColor);
		holder.ivItemPic = (ImageView) v.findViewById(R.id.ivItemPic);
		holder.ivItemPos = (ImageView) v.findViewById(R.id.ivItemPos);
		holder.ivSelected = (ImageView) v.findViewById(R.id.ivSelected);
		holder.tvName = (TextView) v.findViewById(R.id.name);
		holder.tvLevel = (TextView) v.findViewById(R.id.level);
		holder.starLayout = (LinearLayout) v.findViewById(R.id.starLayout);
		holder.itemLayout = (ImageButton) v.findViewById(R.id.itemLayout);

		v.setTag(holder);
	}

	@Override
	public int getLayoutId() {

		return R.layout.xunlian_adapter_item;
	}

	@Override
	public void setViewDisplay(View v, Object o, int index) {
		holder = (ViewHolder) v.getTag();
		BackpackItem item = (BackpackItem) o;
		// Uses the list's contains, so the highlight depends on BackpackItem equality, not on the
		// position set.
		if(selectedItems.contains(item)) {
			ViewUtil.setVisible(holder.ivSelected);
			ViewUtil.setImage(holder.itemLayout, R.drawable.list_item_small_bg_foc);
		}else {
			ViewUtil.setHide(holder.ivSelected);
			ViewUtil.setImage(holder.itemLayout, R.drawable.list_item_small_bg_nor);
		}
		//根据星级设置背景颜色
		DataUtil.setImageBmp(holder.ivStarBgColor, DataUtil.getStarListItemBg(item.getItemInfo().getStar()));
		//设置星星显示
		DataUtil.setSmallStarUI(item.getItemInfo(), holder.starLayout);
		
		// The item info is cast to Player before the type check, so every item bound here must
		// carry Player info.
		Player p = (Player) item.getItemInfo();
		//设置等级
		ViewUtil.setText(holder.tvLevel, "Lv " + (int) p.getLevel());
		//设置图标
		if(item.getType() == BackpackItem.TYPE.PLAYER) {
			// Clears the previous image first, so a recycled row does not keep the last player's
			// head until ImageViewCallBack sets the new one.
			holder.ivItemPic.setImageDrawable(null);
			new ImageViewCallBack(p.getHead(), "player_icon_00001", holder.ivItemPic);
			//设置位置
			ViewUtil.setVisible(holder.ivItemPos);
			ViewUtil.setImage(holder.ivItemPos, p.getPosDrawResId());
			//设置名字
			DataUtil.setStarupName(holder.tvName, p.getName(), p.getStar(), p.getStarupSkill() != 0);
		}

	}

	public List<BackpackItem> getSelectedItems() {
		return selectedItems;
	}

	public void setSelectedItems(List<BackpackItem> selectedItems) {
		this.selectedItems = selectedItems;
	}

	class ViewHolder {
		ImageView ivStarBgColor;
		ImageView ivItemPos;
		ImageView ivSelected;
		ImageView ivItemPic;
		TextView tvName;
		TextView tvLevel;
		LinearLayout starLayout;
		ImageButton itemLayout;
	}
}
