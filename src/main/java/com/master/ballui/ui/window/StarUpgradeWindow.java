/*
 * Compares a player or equipment card with a preview of the same card one star higher, lists the
 * star-up materials, and runs the upgrade request. open stores the item and fills both sides
 * through showTowCompareCard. A click on the star-up button checks the account's balances against
 * the materials and starts StarUpgradeInvoke. On success that invoker raises the stored item's
 * star in place and records the skill it received. starupSuccess then shows the skill text and
 * refreshes both cards through showTowCompareCard.
 */
package com.master.ballui.ui.window;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.master.ball.config.Config;
import com.master.ball.exception.GameException;
import com.master.ball.invoker.BaseInvoker;
import com.master.ball.ui.window.PopupWindow;
import com.master.ball.utils.ViewUtil;
import com.master.ballui.R;
import com.master.ballui.biz.GameBiz;
import com.master.ballui.cache.CacheMgr;
import com.master.ballui.model.Account;
import com.master.ballui.model.AttackDefenseScope;
import com.master.ballui.model.BackpackItem;
import com.master.ballui.model.Equipment;
import com.master.ballui.model.ItemData;
import com.master.ballui.model.ItemInfo;
import com.master.ballui.model.Player;
import com.master.ballui.model.SkillInfo;
import com.master.ballui.thread.ImageViewCallBack;
import com.master.ballui.utils.DataUtil;

import java.util.List;

public class StarUpgradeWindow extends PopupWindow implements View.OnClickListener {
	private ViewGroup window = (ViewGroup) controller
			.inflate(R.layout.star_upgrade_window);

	/**
	 * The card being upgraded; onClick and starupSuccess read it, and StarUpgradeInvoke changes
	 * its ItemInfo in place on success.
	 */
	private BackpackItem item;

	private ViewGroup oldLayout;
	private LinearLayout lyScopeOld;
	private TextView tvAttackScopeOld;
	private TextView tvDefenseScopeOld;
	private TextView tvEquipAttrOld;

	private LinearLayout lyScopeNew;
	private TextView tvAttackScopeNew;
	private TextView tvDefenseScopeNew;
	private TextView tvEquipAttrNew;

	private TextView tipBeforAfter;
	private TextView tvMaterialNeed;
	private TextView tvMaterialTotal;

	private LinearLayout starupAfterLy;
	private LinearLayout skillRewardLy;
	private TextView tvSkillDesc;

	private Button starupBtn;

	private TextView tvMaxLevelOld;
	private TextView tvMaxLevelNew;

