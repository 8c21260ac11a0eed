/*
 * Shows a draw window for lottery ids 1, 2 and 3: a grid of drawn cards, a cycle counter, and
 * one-draw and ten-draw buttons whose labels show a cost with an inline icon. open stores the id,
 * fills the grid, then styles the star tip, the counter and the cost labels, all of which switch
 * on that id. A click checks the backpack and compares Account.user's treasure with the cost from
 * CacheMgr.lotteryCache, then either opens the pay window or starts an invoker that calls GameBiz.
 * The single-draw invoker updates the shared Account.everydayData lottery counters, refreshes the
 * labels, runs the callback and opens ReselectCardAlert; the ten-draw invoker refills the grid and
 * runs the callback.
 */
package com.master.ballui.ui.alert;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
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
import com.master.ballui.model.Account;
import com.master.ballui.model.BackpackItem;
import com.master.ballui.model.BackpackItem.TYPE;
import com.master.ballui.model.ItemData;
import com.master.ballui.model.LotteryItem;
import com.master.ballui.model.Player;
import com.master.ballui.ui.adapter.TenTakeCardsAdapter;
import com.master.ballui.utils.DataUtil;

import java.util.ArrayList;
import java.util.List;

public class GetTenCardAlert extends Alert implements OnClickListener {

	private View window;
	private GridView mGridView;
	private ViewGroup layout_2;
	private ImageView ivMustTip;
	private TextView tvTitle;
	private Button oneTakeBtn;
	private Button tenTakeBtn;
	private TenTakeCardsAdapter adapter;
	private ImageButton closeAlert;
	/**
	 * Lottery id set by open; ids 1, 2 and 3 have their own branches, and the costs and counter
	 * read CacheMgr lottery entries 1 and 2.
	 */
	private int itemId;
	/**
	 * Run after each successful single or ten draw; may be null, so every call site checks it
	 * first.
	 */
	private CallBack cb;

	public GetTenCardAlert(CallBack cb) {
		this.cb = cb;
		window = controller.inflate(R.layout.get_ten_card_layout);

		mGridView = (GridView) window.findViewById(R.id.mGridView);
		layout_2 = (ViewGroup) window.findViewById(R.id.roteLayout);
		ivMustTip = (ImageView) window.findViewById(R.id.ivMustTip);
		tvTitle = (TextView) window.findViewById(R.id.tvTips);
		oneTakeBtn = (Button) window.findViewById(R.id.oneTakeBtn);
		tenTakeBtn = (Button) window.findViewById(R.id.tenTakeBtn);
		oneTakeBtn.setOnClickListener(this);
		tenTakeBtn.setOnClickListener(this);

		closeAlert = (ImageButton) window.findViewById(R.id.closeAlert);
		closeAlert.setOnClickListener(this);

		adapter = new TenTakeCardsAdapter();

		mGridView.setAdapter(adapter);
	}

	/**
	 * Order matters: itemId is stored before initUI, updateTimes and updateCost read it, and show
	 * comes last so the window appears already filled.
	 */
	public void open(int itemId, List<ItemData> list) {
		this.itemId = itemId;
		updateData(list);
		initUI();
		updateTimes();
		updateCost();
		show(window);
	}

	/**
	 * Replaces the grid contents rather than appending to them; TakeTenCardsInvoker also calls it
	 * to show each new batch.
	 */
	public void updateData(List<ItemData> list) {
		adapter.clear();
		adapter.addItem(list);
		adapter.notifyDataSetChanged();
	}

	/**
	 * Ids 1 and 2 swap the star tip image; id 3 hides both the tip and the divider; any other id
	 * leaves the layout unchanged.
	 */
	private void initUI() {
		switch (itemId) {
		case 1:
			ViewUtil.setBackground(window, R.id.ivStarTip,
					R.drawable.text_one_star5);
			break;
		case 2:
			ViewUtil.setBackground(window, R.id.ivStarTip,
					R.drawable.text_one_star4);
			break;
		case 3:
			ViewUtil.setGone(window, R.id.diwer);
			ViewUtil.setGone(window, R.id.ivStarTip);
			break;
		}
	}

