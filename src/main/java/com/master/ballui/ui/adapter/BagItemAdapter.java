/*
 * Shows one backpack entry per grid cell, either a piece of equipment or a player card, using the
 * BackpackItem handed to setViewDisplay. init builds a ViewHolder once for each inflated cell and
 * stores it as the view's tag, and setViewDisplay reads it back on every bind. Visibility and
 * labels are worked out from Account.team: which equipment list holds the item, whether a player
 * is among the team's back items, and the card's star and level against the level cap. A single
 * click listener serves the picture and all four buttons. Each of these views is tagged with the
 * row index, so the listener can tell which entry was tapped.
 */
package com.master.ballui.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.master.ball.config.Config;
import com.master.ball.ui.adapter.SuperAdapter;
import com.master.ball.utils.ViewUtil;
import com.master.ballui.R;
import com.master.ballui.cache.CacheMgr;
import com.master.ballui.model.Account;
import com.master.ballui.model.BackpackItem;
import com.master.ballui.model.Equipment;
import com.master.ballui.model.Player;
import com.master.ballui.model.Team;
import com.master.ballui.thread.ImageViewCallBack;
import com.master.ballui.utils.DataUtil;

import java.util.ArrayList;
import java.util.List;

public class BagItemAdapter extends SuperAdapter {
	/**
	 * Shared by init and setViewDisplay, and overwritten on each call, so it only ever refers to
	 * the cell being built or bound at that moment.
	 */
	private ViewHolder holder;
	private View.OnClickListener listener;

	public BagItemAdapter(View.OnClickListener listener) {
		super();
		this.listener = listener;
	}

	@Override
	public void init(View v) {

		// Runs once per inflated cell. Without the setTag at the end, setViewDisplay would fail
		// when it casts the view's tag to a holder.
		holder = new ViewHolder();
		holder.itemContent = (ViewGroup) v.findViewById(R.id.itemContent);
		holder.ivStarBg = (ImageView) v.findViewById(R.id.ivStarBgColor);
		holder.ivItemPic = (ImageView) v.findViewById(R.id.ivItemPic);
		holder.ivPos = (ImageView) v.findViewById(R.id.ivItemPos);
		holder.tvUp = (TextView) v.findViewById(R.id.itemUp);
		holder.teamLogo = (ImageView) v.findViewById(R.id.team_logo);
		holder.name = (TextView) v.findViewById(R.id.itemName);
		holder.level = (TextView) v.findViewById(R.id.itemLv);
		holder.starLayout = (LinearLayout) v.findViewById(R.id.itemStar);
		holder.decomposeBtn = (Button) v.findViewById(R.id.decompose_btn);
		holder.strengthenBtn = (Button) v.findViewById(R.id.strengthenBtn);
		holder.advanceBtn = (Button) v.findViewById(R.id.advancedBtn);
		holder.superStarBtn = (Button) v.findViewById(R.id.superStarBtn);
		// The same listener handles the picture and all four buttons, so it must tell them apart
		// by view identity and read the row from the tag that setViewDisplay sets.
		holder.ivItemPic.setOnClickListener(listener);
		holder.tvEquipedPlayer = (TextView) v.findViewById(R.id.equip_player);
		holder.decomposeBtn.setOnClickListener(listener);
		holder.strengthenBtn.setOnClickListener(listener);
		holder.advanceBtn.setOnClickListener(listener);
		holder.superStarBtn.setOnClickListener(listener);
		v.setTag(holder);
	}

	@Override
	public int getLayoutId() {
		return R.layout.bag_grid_item;
	}

