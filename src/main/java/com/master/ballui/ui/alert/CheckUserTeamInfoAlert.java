/*
 * Shows another user's team in a read-only popup: a row of player entries and a card area that
 * fills in when an entry is picked. open stores the team, builds one clickable entry per backpack
 * item, then clicks the first entry in code so a player is always shown when the popup appears.
 * Each click goes through ClickListener, which moves the highlight and calls select. select fills
 * the card and the attack and defense ranges, and then setPlayerEquipment. setPlayerEquipment
 * finds that player's equipment list by the player's position in the team's backpack list and
 * draws it into six fixed slots.
 */
package com.master.ballui.ui.alert;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.master.ball.ui.alert.Alert;
import com.master.ball.utils.StringUtil;
import com.master.ball.utils.ViewUtil;
import com.master.ballui.R;
import com.master.ballui.cache.CacheMgr;
import com.master.ballui.model.AttackDefenseScope;
import com.master.ballui.model.BackpackItem;
import com.master.ballui.model.Equipment;
import com.master.ballui.model.Player;
import com.master.ballui.model.Team;
import com.master.ballui.thread.ImageViewCallBack;
import com.master.ballui.utils.DataUtil;

import java.util.List;

public class CheckUserTeamInfoAlert extends Alert{
	
	/**
	 * Set by open; setPlayerEquipment reads it to look up the equipment list of the selected
	 * player.
	 */
	private Team team;	
	private static final int LAYOUT = R.layout.alert_friend_user_team_info;
	private View window = controller.inflate(LAYOUT);
	private LinearLayout content;
	private TextView tvAttack,tvDefense;
	private View.OnClickListener clickListener;
	
	public CheckUserTeamInfoAlert() {		
		ViewUtil.setText(window, R.id.alert_title, StringUtil.getResString(R.string.info));
		content = (LinearLayout) window.findViewById(R.id.playersContent);
		tvAttack = (TextView) window.findViewById(R.id.attack_value);
		tvDefense = (TextView) window.findViewById(R.id.defense_value);
		clickListener = new ClickListener();
	}
	
	/**
	 * The team must have at least one backpack item, because the first child is clicked right
	 * after canvas runs.
	 */
	public void open(Team team) {
		this.team = team;
		canvas(content,team.getBackItem());
		View v = content.getChildAt(0);
		// Goes through ClickListener exactly like a user tap, so the first player is highlighted
		// and its card is filled before show.
		v.performClick();
		show(window);
	}
	
	/**
	 * Rebuilds the entry row from scratch. Each item is cast to Player, so every item in the list
	 * is expected to hold a Player. The item is stored as the view tag, and ClickListener reads it
	 * back from there.
	 */
	private void canvas(LinearLayout content, List<BackpackItem> list) {
		content.removeAllViews();	
		for (int i = 0;i < list.size();i ++) {
			BackpackItem item = list.get(i);
			View v = controller.inflate(R.layout.player_format_scroll_layout_item);
			ImageView iv = (ImageView) v.findViewById(R.id.playerIcon);
			ImageView pos = (ImageView)v.findViewById(R.id.playerPos);
			TextView tv = (TextView)v.findViewById(R.id.playerName);
			Player p = (Player) item.getItemInfo();
			new ImageViewCallBack(p.getHead(), "player_icon_00001", iv);
			ViewUtil.setGone(tv);
			// Only the first five entries get a position badge from getPosDrawResId; the badge is
			// hidden on every later entry.
			if (i < 5) {
				ViewUtil.setVisible(pos);
				ViewUtil.setImage(pos,p.getPosDrawResId());
			} else
				ViewUtil.setGone(pos);
			v.setTag(item);
			v.setOnClickListener(clickListener);
			content.addView(v, i);
		}
	}
	
