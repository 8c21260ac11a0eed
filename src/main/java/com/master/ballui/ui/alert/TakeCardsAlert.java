/*
 * Shows a card-draw window for one of three draw kinds and sends the player's single or ten-card
 * draw to the server. open stores the kind and runs three steps in order: initUI picks the images,
 * updateCost fills the price labels from the lottery cache, and updateTimes shows how many draws
 * remain until a guaranteed reward. Only then is the window shown. A click checks backpack space
 * and the player's treasure, then either starts a server invoker or opens the pay window. The
 * alert is dismissed afterwards unless the backpack was full, and dismissal runs the constructor's
 * callback.
 */
package com.master.ballui.ui.alert;

import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.master.ball.exception.GameException;
import com.master.ball.invoker.BaseInvoker;
import com.master.ball.thread.CallBack;
import com.master.ball.ui.alert.Alert;
import com.master.ball.utils.ViewUtil;
import com.master.ballui.R;
import com.master.ballui.biz.GameBiz;
import com.master.ballui.cache.CacheMgr;
import com.master.ballui.invoker.LotteryGetPlayerInvoker;
import com.master.ballui.model.Account;
import com.master.ballui.model.ItemData;
import com.master.ballui.utils.DataUtil;

import java.util.ArrayList;
import java.util.List;

public class TakeCardsAlert extends Alert implements OnClickListener {
	private View window;
	private ViewGroup roteLayout;
	private ImageView ivMustTip, ivStarTip, ivStarDesc;
	private TextView tvTitle;
	private ImageButton oneTakeBtn, tenTakeBtn;
	private TextView oneCostTv, tenCostTv;
	/**
	 * Callback run when the alert is dismissed and handed to the ten-card invoker; it may be null,
	 * and both direct calls to it check for that.
	 */
	private CallBack cb;
	// 1: five-star draw, 2: four-star draw, 3: three-star draw
	private int itemId;

	/**
	 * The layout is inflated once and both draw buttons are wired to this listener; the same views
	 * are restyled on every open, so one instance can be opened again for another kind.
	 */
	public TakeCardsAlert(CallBack cb) {
		this.cb = cb;
		window = controller.inflate(R.layout.take_cards_layout);
		roteLayout = (ViewGroup) window.findViewById(R.id.roteLayout);
		ivMustTip = (ImageView) window.findViewById(R.id.ivMustTip);
		tvTitle = (TextView) window.findViewById(R.id.tvTips);
		ivStarTip = (ImageView) window.findViewById(R.id.ivStarTip);
		ivStarDesc = (ImageView) window.findViewById(R.id.ivStarDesc);
		oneTakeBtn = (ImageButton) window.findViewById(R.id.btnStar5_01);
		oneTakeBtn.setOnClickListener(this);
		tenTakeBtn = (ImageButton) window.findViewById(R.id.btnStar5_02);
		tenTakeBtn.setOnClickListener(this);
		oneCostTv = (TextView) window.findViewById(R.id.star5OneCostTv);
		tenCostTv = (TextView) window.findViewById(R.id.star5TenCostTv);
	}

	/**
	 * Order matters: updateTimes runs after initUI because it overrides the rotate layout
	 * visibility that initUI sets for kinds 1 and 2.
	 */
	public void open(int itemId) {
		this.itemId = itemId;
		initUI();
		updateCost();
		updateTimes();
		show(window);
	}

	private void initUI() {
		ViewUtil.setBackground(window, R.id.alert_title,
				R.drawable.title_star_recuit);
		// Kinds 1 and 2 show the countdown layout and star-specific button images; kind 3 hides
		// the countdown and the star tip and uses one image for both buttons. Any other id leaves
		// the previous images in place.
		switch (itemId) {
		case 1:
			ViewUtil.setVisible(roteLayout);
			ViewUtil.setImage(ivStarTip, R.drawable.text_one_star5);
			ViewUtil.setImage(oneTakeBtn, R.drawable.free_card_star5_01);
			ViewUtil.setImage(tenTakeBtn, R.drawable.free_card_star5_02);
			ViewUtil.setImage(ivStarDesc, R.drawable.text_recuit_star5_ten);
			break;
		case 2:
			ViewUtil.setVisible(roteLayout);
			ViewUtil.setImage(ivStarTip, R.drawable.text_one_star4);
			ViewUtil.setImage(oneTakeBtn, R.drawable.free_card_star4_01);
			ViewUtil.setImage(tenTakeBtn, R.drawable.free_card_star4_02);
			ViewUtil.setImage(ivStarDesc, R.drawable.text_recuit_star4_ten);
			break;
		case 3:
			ViewUtil.setGone(roteLayout);
			ViewUtil.setGone(ivStarTip);
			ViewUtil.setImage(oneTakeBtn, R.drawable.free_card_star3);
			ViewUtil.setImage(tenTakeBtn, R.drawable.free_card_star3);
			ViewUtil.setImage(ivStarDesc, R.drawable.text_recuit_star_ten);
			break;
		}
	}

	private void updateTimes() {
		int time = 0;
		int mustHasTime = 0;
		switch (itemId) {
		case 1:
			time = Account.everydayData.getLotteryData().getStar5GetTime();
			mustHasTime = CacheMgr.lotteryCache
					.getLotteryItem(1).getMustHasRew();
			int result = (time) % mustHasTime;
			break;
		case 2:
			time = Account.everydayData.getLotteryData().getStar4GetTime();
			mustHasTime = CacheMgr.lotteryCache
					.getLotteryItem(2).getMustHasRew();
			break;
		}
		// Kind 3 has no guarantee counter, so its views stay as initUI and updateCost left them.
		if (itemId != 3) {
			// draws left until a guaranteed reward
			int result = mustHasTime - (time % mustHasTime);
			// Example: with a guarantee every 10 draws, 23 past draws give 10 - 3 = 7, which is
			// shown in the title; 20 draws give 10 - 0 = 10, equal to the period, so the guarantee
			// tip replaces the countdown.
			if (result == mustHasTime) {
				ViewUtil.setVisible(ivMustTip);
				ViewUtil.setGone(roteLayout);
			} else {
				ViewUtil.setVisible(roteLayout);
				ViewUtil.setGone(ivMustTip);
				ViewUtil.setText(tvTitle, result + "");
			}
		}
	}

