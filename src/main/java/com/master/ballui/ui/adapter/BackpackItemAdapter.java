/*
 * Renders backpack rows for equipment or players and tracks one selected row. setViewDisplay reads
 * the holder that init stored as the view tag and highlights the row whose position equals index.
 * It then fills picture, badges, name, level, stars and stats according to the item type.
 * Equipment rows check the team's equipment slots and player rows check the team's lineup, so
 * Account.team must be loaded before rows are drawn. selectionIndex sets index, and getSelection
 * returns the content item at that position.
 */
package com.master.ballui.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.master.ball.ui.adapter.SuperAdapter;
import com.master.ball.utils.ViewUtil;
import com.master.ballui.R;
import com.master.ballui.cache.CacheMgr;
import com.master.ballui.model.Account;
import com.master.ballui.model.AttackDefenseScope;
import com.master.ballui.model.BackpackItem;
import com.master.ballui.model.Equipment;
import com.master.ballui.model.Player;
import com.master.ballui.model.Team;
import com.master.ballui.thread.ImageViewCallBack;
import com.master.ballui.utils.DataUtil;

import java.util.ArrayList;
import java.util.List;

public class BackpackItemAdapter extends SuperAdapter {

	@Override
	public void init(View v) {
		holder = new ViewHolder();

		holder.itemContent = (ViewGroup) v.findViewById(R.id.itemContent);

		holder.itemLayoutBg = (ImageView) v.findViewById(R.id.list_view_item_bg);

		holder.ivStarBg = (ImageView) v.findViewById(R.id.ivStarBgColor);

		holder.ivItemPic = (ImageView) v.findViewById(R.id.ivItemPic);

		holder.ivPos = (ImageView) v.findViewById(R.id.ivItemPos);

		holder.tvUp = (TextView) v.findViewById(R.id.itemUp);

		holder.teamLogo = (ImageView) v.findViewById(R.id.team_logo);

		holder.name = (TextView) v.findViewById(R.id.itemName);

		holder.level = (TextView) v.findViewById(R.id.itemLv);

		holder.starLayout = (LinearLayout) v.findViewById(R.id.itemStar);

		holder.attack = (TextView) v.findViewById(R.id.itemAtt);

		holder.defense = (TextView) v.findViewById(R.id.itemDef);

		v.setTag(holder);
	}

	@Override
	public int getLayoutId() {
		return R.layout.list_view_item;
	}

	private ViewHolder holder;

