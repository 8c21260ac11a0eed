/*
 * Builds and drives the first-payment gift panel. The constructor inflates the layout and wires
 * both buttons. show() starts the pay-button animation, sets the claim button from
 * Account.payData's first-pay status and fills the reward list from CacheMgr.firstPayGiftCache.
 * The pay button opens the charge window. The claim button runs GetFirstPayGiftInvoker only when
 * the status is 1, and its onOK marks the status 2, disables the button, shows an alert and fires
 * the optional refresh callback.
 */
package com.master.ballui.ui.window.tabwindow;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.master.ball.config.Config;
import com.master.ball.controller.GameController;
import com.master.ball.exception.GameException;
import com.master.ball.invoker.BaseInvoker;
import com.master.ball.thread.CallBack;
import com.master.ball.utils.StringUtil;
import com.master.ball.utils.ViewUtil;
import com.master.ballui.R;
import com.master.ballui.biz.GameBiz;
import com.master.ballui.cache.CacheMgr;
import com.master.ballui.model.Account;
import com.master.ballui.model.Equipment;
import com.master.ballui.model.ItemData;
import com.master.ballui.model.Player;
import com.master.ballui.thread.ImageViewCallBack;
import com.master.ballui.utils.DataUtil;

import java.util.List;

/**
 * 首充礼包
 */
public class FirstPayWindow implements OnClickListener {
	private GameController controller;
	private View window;
	private Button btnGet;
	/**
	 * Optional callback run after a successful claim; skipped when null.
	 */
	private CallBack refreshCountCb;

	public FirstPayWindow(CallBack refreshCountCb) {
		this.refreshCountCb = refreshCountCb;
		controller = Config.getController();
		window = controller.inflate(R.layout.first_charge_money);
		window.findViewById(R.id.btnPay).setOnClickListener(this);
		btnGet = (Button) window.findViewById(R.id.btnGet);
		btnGet.setOnClickListener(this);
	}

	public View getWindow() {
		return window;
	}

	public void show() {
		ImageView btnPayEffect = (ImageView) window.findViewById(R.id.ivPayAnim);
		// The layout must give this ImageView an AnimationDrawable background or the cast throws;
		// the animation is started on every show().
		AnimationDrawable ad = (AnimationDrawable) btnPayEffect.getBackground();
		ad.start();
		// Only status 1 allows claiming; onOK sets 2 after success, and any value other than 1
		// leaves the button disabled.
		if (Account.payData.getFirstPayStatus() == 1) {
			btnGet.setEnabled(true);
		} else {
			btnGet.setEnabled(false);
		}
		canvas();
	}

	private void canvas() {
		LinearLayout firstGiftContent = (LinearLayout) window.findViewById(R.id.firstGiftContent);
		// Cleared first so that repeated show() calls rebuild the list instead of appending
		// duplicate rows.
		firstGiftContent.removeAllViews();
		List<ItemData> itemList = CacheMgr.firstPayGiftCache.getFirstPayGift();
		for (ItemData itemData : itemList) {
			ViewGroup lyItem = (ViewGroup) controller.inflate(R.layout.match_reward_item);
			ImageView iv = (ImageView) lyItem.findViewById(R.id.item_img);
			TextView tv = (TextView) lyItem.findViewById(R.id.item_name);
			switch (itemData.getType1()) {
			case 11:
			case 12:
				// The frame background index is the last decimal digit of type2 plus 2; for
				// example, type2 23 gives 3 + 2 = 5.
				ViewUtil.setImage(iv, DataUtil.getStarListItemBg(itemData.getType2() % 10 + 2));
				iv.setImageResource(itemData.fromTypeBigIcon());
				// The label reads as the name, then "*", then type3 as the count.
				tv.setText(itemData.fromTypeCnName() + "*" + itemData.getType3());
				break;
			case 1001:
			case 1002:
			case 1008:
			case 1009:
				iv.setImageResource(itemData.fromTypeBigIcon());
				tv.setText(itemData.fromTypeCnName() + "*" + itemData.getType3());
				break;
			case 1: {
				// type2 is a player id in playerCache; the player's star picks the frame, and the
				// head image loads through ImageViewCallBack with a fallback image name.
				Player p = CacheMgr.playerCache.getProperty(itemData.getType2());
				ViewUtil.setImage(iv, DataUtil.getStarListItemBg(p.getStar()));
				new ImageViewCallBack(p.getHead(), "player_icon_00001", iv);
				tv.setText(p.getName());
			}
				break;
			case 2: {
				Equipment e = CacheMgr.equipmentCache.getEquipment(itemData.getType2());
				ViewUtil.setImage(iv, DataUtil.getStarListItemBg(e.getStar()));
				new ImageViewCallBack(e.getIcon(), "default_head", iv);
				tv.setText(e.getName());
			}
				break;
			// A row for an unmatched type is still added, with no image or name set.
			default:
				break;
			}
			firstGiftContent.addView(lyItem);
		}
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.btnPay) {
			controller.openChargeMoneyWindow();
		} else if (view.getId() == R.id.btnGet) {
			// Checked again at click time, so no request is sent unless the status is still 1.
			if (Account.payData.getFirstPayStatus() == 1) {
				new GetFirstPayGiftInvoker().start();
			}
		}
	}

	/**
	 * 获取首充礼包接口
	 */
	class GetFirstPayGiftInvoker extends BaseInvoker {
		@Override
		protected void fire() throws GameException {
			GameBiz.getInstance().getFirstPayGift(this);
		}

		@Override
		protected void onOK() {
			// Set locally on success, so show() and onClick treat the gift as claimed without
			// fetching it again.
			Account.payData.setFirstPayStatus((short) 2);
			btnGet.setEnabled(false);
			controller.alert(StringUtil.getResString(R.string.first_pay_gift_get_success));
			if (refreshCountCb != null) {
				refreshCountCb.onCall();
			}
		}

		@Override
		protected String failMsg() {
			return StringUtil.getResString(R.string.get_first_pay_gift_failed);
		}

		@Override
		protected String loadingMsg() {
			return StringUtil.getResString(R.string.get_first_pay_gift);
		}
	}

}
