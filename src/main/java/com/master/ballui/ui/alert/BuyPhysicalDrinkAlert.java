/*
 * Lets the player pick how many physical pills to buy and then submits the purchase. open computes
 * the affordable maximum in the currency named by Energy.PRICE, starts the count at that maximum
 * capped at 10, and refreshes the labels. The minus, plus and max buttons move num within 1..max
 * and recompute cost. Buying passes through a confirm dialog to BuyPhysicalPillInvoker, whose
 * success handler reads the balance again and clamps num. Dismissing runs the callback given to
 * open.
 */
package com.master.ballui.ui.alert;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.master.ball.exception.GameException;
import com.master.ball.invoker.BaseInvoker;
import com.master.ball.thread.CallBack;
import com.master.ball.ui.alert.Alert;
import com.master.ball.utils.StringUtil;
import com.master.ball.utils.ViewUtil;
import com.master.ballui.R;
import com.master.ballui.biz.GameBiz;
import com.master.ballui.model.Account;
import com.master.ballui.model.Energy;
import com.master.ballui.model.ItemData;

public final class BuyPhysicalDrinkAlert extends Alert implements View.OnClickListener {
	private View window = controller.inflate(R.layout.physical_buy);
	private TextView physicalNum;
	private TextView buyNum;
	private TextView buyCost;
	private Button btnBuy;
	private CallBack callBack;
	/**
	 * Holds how many units the current balance covers. It keeps its previous value if the price
	 * type is neither 1003 nor 1001.
	 */
	private int max;
	private int num;
	/**
	 * Always num times the unit price (getType3), and recomputed on every change to num.
	 */
	private int cost;
	private ItemData price = Energy.PRICE;

	public BuyPhysicalDrinkAlert() {
		ViewUtil.setBackground(window, R.id.alert_title, R.drawable.title_physical_not_enough);
		physicalNum = (TextView) window.findViewById(R.id.physicalNum);
		buyNum = (TextView) window.findViewById(R.id.tvBuyNum);
		buyCost = (TextView) window.findViewById(R.id.tvBuyCost);
		btnBuy = (Button) window.findViewById(R.id.btnBuy);
		btnBuy.setOnClickListener(this);
		ViewUtil.setText(window, R.id.price, StringUtil.getResString(R.string.single_price).replace("XXX",
		                new StringBuilder().append(Energy.PRICE.getType3()).append(Energy.PRICE.fromTypeCnName()).toString()));
		window.findViewById(R.id.btnCancel).setOnClickListener(this);
		window.findViewById(R.id.btnDec).setOnClickListener(this);
		window.findViewById(R.id.btnPlus).setOnClickListener(this);
		window.findViewById(R.id.btnMax).setOnClickListener(this);
	}

	@Override
	protected int closeBt() {
		return R.id.clostAlert;
	}

	public void open(CallBack call) {
		callBack = call;
		show(window);
		getMax();
		// Example: with 250 treasure and a unit price of 20, max is 12 and num starts at 10. With
		// 60 treasure, max is 3 and num starts at 3. If nothing is affordable, num is 0 and the
		// buy button is disabled.
		num = max <= 10 ? max : 10;
		cost = num * price.getType3();
		updateUI();
	}

	/**
	 * 获取玩家可购买的数量
	 * 
	 */
	private void getMax() {
		// Integer division drops any remainder smaller than one unit price. Type 1003 is paid from
		// treasure and type 1001 from gold.
		if (price.getType1() == 1003) {
			max = Account.user.getTreasure() / price.getType3();
		} else if (price.getType1() == 1001) {
			max = Account.user.getGoldCorn() / price.getType3();
		}
	}

	/**
	 * 更新UI
	 * 
	 */
	private void updateUI() {
		// num is 0 only when max is 0, so the buy button stays disabled whenever nothing is
		// affordable.
		if (num > 0 && num <= max) {
			btnBuy.setEnabled(true);
		} else {
			btnBuy.setEnabled(false);
		}
		// Shows how many pills the user currently holds, followed by a fixed suffix.
		ViewUtil.setText(physicalNum, ": " + Account.user.getPhysicalPill() + "瓶");
		ViewUtil.setText(buyNum, num);
		ViewUtil.setText(buyCost, cost);
	}

	@Override
	protected void doOnDismiss() {
		if (callBack != null) {
			callBack.onCall();
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btnBuy) {
			buy();
		} else if (v.getId() == R.id.btnCancel) {
			dismiss();
		} else if (v.getId() == R.id.btnDec) {
			// The lower bound of 1 means minus never empties the selection. num reaches 0 only
			// through max being 0.
			if (num > 1) {
				num--;
				cost = num * price.getType3();
				updateUI();
			}
		} else if (v.getId() == R.id.btnPlus) {
			if (num < max) {
				num++;
				cost = num * price.getType3();
				updateUI();
			}
		} else if (v.getId() == R.id.btnMax) {
			// Jumps straight to the affordable maximum, which may be 0.
			num = max;
			cost = num * price.getType3();
			updateUI();
		}

	}

	/**
	 * 购买
	 * 
	 */
	private void buy() {
		if (num == 0) {
			return;
		}
		// && binds tighter than ||, so each type code is checked only against its own balance. An
		// unknown type code never shows the not-enough message.
		if (price.getType1() == 1003 && cost > Account.user.getTreasure() || price.getType1() == 1001
		                && cost > Account.user.getGoldCorn()) {
			controller.alert(StringUtil.getResString(R.string.prompt_treasure_not_enough_to_buy)
			                .replace("XXX", price.fromTypeCnName()).replace("YYY", new StringBuilder().append(num).toString()));
		} else {
			controller.confirm(StringUtil.getResString(R.string.prompt_buy_physical_pill_confirm)
			                .replace("XXX", new StringBuilder().append(cost).append(price.fromTypeCnName()).toString())
			                .replace("YYY", new StringBuilder().append(num).toString()), new CallBack() {

				@Override
				public void onCall() {
					// The count and balance are checked again at the moment of confirming, not
					// when the dialog opened.
					if (num > 0 && (price.getType1() == 1003 && cost <= Account.user.getTreasure() || price.getType1() == 1001 && cost <= Account.user.getGoldCorn())) {
						new BuyPhysicalPillInvoker(num).start();
					}
				}
			}, null);
		}
	}

	/**
	 * 购买体力丸PRC
	 * 
	 */
	class BuyPhysicalPillInvoker extends BaseInvoker {
		private int buyCount;

		public BuyPhysicalPillInvoker(int buyCount) {
			this.buyCount = buyCount;
		}

		@Override
		protected void fire() throws GameException {
			// Sends the user id, the fixed short value 2 and the count, and passes the invoker
			// itself as the last argument.
			GameBiz.getInstance().buyPhysicalPill(Account.user.getId(), (short) 2, buyCount, this);
		}

		@Override
		protected void onOK() {
			// Reads the balance again and clamps the count. For example, if 50 treasure now
			// remains at price 20, max becomes 2, so a num of 10 drops to 2 and cost becomes 40.
			getMax();
			if (num > max) {
				num = max;
				cost = num * price.getType3();
			}
			updateUI();
		}

		@Override
		protected String failMsg() {
			return StringUtil.getResString(R.string.buy_physical_pill_failed);
		}

		@Override
		protected String loadingMsg() {
			return StringUtil.getResString(R.string.buy_physical_pill);
		}
	}

	@Override
	protected boolean fullScreen() {
		return false;
	}

}