	@Override
	public void setViewDisplay(View v, Object o, int index) {

		holder = (ViewHolder) v.getTag();
		BackpackItem item = (BackpackItem) o;
		// The row index goes on every clickable view, because a recycled cell keeps the tags of
		// the row it showed before until they are rewritten here.
		holder.ivItemPic.setTag(Integer.valueOf(index));

		holder.decomposeBtn.setTag(Integer.valueOf(index));
		holder.strengthenBtn.setTag(Integer.valueOf(index));
		holder.advanceBtn.setTag(Integer.valueOf(index));
		holder.superStarBtn.setTag(Integer.valueOf(index));
		// These views are reset on every bind because the cell may be recycled. The super-star
		// button stays gone unless the player branch below re-enables it.
		ViewUtil.setHide(holder.tvEquipedPlayer);
		ViewUtil.setGone(holder.superStarBtn);

		// 背景
		ViewUtil.setImage(holder.ivStarBg,
				DataUtil.getStarListItemBg(item.getItemInfo().getStar()));

		if (item.getType() == BackpackItem.TYPE.EQUIPMENT) {// 装备
			Equipment equ = (Equipment) item.getItemInfo();
			new ImageViewCallBack(equ.getIcon(),
					"default_head", holder.ivItemPic);

			ViewUtil.setHide(holder.ivPos);
			ViewUtil.setHide(holder.teamLogo);
			ViewUtil.setHide(holder.tvUp);
			// The position i in this list of equipment lists lines up with index i in
			// getBackItem(). Finding the item in list i therefore names the player at slot i as
			// its wearer; for example, a match in list 2 shows the name of back item 2.
			List<ArrayList<BackpackItem>> bagData = Account.team
					.getEquipment();
			for (int i = 0; i < bagData.size(); i++) {
				ArrayList<BackpackItem> arrayList = bagData.get(i);
				if (arrayList.contains(item)) {
					ViewUtil.setVisible(holder.tvUp);
					holder.tvUp.setText(Config.getController().getResources()
							.getString(R.string.equipment_used));
					ViewUtil.setVisible(holder.tvEquipedPlayer);
					String name = Account.team.getBackItem().get(i)
							.getItemInfo().getName();
					holder.tvEquipedPlayer
							.setText(new StringBuilder(String.valueOf(name)).append("已穿戴").toString());
				}
			}
			short star = equ.getStar();
			// The cached equipment template with the same id gives the base star count. If the
			// item's star differs from it, setStarupName is told the item has been starred up.
			short baseStar = CacheMgr.equipmentCache.getEquipment(equ.getId())
					.getStar();

			DataUtil.setStarupName(holder.name, equ.getName(), star,
					baseStar == star ? false : true);
			ViewUtil.setText(holder.level, "Lv " + equ.getLevel());
			DataUtil.setSmallStarUI(item.getItemInfo(), holder.starLayout);

			// Equipment only offers decompose when the item allows it and the team is not using
			// it.
			if (item.getItemInfo().isCanDecompose()
					&& (!Account.team.isItemUse(item))) {
				ViewUtil.setVisible(holder.decomposeBtn);
			} else {
				ViewUtil.setGone(holder.decomposeBtn);
			}

		} else if (item.getType() == BackpackItem.TYPE.PLAYER) {// 球员
			ViewUtil.setHide(holder.tvEquipedPlayer);
			Player p = (Player) item.getItemInfo();
			new ImageViewCallBack(p.getHead(), "player_icon_00001",
					holder.ivItemPic);
			ViewUtil.setVisible(holder.ivPos);
			ViewUtil.setImage(holder.ivPos, p.getPosDrawResId());
			// teamLogo
			String logoName = Team.getTeamLogoName(p.getTeamFlag());
			if (logoName == null) {
				ViewUtil.setHide(holder.teamLogo);
			} else {
				ViewUtil.setVisible(holder.teamLogo);
				holder.teamLogo.setBackgroundResource(Config.getController()
						.findResId(logoName));
			}

			// 是否上场
			if (Account.team.getBackItem().indexOf(item) > -1) {
				ViewUtil.setVisible(holder.tvUp);
				ViewUtil.setText(holder.tvUp, "已上场");
			} else {
				ViewUtil.setHide(holder.tvUp);
			}

			DataUtil.getCardStar(p.getId(), 0);
			DataUtil.setStarupName(holder.name, p.getName(), p.getStar(),
					p.getStarupSkill() == 0 ? false : true);
			ViewUtil.setText(holder.level, "Lv " + p.getLevel());
			DataUtil.setSmallStarUI(item.getItemInfo(), holder.starLayout);

			// The super-star button appears only for a 6-star player at exactly the level cap for
			// 6 stars.
			if (p.getStar() == 6
					&& p.getLevel() == DataUtil.getCardLevelLimite(p.getStar())) {
				ViewUtil.setVisible(holder.superStarBtn);
			}

			// Players have one more rule than equipment for decompose: they must be below 5 stars,
			// so a 5-star or 6-star card can never be decomposed here.
			if (item.getItemInfo().isCanDecompose()
					&& (!Account.team.isItemUse(item))
					&& item.getItemInfo().getStar() < 5) {
				ViewUtil.setVisible(holder.decomposeBtn);
			} else {
				ViewUtil.setGone(holder.decomposeBtn);
			}

		}

		// Applies to both item types. Below the level cap for its star count, strengthen is
		// offered. At or above the cap, only players with 3 or more stars get advance; for
		// example, a 4-star player at cap shows advance, while equipment at cap shows neither
		// button.
		if (item.getItemInfo().getLevel() < DataUtil.getCardLevelLimite(item
				.getItemInfo().getStar())) {
			ViewUtil.setVisible(holder.strengthenBtn);
			ViewUtil.setGone(holder.advanceBtn);
		} else {
			ViewUtil.setGone(holder.strengthenBtn);
			if ((item.getType() == BackpackItem.TYPE.PLAYER)
					&& item.getItemInfo().getStar() >= 3) {
				ViewUtil.setVisible(holder.advanceBtn);
			} else {
				ViewUtil.setGone(holder.advanceBtn);
			}

		}

	}

	/**
	 * Caches the cell's child views so that each bind avoids repeated findViewById lookups.
	 */
	class ViewHolder {
		ViewGroup itemContent;
		ImageView ivItemPic;
		ImageView ivStarBg;
		ImageView ivPos;// 场上位置
		TextView tvUp; // 已上场或已装备
		ImageView teamLogo;
		TextView name;
		TextView level;
		LinearLayout starLayout;
		Button decomposeBtn;
		Button strengthenBtn;
		Button advanceBtn;
		Button superStarBtn;// 超星

		TextView tvEquipedPlayer;
	}

}
