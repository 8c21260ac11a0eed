/*
 * Lists level-up reward packages. Each row shows a title with the package's level, one reward cell
 * per reward group and a claim button. The button's state compares the package level with
 * Account.user's level and with the list of claimed levels. setRecoredList replaces that list and
 * moves claimable packages to the front of the content. Each button carries its row index as a tag
 * for the shared click listener passed to the constructor.
 */
package com.master.ballui.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.master.ball.config.Config;
import com.master.ball.controller.GameController;
import com.master.ball.ui.adapter.SuperAdapter;
import com.master.ball.utils.ImageUtil;
import com.master.ballui.R;
import com.master.ballui.cache.CacheMgr;
import com.master.ballui.model.Account;
import com.master.ballui.model.Equipment;
import com.master.ballui.model.ItemData;
import com.master.ballui.model.Player;
import com.master.ballui.model.UpgradePackageItem;
import com.master.ballui.thread.ImageViewCallBack;

import java.util.ArrayList;
import java.util.List;

public class UpgradePackageAdapter extends SuperAdapter {
	private ViewHolder holder;
	private View.OnClickListener listener;
	private GameController controller;
	
	/**
	 * Levels already claimed. It is empty until setRecoredList is called, so until then every
	 * package at or below the user's level counts as claimable.
	 */
	private List<Integer> recoredList;//记录领取级别
	
	public UpgradePackageAdapter(View.OnClickListener listener) {
		this.listener = listener;
		controller = Config.getController();
		recoredList = new ArrayList<Integer>();
	}

	@Override
	public int getLayoutId() {
		return R.layout.upgrade_package_item;
	}

	@Override
	public void setViewDisplay(View v, Object o, int index) {
		this.holder = (ViewHolder) v.getTag();
		// The row index is stored on the button so the listener shared by all buttons can get the
		// position from the clicked view.
		holder.receiveBtn.setTag(index);
		
		// Clearing first drops the previous package's cells from a recycled row.
		holder.lyRewardList.removeAllViews();
		
		UpgradePackageItem packageItem = (UpgradePackageItem)o;
		String title = controller.getResources().getString(R.string.upgrade_package_title);
		// The level replaces the placeholder, so for a level-20 package the "XXX" in the resource
		// string becomes "20".
		title = title.replace("XXX", packageItem.getLevel()+"");
		holder.title.setText(title);
		
		List<List<ItemData>> rewardList = packageItem.getRewardList();
		for (List<ItemData> list : rewardList) {
			// Only the first ItemData of each reward group is shown.
			ItemData itemData = list.get(0);
			
			LinearLayout lyItem = (LinearLayout) controller.inflate(R.layout.upgrade_package_reward_item);
			// Each cell gets its own params: 90 scaled pixels wide, with scaled margins truncated
			// to whole pixels.
			LinearLayout.LayoutParams wmParams = new LinearLayout.LayoutParams((int) (90*Config.SCALE_FROM_HIGH), LinearLayout.LayoutParams.WRAP_CONTENT);
			wmParams.setMargins((int) (10*Config.SCALE_FROM_HIGH), (int) (2*Config.SCALE_FROM_HIGH), (int) (10*Config.SCALE_FROM_HIGH), (int) (2*Config.SCALE_FROM_HIGH));
			lyItem.setLayoutParams(wmParams);
			ImageView iv = (ImageView) lyItem.findViewById(R.id.item_img);
			TextView tv = (TextView) lyItem.findViewById(R.id.item_desc);
			// Rendering matches the quest list's reward cells, except that here a cell is added
			// only for the listed types; any other type1 adds nothing.
			switch (itemData.getType1()) {
			case 1:
				if (itemData.getType2() == 0) {
					if (itemData.getType4()!=0) {
						iv.setImageDrawable(controller.getDrawableById(itemData.fromTypeGiftIcon()));
						tv.setText(itemData.fromTypeGiftName());
					}
				} else {
					Player p = CacheMgr.playerCache.getProperty(itemData.getType2());
					new ImageViewCallBack(p.getHead(), "player_icon_00001",iv);
					tv.setText(p.getName() + "×" + itemData.getType3());
				}
				holder.lyRewardList.addView(lyItem);
				break;
			case 2:
				if (itemData.getType2() == 0) {
					if (itemData.getType4()!=0) {
						iv.setImageDrawable(controller.getDrawableById(itemData.fromTypeGiftIcon()));
						tv.setText(itemData.fromTypeGiftName());
					}
				} else {
					Equipment e = CacheMgr.equipmentCache.getEquipment(itemData.getType2());
					new ImageViewCallBack(e.getIcon(), "default_head",iv);
					tv.setText(e.getName() + "×" + itemData.getType3());
				}
				holder.lyRewardList.addView(lyItem);
				break;
			case 11:
			case 12:
			case 1001:
			case 1003:
			case 1008:
			case 1009:
			case 1011:
				iv.setImageDrawable(controller.getDrawableById(itemData.fromTypeBigIcon()));
				tv.setText("x"+itemData.getType3());
				holder.lyRewardList.addView(lyItem);
				break;
				
			default:
				break;
			}
		}
		
		// A recycled row may carry a color filter from an earlier bind, so the filter is cleared
		// before this row's state is chosen.
		holder.receiveBtn.getBackground().clearColorFilter();
		// Three states are checked in order: level not yet reached (grayed and disabled), already
		// claimed (disabled, with claimed text), otherwise enabled for claiming.
		if (packageItem.getLevel()>Account.user.getLevel() ) {//没到领取级别
			ImageUtil.setBgGray(holder.receiveBtn);
			holder.receiveBtn.setText("领取");
			holder.receiveBtn.setEnabled(false);
		}else if (recoredList.contains(packageItem.getLevel())) {
			holder.receiveBtn.setText("已领");
			holder.receiveBtn.setEnabled(false);
		}else {
			holder.receiveBtn.setText("领取");
			holder.receiveBtn.setEnabled(true);
		}
		
	}

	@Override
	public void init(View convertView) {
		holder = new ViewHolder();
		holder.title = (TextView) convertView.findViewById(R.id.item_title);
		holder.lyRewardList = (LinearLayout) convertView.findViewById(R.id.up_reward_list);
		holder.receiveBtn = (Button) convertView.findViewById(R.id.receive_btn);
		// The same listener goes on every row's button; rows are told apart only by the index tag
		// set in setViewDisplay.
		holder.receiveBtn.setOnClickListener(listener);
		convertView.setTag(holder);
	}
	
	public void setRecoredList(List<Integer> recoredList) {
		this.recoredList = recoredList;
		sortList();
	}
	
	/**
	 * Moves each package that is reached but unclaimed to the front. Removing at i and inserting
	 * at 0 shifts the earlier items right by one, so the next unchecked item stays at i+1. With
	 * levels 5, 10, 15 and 20, a user at level 12 and nothing claimed, the order becomes 10, 5,
	 * 15, 20.
	 */
	private void sortList(){
		for (int i = 0; i < content.size(); i++) {
			UpgradePackageItem item = (UpgradePackageItem) content.get(i);
			if (item.getLevel()<=Account.user.getLevel() 
					&& !recoredList.contains(item.getLevel())) {
				content.remove(i);
				content.add(0, item);
			}
		}
		
		// Redraws the rows so the new order and claimed states are shown.
		this.notifyDataSetChanged();
	}
	
	private class ViewHolder {
		public TextView title;
		public LinearLayout lyRewardList;
		public Button receiveBtn;
	}

	

	
}