	/**
	 * Shows the draws left in the current mustHasTime cycle as mustHasTime minus time %
	 * mustHasTime. With mustHasTime 10 and time 3, result is 7 and the counter shows "7"; with
	 * time 0 or 10, time % 10 is 0, result equals 10, and the must-have tip replaces the counter.
	 */
	private void updateTimes() {
		int time = 0;
		int mustHasTime = 0;
		switch (itemId) {
		case 1:
			time = Account.everydayData.getLotteryData().getStar5GetTime();
			mustHasTime = CacheMgr.lotteryCache.getLotteryItem(1)
					.getMustHasRew();
			int lastTime = time % mustHasTime;
			break;
		case 2:
			time = Account.everydayData.getLotteryData().getStar4GetTime();
			mustHasTime = CacheMgr.lotteryCache.getLotteryItem(2)
					.getMustHasRew();
		}

		// Id 3 has no cycle and leaves mustHasTime at 0, so the modulus below is only reached for
		// ids 1 and 2.
		if (itemId != 3) {
			int result = mustHasTime - time % mustHasTime;
			if (result == mustHasTime) {
				ViewUtil.setVisible(ivMustTip);
				ViewUtil.setGone(layout_2);
			}else{
				ViewUtil.setVisible(layout_2);
				ViewUtil.setGone(ivMustTip);
				ViewUtil.setText(tvTitle, result + "");
			}
		}
	}

	/**
	 * The one-draw cost stays 0 while the Star5 or Star4 RemaiTime value is 0 or less, matching
	 * onClick, which charges nothing in that state; the ten-draw cost is always read from the
	 * lottery item. Id 3 labels use fixed amounts of 1 and 10 with a different icon.
	 */
	private void updateCost() {
		int oneCost = 0;
		int tenCost = 0;
		switch (itemId) {
		case 1:
			LotteryItem lotteryItem = CacheMgr.lotteryCache.getLotteryItem(1);
			if (Account.everydayData.getLotteryData().getStar5RemaiTime() > 0) {
				oneCost = lotteryItem.getOneTakeCost().getType3();
			}
			tenCost = lotteryItem.getTenTakeCost().getType3();
			break;

		case 2:
			LotteryItem lotteryItem2 = CacheMgr.lotteryCache.getLotteryItem(2);
			if (Account.everydayData.getLotteryData().getStar4RemaiTime() > 0) {
				oneCost = lotteryItem2.getOneTakeCost().getType3();
			}
			tenCost = lotteryItem2.getTenTakeCost().getType3();
			break;
		}

		if (itemId != 3) {
			// The label is four characters, an 'x' at index 4, then the cost; for example, cost
			// 300 gives "招募一次x300", and the span below draws the diamond icon in place of the 'x'.
			SpannableString spanText = new SpannableString("招募一次x" + oneCost);
			Drawable d = controller.getResources().getDrawable(
					R.drawable.icon_diamond);// 得到drawable对象，即所要插入的图片

			int textSize = (int) oneTakeBtn.getTextSize();// 图片大小取按钮的字体大小
			d.setBounds(0, 0, textSize, textSize);// 设置图片的大小
			ImageSpan imageSpan = new ImageSpan(d, ImageSpan.ALIGN_BASELINE);
			spanText.setSpan(imageSpan, 4, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);// 开始替换，注意第2和第3个参数表示从哪里开始替换到哪里替换结束（start和end）,最后一个参数类似数学中的集合,[5,12)表示从5到12，包括5但不包括12
			oneTakeBtn.setText(spanText);

			SpannableString spanText2 = new SpannableString("招募十次x" + tenCost);
			spanText2.setSpan(imageSpan, 4, 5,
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);// 开始替换，注意第2和第3个参数表示从哪里开始替换到哪里替换结束（start和end）,最后一个参数类似数学中的集合,[5,12)表示从5到12，包括5但不包括12
			tenTakeBtn.setText(spanText2);
		} else {
			// Id 3 uses fixed amounts, so none of these labels is read from the cache.
			SpannableString spanText = new SpannableString("招募一次x1");
			Drawable d = controller.getResources().getDrawable(
					R.drawable.icon_constract);// 得到drawable对象，即所要插入的图片

			int textSize = (int) oneTakeBtn.getTextSize();// 图片大小取按钮的字体大小
			d.setBounds(0, 0, textSize, textSize);// 设置图片的大小
			ImageSpan imageSpan = new ImageSpan(d, ImageSpan.ALIGN_BASELINE);
			spanText.setSpan(imageSpan, 4, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);// 开始替换，注意第2和第3个参数表示从哪里开始替换到哪里替换结束（start和end）,最后一个参数类似数学中的集合,[5,12)表示从5到12，包括5但不包括12
			oneTakeBtn.setText(spanText);

			SpannableString spanText2 = new SpannableString("招募十次x10");
			spanText2.setSpan(imageSpan, 4, 5,
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);// 开始替换，注意第2和第3个参数表示从哪里开始替换到哪里替换结束（start和end）,最后一个参数类似数学中的集合,[5,12)表示从5到12，包括5但不包括12
			tenTakeBtn.setText(spanText2);
		}

	}