	/**
	 * Prices are the type3 value of the one-draw and ten-draw cost of the cached lottery item
	 * matching the kind. Kind 3 instead swaps both price icons to a named drawable, shows fixed
	 * counts of one and ten, and hides the guarantee tip.
	 */
	private void updateCost() {
		switch (itemId) {
		case 1:
			ViewUtil.setText(oneCostTv,
					Integer.valueOf(CacheMgr.lotteryCache
							.getLotteryItem(1)
							.getOneTakeCost().getType3()));
			ViewUtil.setText(tenCostTv,
					Integer.valueOf(CacheMgr.lotteryCache
							.getLotteryItem(1)
							.getTenTakeCost().getType3()));
			break;
		case 2:
			ViewUtil.setText(oneCostTv,
					Integer.valueOf(CacheMgr.lotteryCache
							.getLotteryItem(2)
							.getOneTakeCost().getType3()));
			ViewUtil.setText(tenCostTv,
					Integer.valueOf(CacheMgr.lotteryCache
							.getLotteryItem(2)
							.getTenTakeCost().getType3()));
			break;
		case 3:
			ViewUtil.setImage(window.findViewById(R.id.icondiamond),
					"icon_constract");
			ViewUtil.setImage(window.findViewById(R.id.icondiamonds),
					"icon_constract");
			ViewUtil.setText(oneCostTv, "消耗x1");
			ViewUtil.setText(tenCostTv, "消耗x10");
			ViewUtil.setGone(ivMustTip);
			break;
		}
	}

	@Override
	protected int closeBt() {
		return R.id.clostAlert;
	}

	@Override
	protected boolean fillScreen() {
		return true;
	}

	@Override
	public void onClick(View v) {
		// A full backpack ends the click here and leaves the alert open.
		if (DataUtil.isBackpackFull()) {
			return;
		}
		int cost = 0;
		// Kind 3 keeps cost and remainTime at 0, so its single draw always goes to the server with
		// the flag false.
		if (v == oneTakeBtn) {
			int remainTime = 0;
			if (itemId == 1) {
				cost = CacheMgr.lotteryCache
						.getLotteryItem(1)
						.getOneTakeCost().getType3();
				remainTime = Account.everydayData.getLotteryData()
						.getStar5RemaiTime();
			} else if (itemId == 2) {
				cost = CacheMgr.lotteryCache
						.getLotteryItem(2)
						.getOneTakeCost().getType3();
				remainTime = Account.everydayData.getLotteryData()
						.getStar4RemaiTime();
			}
			// The draw goes ahead when remainTime is zero or less, or when treasure covers the
			// single-draw cost. The invoker's second argument is true only when remainTime is
			// positive, and its callback refreshes the countdown.
			if (remainTime <= 0 || Account.user.getTreasure() >= cost) {
				new LotteryGetPlayerInvoker(itemId, remainTime <= 0 ? false
						: true, new CallBack() {

					@Override
					public void onCall() {
						updateTimes();
					}
				}).start();
			} else {
				controller.openPayAlertWindow();
			}
		} else if (v == tenTakeBtn) {
			if (itemId == 1) {
				cost = CacheMgr.lotteryCache
						.getLotteryItem(1)
						.getTenTakeCost().getType3();
			}
			if (itemId == 2) {
				cost = CacheMgr.lotteryCache
						.getLotteryItem(2)
						.getTenTakeCost().getType3();
			}
			// For kind 3 cost stays 0, so this compares treasure against zero.
			if (Account.user.getTreasure() >= cost) {
				new TakeTenCardsInvoker(itemId, cb).start();
			} else {
				controller.openPayAlertWindow();
			}
		}
		// Runs after either branch, including when the pay window opens, so the alert closes and
		// the dismissal callback fires.
		this.dismiss();
	}

	@Override
	protected void doOnDismiss() {
		super.doOnDismiss();
		if (cb != null) {
			cb.onCall();
		}
	}

	@Override
	protected boolean isAnim() {
		return false;
	}

	/**
	 * Returns the single-draw button view so a caller can point at it.
	 */
	public View guide() {
		return oneTakeBtn;
	}

	/**
	 * Asks the server for ten cards of the current kind in fire, then in onOK opens the result
	 * window with them.
	 */
	class TakeTenCardsInvoker extends BaseInvoker {

		private List<ItemData> itemList;
		private CallBack cb;
		private int itemId;

		public TakeTenCardsInvoker(int itemId, CallBack cb) {
			this.cb = cb;
			this.itemId = itemId;
		}

		@Override
		protected void fire() throws GameException {
			// A new list is made on each fire, and the same reference is passed to GetTenCardAlert
			// in onOK.
			itemList = new ArrayList<ItemData>();
			GameBiz.getInstance().getTakeTenCards(this, itemId, itemList);
		}

		@Override
		protected void onOK() {
			// Closes the draw window behind the result window and notifies cb.
			new GetTenCardAlert(cb).open(itemId, itemList);
			TakeCardsAlert.this.dismiss();
			if (cb != null) {
				cb.onCall();
			}
		}

		@Override
		protected String failMsg() {
			return "加载数据失败";
		}

		@Override
		protected String loadingMsg() {
			return "拼命加载中";
		}

	}

}
