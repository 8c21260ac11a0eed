/*
 * Shows a challenge prompt for one Counterpart: its name, stamina cost, the getReward list and the
 * gift rewards, with the dare button starting a ChallengeInvoker. open clears both reward
 * containers before refilling them, so reopening for another counterpart does not stack old rows.
 * Gift rows are filled by type code: for codes 1 and 2, an id of 0 means a generic gift icon,
 * while a nonzero id is looked up as a player or as equipment. The listed codes show a big icon
 * with the count.
 */
package com.master.ballui.ui.alert;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.master.ball.config.Config;
import com.master.ball.thread.CallBack;
import com.master.ball.ui.alert.Alert;
import com.master.ball.utils.ViewUtil;
import com.master.ballui.R;
import com.master.ballui.cache.CacheMgr;
import com.master.ballui.invoker.ChallengeInvoker;
import com.master.ballui.model.Account;
import com.master.ballui.model.Counterpart;
import com.master.ballui.model.Equipment;
import com.master.ballui.model.ItemData;
import com.master.ballui.model.Player;
import com.master.ballui.thread.ImageViewCallBack;

public class ChallengeAlert extends Alert implements View.OnClickListener {
	private Counterpart counterpart = null;
	private View window = controller.inflate(R.layout.challenge_alert);
	private LinearLayout.LayoutParams wmParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

	public ChallengeAlert() {
		// Sets margins of 5 horizontally and 2 vertically, scaled by Config.SCALE_FROM_HIGH. This
		// one params object is shared by every gift row.
		wmParams.setMargins((int) (5 * Config.SCALE_FROM_HIGH), (int) (2 * Config.SCALE_FROM_HIGH), (int) (5 * Config.SCALE_FROM_HIGH), (int) (2 * Config.SCALE_FROM_HIGH));
	}

	public void open(Counterpart counterpart) {
		this.counterpart = counterpart;
		show(window);
		// Registered again on each open, which replaces the same listener.
		window.findViewById(R.id.dare).setOnClickListener(this);
		ViewUtil.setText(window, R.id.alert_title, counterpart.getName());
		((ViewGroup) window.findViewById(R.id.rawcontent)).removeAllViews();
		// The cast to int drops any fraction of getConsume.
		ViewUtil.setText(window, R.id.tipenvl, " x 消耗体力 " + (int) counterpart.getConsume() + " 点");
		for (int i = 0; i < counterpart.getReward().size(); i++) {
			ItemData item = counterpart.getReward().get(i);
			View v = Config.getController().inflate(R.layout.reward_item_layout);
			ViewUtil.setBackground(v, R.id.rewIcon, item.fromTypeIcon());
			ViewUtil.setText(v, R.id.rewItemName, " x " + item.getType3());
			((ViewGroup) window.findViewById(R.id.rawcontent)).addView(v);
		}
		((ViewGroup) window.findViewById(R.id.content)).removeAllViews();
		// getGift must be non-null, and each gift reward gets its own newly inflated row.
		for (ItemData itemData : counterpart.getGift().getRewards()) {
			LinearLayout rewardLy = (LinearLayout) controller.inflate(R.layout.reward_item_layout1);
			rewardLy.setLayoutParams(wmParams);
			// 获得奖励描述和图像
			ImageView iv = (ImageView) rewardLy.findViewById(R.id.item_img);
			TextView tv = (TextView) rewardLy.findViewById(R.id.item_desc);
			switch (itemData.getType1()) {
			case 1:
				// An id of 0 marks a generic gift, which is filled only if getType4 is nonzero.
				// Otherwise the row keeps the layout's default image and text.
				if (itemData.getType2() == 0) {
					if (itemData.getType4() != 0) {
						iv.setImageDrawable(controller.getDrawableById(itemData.fromTypeGiftIcon()));
						tv.setText(itemData.fromTypeGiftName());
					}
				} else {
					// A nonzero getType2 is used as a player id in the cache, and the head image
					// is loaded into iv through ImageViewCallBack.
					Player p = CacheMgr.playerCache.getProperty(itemData.getType2());
					new ImageViewCallBack(p.getHead(), "player_icon_00001", iv);
					tv.setText(p.getName() + "×" + itemData.getType3());
				}
				break;
			case 2:
				if (itemData.getType2() == 0) {
					if (itemData.getType4() != 0) {
						iv.setImageDrawable(controller.getDrawableById(itemData.fromTypeGiftIcon()));
						tv.setText(itemData.fromTypeGiftName());
					}
				} else {
					// 装备
					Equipment e = CacheMgr.equipmentCache.getEquipment(itemData.getType2());
					new ImageViewCallBack(e.getIcon(), "default_head", iv);
					tv.setText(e.getName() + "×" + itemData.getType3());
				}
				break;
			case 11:
			case 12:
			case 14:
			case 1001:
			case 1003:
			case 1008:
			case 1009:
			case 1011:
				iv.setImageDrawable(controller.getDrawableById(itemData.fromTypeBigIcon()));
				tv.setText("x" + itemData.getType3());
				break;
			// Type codes not listed still add a row, left with the layout defaults.
			default:
				break;
			}
			((ViewGroup) window.findViewById(R.id.content)).addView(rewardLy);
		}
	}

	@Override
	protected int closeBt() {
		return R.id.clostAlert;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.dare) {
			// Sends 0 when Account.isHideMoment is set and 1 otherwise. The callback dismisses
			// this alert when the invoker calls it.
			new ChallengeInvoker(counterpart, (byte) (Account.isHideMoment ? 0 : 1), new CallBack() {
				@Override
				public void onCall() {
					ChallengeAlert.this.dismiss();
				}
			}).start();
		}

	}

	public boolean isHideManagerBtn() {
		return false;
	}

	/**
	 * Exposes the dare button as the target for a guide.
	 */
	public View getGuide() {
		return window.findViewById(R.id.dare);
	}
}