	/**
	 * No close view id is given here; closeAlert is wired in the constructor and dismisses through
	 * onClick.
	 */
	@Override
	protected int closeBt() {
		return 0;
	}

	@Override
	protected boolean fillScreen() {
		return true;
	}

	@Override
	protected boolean isAnim() {
		return false;
	}

	@Override
	public void onClick(View v) {
		// While the backpack is full no button here acts except the close button.
		if (v == closeAlert || !DataUtil.isBackpackFull()) {
			int cost = 0;
			// One draw: the cost comes from the lottery item but is zeroed when remainTime is 0 or
			// less, and the same test sets the boolean passed to the invoker, true only when
			// remainTime is positive. For id 3 both values stay 0, so the draw costs nothing and
			// the flag is false.
			if (v == oneTakeBtn) {
				int remainTime = 0;
				if (itemId == 1) {
					cost = CacheMgr.lotteryCache.getLotteryItem(1)
							.getOneTakeCost().getType3();
					remainTime = Account.everydayData.getLotteryData()
							.getStar5RemaiTime();
				} else if (itemId == 2) {
					cost = CacheMgr.lotteryCache.getLotteryItem(2)
							.getOneTakeCost().getType3();
					remainTime = Account.everydayData.getLotteryData()
							.getStar4RemaiTime();
				}
				if (remainTime <= 0) {
					cost = 0;
				}

				// With too little treasure, the pay window opens and this alert closes, so no draw
				// request is sent.
				if (Account.user.getTreasure() < cost) {
					controller.openPayAlertWindow();
					dismiss();
				} else {
					new LotteryGetPlayerInvoker(itemId, remainTime <= 0 ? false
							: true).start();
				}

			} else if (v == tenTakeBtn) {
				// Ten draws are charged in full whatever the remaining time; id 3 leaves the cost
				// at 0.
				if (itemId == 1) {
					cost = CacheMgr.lotteryCache.getLotteryItem(1)
							.getTenTakeCost().getType3();
				}

				if (itemId == 2) {
					cost = CacheMgr.lotteryCache.getLotteryItem(2)
							.getTenTakeCost().getType3();
				}

				if (Account.user.getTreasure() < cost) {
					controller.openPayAlertWindow();
					dismiss();
				} else {
					new TakeTenCardsInvoker(itemId).start();
				}

			} else if (v == closeAlert) {
				this.dismiss();
			}
		}
	}

