/*
 * Shows the details of one backpack card, player or equipment, and decides which action buttons
 * apply. open fills the shared card view, then the player or equipment section, then sets the
 * decompose, super-star, strengthen and advance buttons from star, level and team use. The click
 * handlers close the alert and open the matching window, or run a DecomposeInvoker after a confirm
 * dialog. curItem and call keep the values from the last open, and the handlers read them.
 */
package com.master.ballui.ui.alert;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.master.ball.thread.CallBack;
import com.master.ball.thread.CallBackParam;
import com.master.ball.ui.alert.Alert;
import com.master.ball.utils.StringUtil;
import com.master.ball.utils.ViewUtil;
import com.master.ballui.R;
import com.master.ballui.invoker.DecomposeInvoker;
import com.master.ballui.model.Account;
import com.master.ballui.model.AttackDefenseScope;
import com.master.ballui.model.BackpackItem;
import com.master.ballui.model.Player;
import com.master.ballui.ui.window.SuperStarWindow;
import com.master.ballui.utils.DataUtil;

/**
 * 卡牌信息弹窗，包括装备信息、装备技能信息
 * 
 * 
 */
public class CardDetailAlert extends Alert implements View.OnClickListener {
	private View window = controller.inflate(R.layout.card_detail_alert);
	private Button decomposeBtn;
	private Button strengthenBtn;
	private Button advanceBtn;
	private Button superStarBtn;
	private BackpackItem curItem;
	/**
	 * After a successful decompose this receives (0, the invoker's first result). It is called
	 * without a null check, so open must supply it.
	 */
	private CallBackParam call;

	public CardDetailAlert() {
		ViewUtil.setText(window, R.id.alert_title, StringUtil.getResString(R.string.card_detail));
		decomposeBtn = (Button) window.findViewById(R.id.decompose_btn);
		strengthenBtn = (Button) window.findViewById(R.id.strengthenBtn);
		advanceBtn = (Button) window.findViewById(R.id.btnStarup);
		superStarBtn = (Button) window.findViewById(R.id.superStarBtn);
		decomposeBtn.setOnClickListener(this);
		strengthenBtn.setOnClickListener(this);
		advanceBtn.setOnClickListener(this);
		superStarBtn.setOnClickListener(this);
	}

	/**
	 * 打开卡牌信息弹窗
	 * 
	 * @param item
	 *            卡牌
	 */
	public void open(BackpackItem item, CallBackParam call) {
		curItem = item;
		this.call = call;
		show(window);
		DataUtil.setPlayerCardInfo((ViewGroup) window.findViewById(R.id.playerCardContent), item);
		// Items of any other type get only the shared card info, and the property sections keep
		// whatever visibility the previous open left.
		if (item.getType() == BackpackItem.TYPE.PLAYER) {
			ViewUtil.setVisible(window, R.id.playerProLayout);
			ViewUtil.setVisible(window, R.id.playerPro);
			ViewUtil.setGone(window, R.id.itemPro);
			DataUtil.setPlayerPro(window.findViewById(R.id.infoContent), item);
			showPlayer();
		} else if (item.getType() == BackpackItem.TYPE.EQUIPMENT) {
			ViewUtil.setGone(window, R.id.playerProLayout);
			ViewUtil.setGone(window, R.id.playerPro);
			ViewUtil.setVisible(window, R.id.itemPro);
			DataUtil.setEquipPro(window, item);
			DataUtil.setEquipSkillInfoViews(curItem, (LinearLayout) window.findViewById(R.id.skillContent), (TextView) window.findViewById(R.id.match_alert));
		}

		// Decompose is shown only for decomposable items that are not in team use, unless they
		// have 5 or more stars. For example, a 5-star card in the lineup can still be decomposed,
		// but a 4-star one cannot.
		if (item.getItemInfo().isCanDecompose() && (!Account.team.isItemUse(item) || item.getItemInfo().getStar() >= 5)) {
			ViewUtil.setVisible(decomposeBtn);
		} else {
			ViewUtil.setGone(decomposeBtn);
		}
		// 最高等级的六星球员可超星
		if (item.getType() == BackpackItem.TYPE.PLAYER && item.getItemInfo().getStar() == 6
		                && item.getItemInfo().getLevel() == DataUtil.getCardLevelLimite(item.getItemInfo().getStar())) {
			// This runs after the decompose rule, so a max-level 6-star player hides decompose
			// even where that rule showed it.
			ViewUtil.setVisible(superStarBtn);
			// 不可分解
			ViewUtil.setGone(decomposeBtn);
		} else {
			ViewUtil.setGone(superStarBtn);
		}
		// Equipment always takes the else branch, so strengthen shows and advance hides. A
		// non-equipment card at or above its star's level cap swaps strengthen for advance, which
		// shows from 3 stars up, so a max-level 6-star card shows both advance and super star.
		if (item.getType() != BackpackItem.TYPE.EQUIPMENT && item.getItemInfo().getLevel() >= DataUtil.getCardLevelLimite(item.getItemInfo().getStar())) {
			ViewUtil.setGone(strengthenBtn);
			// 唯有3星及以上星级才会有升星功能
			if (item.getItemInfo().getStar() >= 3) {
				ViewUtil.setVisible(advanceBtn);
			} else {
				ViewUtil.setGone(advanceBtn);
			}
		} else {
			ViewUtil.setVisible(strengthenBtn);
			ViewUtil.setGone(advanceBtn);
		}
	}

	/**
	 * 显示球员卡牌相关信息
	 */
	private void showPlayer() {
		AttackDefenseScope adScope;
		Player p = (Player) curItem.getItemInfo();
		// Lineup cards use the stored getAdScope value. Other cards get a scope computed by
		// calcPlayerBaseADScope.
		if (!DataUtil.isLineUpPlayer(curItem)) {
			adScope = p.calcPlayerBaseADScope();
		} else {
			adScope = p.getAdScope();
		}

		DataUtil.setAttAndDefTextView(window, R.id.playerAtt, R.id.playerDef, adScope);
		DataUtil.setSkillInfoViews(curItem, (LinearLayout) window.findViewById(R.id.skillContent), (TextView) window.findViewById(R.id.match_alert));
	}

	@Override
	public void onClick(View v) {
		if (v == decomposeBtn) {
			controller.confirm(controller.getResources().getString(R.string.decompose_alert), new CallBack() {
				@Override
				public void onCall() {
					new DecomposeInvoker(curItem, new CallBackParam() {
						@Override
						public void onCall(Object... param) {
							// Dismisses first, so the callback runs with the alert already closed.
							CardDetailAlert.this.dismiss();
							call.onCall(0, param[0]);
						}
					}).start();
				}
			}, null);
		} else if (v == strengthenBtn) {// 强化
			// Each navigation button closes this alert before opening its target window.
			dismiss();
			controller.openUpgradeWindow(curItem);
		} else if (v == advanceBtn) {// 卡牌基础升星
			dismiss();
			controller.OpenStarUpgradeWindow(curItem);
		} else if (v == superStarBtn) {// 卡牌超星
			dismiss();
			new SuperStarWindow().open(curItem);
		}
	}

	@Override
	protected int closeBt() {
		return R.id.clostAlert;
	}

}