	/**
	 * Items of any type other than PLAYER are ignored, so the card and ranges keep whatever the
	 * previous selection drew.
	 */
	private void select(BackpackItem  item) {
		if (item.getType() == BackpackItem.TYPE.PLAYER) {
			DataUtil.setPlayerCardInfo(window, item);
			Player p = (Player)item.getItemInfo();
			AttackDefenseScope scope = p.getAdScope();
			// Ranges are shown as min-max text, so an attack scope of 120 to 150 reads "120-150".
			ViewUtil.setText(tvAttack,scope.getAttackMin()+"-"+scope.getAttackMax());
			ViewUtil.setText(tvDefense,scope.getDefenseMin()+"-"+scope.getDefenseMax());
			setPlayerEquipment(item);
		}
	}
		
	private void setPlayerEquipment(BackpackItem item) {
		// The equipment list is chosen by the item's index in the team backpack list, so
		// getEquipment must be ordered the same way as getBackItem.
		List<BackpackItem> equipList = team.getEquipment().get(team.getBackItem().indexOf(item));
		// The counter runs from 1 so it matches the switch cases. Positions 1 to 6 map to wrist,
		// elbow, clothes, knee, head and shoes; any position above 6 falls back to the wrist view.
		for (int i = 1;i <= equipList.size();i ++) {
			BackpackItem backpackItem = equipList.get(i  - 1);
			boolean isNull = false;
			// A slot counts as empty when its item is not EQUIPMENT or its id is 0; an empty slot
			// shows that slot's default icon.
			if (backpackItem.getType() != BackpackItem.TYPE.EQUIPMENT || backpackItem.getId() == 0) {
				isNull = true;
			}
			ImageView iv = null;
			switch (i) {
				case 1:
					iv = (ImageView) window.findViewById(R.id.equip_wrister);
					if (isNull)
						iv.setImageDrawable(controller.getDrawableById(R.drawable.default_icon_wrist));
					break;
				case 2:
					iv = (ImageView) window.findViewById(R.id.equip_elbow);
					if (isNull)
						iv.setImageDrawable(controller.getDrawableById(R.drawable.default_icon_elbow));
					break;
				case 3:
					iv = (ImageView) window.findViewById(R.id.equip_clothes);
					if (isNull)
						iv.setImageDrawable(controller.getDrawableById(R.drawable.default_icon_clothes));					
					break;
				case 4:
					iv = (ImageView) window.findViewById(R.id.equip_knee);
					if (isNull)
						iv.setImageDrawable(controller.getDrawableById(R.drawable.default_icon_kneepad));
					break;
				case 5:
					iv = (ImageView) window.findViewById(R.id.equip_head);
					if (isNull)
						iv.setImageDrawable(controller.getDrawableById(R.drawable.default_icon_head));
					break;
				case 6:
					iv = (ImageView) window.findViewById(R.id.equip_shoes);
					if (isNull)
						iv.setImageDrawable(controller.getDrawableById(R.drawable.default_icon_shoes));
					break;			
				default:
					iv = (ImageView) window.findViewById(R.id.equip_wrister);
					break;
			}
			iv.setTag(backpackItem);
			// Filled slots take their icon from the equipment cache by item id, which replaces any
			// default icon left from an earlier selection.
			if (!isNull) {
				Equipment equip = CacheMgr.equipmentCache.getEquipment(backpackItem.getId());
				iv.setImageDrawable(controller.getDrawable(equip.getIcon()));
			}			
		}
	}
	
	private class ClickListener implements View.OnClickListener{
		@Override
		public void onClick(View view) {
			// Clicking the third of three entries gives index 2: child 2 gets the focus image and
			// children 0 and 1 go back to the default background.
			int index = content.indexOfChild(view);
			for (int i = 0;i < content.getChildCount();i ++) {
				View v = content.getChildAt(i);
				if (i == index) 
					ViewUtil.setImage(v.findViewById(R.id.playerIcon),R.drawable.icon_bg_focus);
				else
					ViewUtil.setImage(v.findViewById(R.id.playerIcon), R.drawable.default_icon_bg);
			}
			BackpackItem item = (BackpackItem) view.getTag();
			select(item);
		}
	}
	
	@Override
	protected int closeBt() {
		return R.id.clostAlert;
	}

}