	/**
	 * Sends a single draw. item is an empty ItemData handed to GameBiz.lotteryGetPlayer in fire
	 * and read back in onOK.
	 */
	private class LotteryGetPlayerInvoker extends BaseInvoker {
		private int itemId;
		private boolean isCd;
		private ItemData item;

		public LotteryGetPlayerInvoker(int itemId, boolean isCd) {
			this.itemId = itemId;
			this.isCd = isCd;
		}

		@Override
		protected void fire() throws GameException {
			item = new ItemData();
			GameBiz.getInstance().lotteryGetPlayer(itemId, isCd, item, this);
		}

		/**
		 * Updates the local counters: when isCd is false the RemaiTime value is reset to the
		 * item's getSecond() and the GetTime count restarts at 1; when it is true the count is
		 * incremented, for example from 3 to 4. Id 3 only resets Star3RemaiTime.
		 */
		@Override
		protected void onOK() {
			switch (itemId) {
			case 1:
				if (!isCd) {
					LotteryItem cacheItem = CacheMgr.lotteryCache
							.getLotteryItem(itemId);
					Account.everydayData.getLotteryData().setStar5RemaiTime(
							cacheItem.getSecond());
					Account.everydayData.getLotteryData().setStar5GetTime(1);

				} else {
					int num = Account.everydayData.getLotteryData()
							.getStar5GetTime();
					Account.everydayData.getLotteryData().setStar5GetTime(
							num + 1);
				}
				break;
			case 2:
				if (isCd) {
					int num = Account.everydayData.getLotteryData()
							.getStar4GetTime();
					Account.everydayData.getLotteryData().setStar4GetTime(
							num + 1);
				} else {
					LotteryItem cacheItem = CacheMgr.lotteryCache
							.getLotteryItem(itemId);
					Account.everydayData.getLotteryData().setStar4GetTime(1);
					Account.everydayData.getLotteryData().setStar4RemaiTime(
							cacheItem.getSecond());
				}
				break;
			case 3:
				LotteryItem cacheItem = CacheMgr.lotteryCache
						.getLotteryItem(itemId);
				Account.everydayData.getLotteryData().setStar3RemaiTime(
						cacheItem.getSecond());
				break;
			}

			// Refreshes the guarantee counter and costs from the values just changed, before the
			// caller's callback runs.
			updateTimes();
			updateCost();

			if (cb != null) {
				cb.onCall();
			}

			// Wraps the drawn player, looked up by item.getType2() with item.getType4() as its
			// serial, in a BackpackItem and opens ReselectCardAlert for it.
			Player player = CacheMgr.playerCache
					.getProperty(item.getType2());
			BackpackItem newItem = new BackpackItem();
			newItem.setItemInfo(player);
			newItem.setSerial(item.getType4());
			newItem.setType(TYPE.PLAYER);
			new ReselectCardAlert().open(itemId, newItem);
		}

		@Override
		protected String failMsg() {
			return controller.getUIContext().getString(R.string.load_data_failed);
		}

		@Override
		protected String loadingMsg() {
			return controller.getUIContext().getString(R.string.loading_data);
		}

	}

	/**
	 * Sends a ten draw. itemList is created empty in fire, filled by GameBiz.getTakeTenCards, and
	 * shown in the grid by onOK.
	 */
	class TakeTenCardsInvoker extends BaseInvoker {

		private int itemId;
		private List<ItemData> itemList;

		public TakeTenCardsInvoker(int itemId) {
			this.itemId = itemId;
		}

		@Override
		protected void fire() throws GameException {
			itemList = new ArrayList<ItemData>();
			GameBiz.getInstance().getTakeTenCards(this, itemId, itemList);
		}

		/**
		 * Unlike the single draw, this neither changes the lottery counters nor calls updateTimes
		 * or updateCost.
		 */
		@Override
		protected void onOK() {
			updateData(itemList);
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