	@Override
	public void setViewDisplay(View v, Object o, int index) {

		holder = (ViewHolder) v.getTag();

		// The background depends on the selected position, so a view reused for another position
		// is redrawn with the normal background.
		BackpackItem item = (BackpackItem) o;

		// 设置条目中的背景
		if (this.index == index) {
			ViewUtil.setImage(holder.itemLayoutBg, R.drawable.list_item_small_bg_foc);
		} else {
			ViewUtil.setImage(holder.itemLayoutBg, R.drawable.list_item_small_bg_nor);
		}

		// 星级背景
		ViewUtil.setImage(holder.ivStarBg, DataUtil.getStarListItemBg(item.getItemInfo().getStar()));

		// Only EQUIPMENT and PLAYER types fill the rest of the row; any other type gets only the
		// row and star backgrounds set.
		if (item.getType() == BackpackItem.TYPE.EQUIPMENT) {
			// 是否装备
			Equipment equ = (Equipment) item.getItemInfo();
			// 装备图片
			new ImageViewCallBack(equ.getIcon(), "default_head", holder.ivItemPic);
			// Equipment rows hide the position icon here and the team logo below.
			ViewUtil.setHide(holder.ivPos);
			// 是否已经穿戴
			if (isEquOnBody(equ.getSerial())) {
				ViewUtil.setVisible(holder.tvUp);
				ViewUtil.setText(holder.tvUp, "已穿戴");
			} else {
				ViewUtil.setHide(holder.tvUp);
			}
			ViewUtil.setHide(holder.teamLogo);
			// The cached equipment for this id supplies the base star. If the owned copy's star
			// differs, the name is flagged as starred up, for example base 2 against current 3.
			short star = equ.getStar();
			Equipment equipment = CacheMgr.equipmentCache.getEquipment(equ.getId());
			short baseStar = equipment.getStar();
			// 名称
			DataUtil.setStarupName(holder.name, equ.getName(), star, baseStar != star);
			// 等级
			ViewUtil.setText(holder.level, "Lv " + equ.getLevel());
			// 星级
			DataUtil.setSmallStarUI(item.getItemInfo(), holder.starLayout);
			// 攻防
			ViewUtil.setText(holder.attack, equ.getTypeName() + "+" + equ.getAttrAddValue());
			// Equipment rows show a single attack line made of the type name and added value, so
			// the defense field is removed.
			ViewUtil.setGone(holder.defense);
		} else if (item.getType() == BackpackItem.TYPE.PLAYER) {
			// 是否球员
			Player p = (Player) item.getItemInfo();
			// 球员图片
			new ImageViewCallBack(p.getHead(), "player_icon_00001", holder.ivItemPic);
			// 位置
			ViewUtil.setVisible(holder.ivPos);
			ViewUtil.setImage(holder.ivPos, p.getPosDrawResId());
			// 是否上场
			if (Account.team.getBackItem().indexOf(item) > -1) {
				// Reached when indexOf finds this item in the team's lineup list, which relies on
				// the list's equality test for items.
				ViewUtil.setVisible(holder.tvUp);
				ViewUtil.setText(holder.tvUp, "已上场");
			} else {
				ViewUtil.setHide(holder.tvUp);
			}
			// 队标
			String logoName = Team.getTeamLogoName(p.getTeamFlag());
			// A null logo name from Team.getTeamLogoName hides the logo instead of setting an
			// image.
			if (null == logoName) {
				ViewUtil.setHide(holder.teamLogo);
			} else {
				ViewUtil.setVisible(holder.teamLogo);
				ViewUtil.setImage(holder.teamLogo, logoName);
			}
			// For players, the starred-up flag comes from a non-zero star-up skill rather than a
			// comparison with the cache.
			short star = p.getStar();
			// 名称
			DataUtil.setStarupName(holder.name, p.getName(), star, p.getStarupSkill() != 0);
			// 等级
			ViewUtil.setText(holder.level, "Lv " + p.getLevel());
			// 星级
			DataUtil.setSmallStarUI(item.getItemInfo(), holder.starLayout);
			// 攻防
			AttackDefenseScope ads = p.calcPlayerBaseADScope();
			DataUtil.setAttAndDefTextView(holder.attack, holder.defense, ads);
		}

	}

	/**
	 * Only stores the position; rows show the new selection the next time they are displayed.
	 */
	public void selectionIndex(int index) {
		this.index = index;
	}

	/**
	 * Scans every slot list of the team's equipment and returns true at the first non-null slot
	 * that has item info and a matching serial. Empty lists or all-null slots give false.
	 */
	public boolean isEquOnBody(int serial) {
		List<ArrayList<BackpackItem>> list = Account.team.getEquipment();
		for (int i = 0; i < list.size(); i++) {
			List<BackpackItem> tmp = list.get(i);
			for (BackpackItem item : tmp) {
				// 槽位上的item可能为null
				if (item != null && item.getItemInfo() != null && item.getSerial() == serial) {
					return true;
				}
			}
		}
		return false;
	}

	public BackpackItem getSelection() {
		// index must be a valid position in content; with the default of 0 this returns the first
		// item.
		return (BackpackItem) content.get(index);
	}

	class ViewHolder {
		ViewGroup itemContent;
		ImageView itemLayoutBg;
		ImageView ivStarBg;
		ImageView ivItemPic;
		ImageView ivPos;
		TextView tvUp;
		ImageView teamLogo;
		TextView name;
		TextView level;
		LinearLayout starLayout;
		TextView attack;
		TextView defense;
	}

	/**
	 * Selected row position, 0 until selectionIndex changes it.
	 */
	private int index = 0;

}