	public StarUpgradeWindow() {
		new ImageViewCallBack("title_texun", "title_texun",
				(ImageView) window.findViewById(R.id.topTitle));

		window.findViewById(R.id.btnBack).setOnClickListener(this);
		window.findViewById(R.id.btnMainWnd).setOnClickListener(this);

		this.oldLayout = (ViewGroup) window.findViewById(R.id.beforeLayout);

		this.lyScopeOld = (LinearLayout) window.findViewById(R.id.ly_scope_old);
		this.tvAttackScopeOld = (TextView) window
				.findViewById(R.id.attack_scope_old);
		this.tvDefenseScopeOld = (TextView) window
				.findViewById(R.id.defense_scope_old);
		this.tvEquipAttrOld = (TextView) window
				.findViewById(R.id.equip_attr_old);

		this.lyScopeNew = (LinearLayout) window.findViewById(R.id.ly_scope_new);
		this.tvAttackScopeNew = (TextView) window
				.findViewById(R.id.attack_scope_new);
		this.tvDefenseScopeNew = (TextView) window
				.findViewById(R.id.defense_scope_new);
		this.tvEquipAttrNew = (TextView) window
				.findViewById(R.id.equip_attr_new);

		this.tipBeforAfter = (TextView) window
				.findViewById(R.id.tip_before_after);
		this.tvMaterialNeed = (TextView) window
				.findViewById(R.id.material_need);
		this.tvMaterialTotal = (TextView) window
				.findViewById(R.id.material_total);

		this.starupAfterLy = (LinearLayout) window
				.findViewById(R.id.star_up_after_ly);
		this.skillRewardLy = (LinearLayout) window
				.findViewById(R.id.skill_reward_ly);

		this.tvSkillDesc = (TextView) window.findViewById(R.id.skill_description);

		this.starupBtn = (Button) window.findViewById(R.id.btnStarup);
		this.starupBtn.setOnClickListener(this);
		this.oldLayout.findViewById(R.id.playerPic).setEnabled(false);
		this.starupAfterLy.findViewById(R.id.playerPic).setEnabled(false);

		// Stays hidden until a star-up succeeds.
		ViewUtil.setGone(tipBeforAfter);
		
		tvMaxLevelOld = (TextView)oldLayout.findViewById(R.id.max_level_old);
		tvMaxLevelNew = (TextView)starupAfterLy.findViewById(R.id.max_level_new);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btnMainWnd) {
			controller.backMainWindow();
		} else if (v.getId() == R.id.btnBack) {
			controller.goBack();
		} else if (v.getId() == R.id.btnStarup) {
			// Caps the star at 5 when choosing the material list, so cards above 5 stars are
			// checked against the 5-star list.
			short star = item.getItemInfo().getStar() > 5 ? 5 : item
					.getItemInfo().getStar();
			List<ItemData> materialNeed = CacheMgr.starAdvanceCache
					.getStarAdvance(star).getMaterialList();
			for (ItemData itemData : materialNeed) {
				// Only the three type codes here are compared with the balances they are paired
				// with; on the first shortfall an alert names the material and no request is sent.
				if ((itemData.getType1() == 1008 && Account.user
						.getUpStarStone() < itemData.getType3())
						|| (itemData.getType1() == 1001 && Account.user
								.getGoldCorn() < itemData.getType3())
						|| (itemData.getType1() == 1003 && Account.user
								.getTreasure() < itemData.getType3())) {
					controller.alert(itemData.fromTypeCnName() + "不足");
					return;
				}
			}
			new StarUpgradeInvoke(item).start();
		}
	}
	
	/**
	 * The item is stored even when it is null or has no info; in that case the window is not
	 * opened.
	 */
	public void open(BackpackItem item) {
		this.item = item;
		if (item == null || item.getItemInfo() == null) {
			return;
		}
		showTowCompareCard();
		
		ViewUtil.setGone(skillRewardLy);
		ViewUtil.setVisible(starupBtn);
		starupBtn.setText("特训");
		ViewUtil.setGone(tvSkillDesc);
		
		doOpen();
	}

	private void showTowCompareCard() {
		ItemInfo itemInfo = item.getItemInfo();

		DataUtil.setPlayerCardInfo(this.oldLayout, item);

		// The old side shows an attack and defense range for players and the attribute bonus for
		// equipment; other types fill only the card info and the level limit.
		if (item.getType() == BackpackItem.TYPE.PLAYER) {
			Player p = (Player) itemInfo;

			ViewUtil.setGone(tvEquipAttrOld);
			ViewUtil.setVisible(lyScopeOld);

			AttackDefenseScope scope = p.calcPlayerBaseADScope();

			DataUtil.setAttAndDefTextView(tvAttackScopeOld, tvDefenseScopeOld,
					scope);
		} else if (item.getType() == BackpackItem.TYPE.EQUIPMENT) {
			Equipment eq = (Equipment) itemInfo;

			ViewUtil.setGone(lyScopeOld);
			ViewUtil.setVisible(tvEquipAttrOld);

			int attrValue = (int) eq.getAttrAddValue();

			ViewUtil.setText(tvEquipAttrOld, eq.getTypeName() + "+"
					+ attrValue);
		}
		tvMaxLevelOld.setText("最高等级：" + (int)DataUtil.getCardLevelLimite(itemInfo.getStar()));
		
		// The preview is always built as a player copy with star-up skill 1. Its star goes up by
		// one but stops at 6, so a card at 6 previews 6 again.
		BackpackItem newItem = new BackpackItem();
		newItem.setType(BackpackItem.TYPE.PLAYER);
		Player newItemInfo = new Player();
		newItemInfo.copyItem(itemInfo);
		newItemInfo.copyFrom(itemInfo);
		newItemInfo.setStarupSkill(1);
		if (newItemInfo.getStar() < 6) {
			newItemInfo.setStar((short) (newItemInfo.getStar() + 1));
		}
		newItem.setItemInfo(newItemInfo);
		DataUtil.setPlayerCardInfo(this.starupAfterLy, newItem);

		// Always true, because newItem's type is set to PLAYER just above.
		if (newItem.getType() == BackpackItem.TYPE.PLAYER) {
			Player p = newItemInfo;

			ViewUtil.setGone(tvEquipAttrNew);

			AttackDefenseScope scope = p.calcPlayerBaseADScope();

			DataUtil.setAttAndDefTextView(tvAttackScopeNew, tvDefenseScopeNew,
					scope);
		}
		tvMaxLevelNew.setText("最高等级：" + (int)DataUtil.getCardLevelLimite(newItemInfo.getStar()));
		
		ViewUtil.setVisible(tvMaterialNeed);
		// This lookup uses the uncapped current star, unlike the lookup in onClick.
		List<ItemData> materialNeed = CacheMgr.starAdvanceCache
				.getStarAdvance(itemInfo.getStar()).getMaterialList();
		String strNeed = "";
		// Joins entries as name×amount, one per line; with two materials needing 3 and 10 the text
		// is two lines ending in ×3 and ×10, and an empty list gives an empty text.
		for (int i = 0; i < materialNeed.size(); i++) {
			if (i > 0) {
				strNeed += "\n";
			}
			ItemData itemData = materialNeed.get(i);
			strNeed += itemData.fromTypeCnName() + "×" + itemData.getType3();
		}
		tvMaterialNeed.setText(strNeed);
		tvMaterialTotal.setText("现有特训函" + Account.user.getUpStarStone() + "个");
	}

	@Override
	public void showUI() {
		super.showUI();
		updateAccountInfo();
	}

	public void updateAccountInfo() {
		DataUtil.showGoldAndTrea(window, 0);
	}

	private class StarUpgradeInvoke extends BaseInvoker {
		private BackpackItem cardItem;
		/**
		 * Holds the skill id that onRecv stores from the first response parameter; it stays 0 if
		 * onRecv never runs.
		 */
		private int skill;

		public StarUpgradeInvoke(BackpackItem cardItem) {
			this.cardItem = cardItem;
		}

		@Override
		protected void fire() throws GameException {
			// Passes this invoker as the callback, so the response comes back to onRecv and onOK.
			GameBiz.getInstance().starUpgrade(Account.user.getId(),
					cardItem.getSerial(), this);
		}

		@Override
		protected void onOK() {
			// Changes the shared ItemInfo in place: the star goes up by one and stops at 6, and
			// the received skill is stored.
			ItemInfo itemInfo = cardItem.getItemInfo();
			if (itemInfo.getStar() < 6) {
				itemInfo.setStar((short) (itemInfo.getStar() + 1));
			}

			itemInfo.setStarupSkill(skill);

			starupSuccess(cardItem, skill);
		}

		@Override
		protected String failMsg() {
			return Config.getController().getUIContext()
					.getString(R.string.load_data_failed);
		}

		@Override
		protected String loadingMsg() {
			return Config.getController().getUIContext()
					.getString(R.string.loading_data);
		}

		@Override
		protected void onRecv(Object... param) {
			skill = (Integer) param[0];
		}
	}

	/**
	 * Runs after onOK has raised the star, so item's info already describes the upgraded card.
	 */
	private void starupSuccess(BackpackItem cardItem, int skill) {
		ViewUtil.setGone(window, R.id.result_alert);

		ItemInfo itemInfo = item.getItemInfo();
		ViewUtil.setVisible(tipBeforAfter);
		if (item.getType() == BackpackItem.TYPE.PLAYER) {
			Player p = (Player) itemInfo;

			ViewUtil.setVisible(skillRewardLy);
			SkillInfo skillInfo = CacheMgr.skillInfoCache.getSkillInfo(skill);
			String desc = skillInfo.getDescripte();
			// Fills the placeholders in the skill description with whole numbers. XXX takes
			// attrRatio at the new star minus one, so a card now at 3 stars reads index 2.
			desc = desc.replace("YYY",
					"" + (int) skillInfo.getTriggerPercent());
			desc = desc.replace("KKK", "" + (int) skillInfo.getEffectNum());
			desc = desc.replace("XXX", ""
					+ (int) skillInfo.getAttrRatio()[p.getStar() - 1]);
			ViewUtil.setVisible(tvSkillDesc);
			tvSkillDesc.setText(skillInfo.getName() + ":" + desc);
			
			ViewUtil.setGone(tvEquipAttrNew);
			ViewUtil.setVisible(lyScopeNew);
			
			AttackDefenseScope scope = p.calcPlayerBaseADScope();
			tvAttackScopeNew.setText(scope.getAttackMin() + "-" + scope.getAttackMax());
			tvDefenseScopeNew.setText(scope.getDefenseMin() + "-" + scope.getDefenseMax());
			
		} else if (item.getType() == BackpackItem.TYPE.EQUIPMENT) {
			Equipment eq = (Equipment) itemInfo;

			ViewUtil.setGone(lyScopeNew);
			ViewUtil.setVisible(tvEquipAttrNew);

			int attrValue = (int) eq.getAttrAddValue();

			ViewUtil.setText(tvEquipAttrNew, eq.getTypeName() + "+" + attrValue);
		}
		
		// Rebuilds both sides from the upgraded card, so the old side now shows the new star and
		// the preview shows the next one.
		showTowCompareCard();

		// If the card's level has reached the limit for its new star, the button offers another
		// round; otherwise it is disabled.
		if (itemInfo.getLevel() >= DataUtil.getCardLevelLimite(itemInfo.getStar())) {
			starupBtn.setText("继续特训");
		} else {
			starupBtn.setEnabled(false);
			starupBtn.setText("特训");
		}
		((TextView) window.findViewById(R.id.tip_will_get)).setText("再次特训将获得");
		tvMaterialTotal.setText("现有特训函" + Account.user.getUpStarStone() + "个");
	}

	@Override
	protected void init() {
		// The window's view is added to the controller here and removed again in destory.
		controller.addContent(window);
		imageHolder.setBg(window, R.drawable.ball_main_bg1);
	}

	@Override
	protected void destory() {
		controller.removeContent(window);
	}

	@Override
	protected View getPopupView() {
		return window;
	}

}
