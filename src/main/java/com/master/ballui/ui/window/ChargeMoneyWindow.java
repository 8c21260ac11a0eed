/*
 * Shows the recharge popup: cached charge packages are sorted by price and drawn as rows, each
 * with a buy button. A buy click sends the package through buyReqs to BuyInvoker, which asks the
 * server for an order. On code 0 it hands the order id and amount to the controller's startPay;
 * otherwise it alerts the server's message. FetchInvoker is an alternative order path through a
 * CGI address built from the current server. showSuccessAnim plays a two-stage scale-then-slide
 * animation announcing the credited diamonds.
 */
package com.master.ballui.ui.window;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.master.ball.config.Config;
import com.master.ball.exception.GameException;
import com.master.ball.invoker.BaseShortInvoker;
import com.master.ball.ui.window.PopupWindow;
import com.master.ball.utils.StringUtil;
import com.master.ball.utils.ViewUtil;
import com.master.ballui.R;
import com.master.ballui.cache.CacheMgr;
import com.master.ballui.model.Account;
import com.master.ballui.model.Charge;
import com.master.ballui.network.HttpServerConnector;
import com.master.ballui.utils.AnimUtils;
import com.master.ballui.utils.DataUtil;
import com.master.ballui.utils.GlobalUtil;
import com.master.ballui.utils.UmengUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ChargeMoneyWindow extends PopupWindow implements View.OnClickListener {
	/**
	 * Selects the order path in buyReqs: PAY_PHP uses BuyInvoker and PAY_OLD uses FetchInvoker.
	 */
	private static final int PAY_PHP = 1;
	private static final int PAY_OLD = 2;
	private ViewGroup window;
	private LinearLayout scrollLayout;

	// 充值成功
	private LinearLayout payLayout;

	public ChargeMoneyWindow() {
		window = (ViewGroup) controller.inflate(R.layout.charge_money_window);
		DataUtil.setImageBmp(window, R.id.topTitle, R.drawable.title_charge);

		window.findViewById(R.id.btnMainWnd).setOnClickListener(this);
		window.findViewById(R.id.btnBack).setOnClickListener(this);

		payLayout = (LinearLayout) window.findViewById(R.id.payLayout);
		ViewUtil.setGone(payLayout);
		scrollLayout = (LinearLayout) window.findViewById(R.id.scrollLayout);
	}

	protected void init() {
		controller.addContent(window);

		imageHolder.setBg(window.findViewById(R.id.charge),
				R.drawable.ball_main_bg1);
	}

	public void open() {
		doOpen();
		// The cached packages are copied into a list so they can be sorted by price, lowest first,
		// before drawing.
		Collection<Charge> cList = CacheMgr.chargeCache.getAllCharge();
		List<Charge> list = new ArrayList<Charge>();
		for (Charge l : cList) {
			list.add(l);
		}
		Collections.sort(list, new Comparator<Charge>() {

			@Override
			public int compare(Charge first, Charge second) {
				return first.getRmb() - second.getRmb();
			}
		});
		canvasUI(list);
	}

	public void showUI() {
		super.showUI();
		updateAccountInfo();
		UmengUtil.getInstance().onPaperStart("chargemoneywindow");
	}

	private void canvasUI(List<Charge> list) {
		// Removes previous rows so reopening the window does not duplicate packages.
		scrollLayout.removeAllViews();
		for (int i = 0; i < list.size(); i++) {
			Charge ch = list.get(i);
			View v = controller.inflate(R.layout.pay_item_ui);
			Button btn = (Button) v.findViewById(R.id.btnBuy);
			// Integer division throughout, e.g. getRmb 600 gives 60 bought diamonds and a "￥6"
			// button. The bonus is getGameCurrency minus those 60, so 66 shows a bonus of 6.
			ViewUtil.setText(v, R.id.tvPayDiamond, ch.getRmb() / 10);
			// 赠送的转石
			ViewUtil.setText(v, R.id.tvSendDiamond, ch.getGameCurrency()
					- ch.getRmb() / 10);
			// The package is stored as the button's tag so the shared click handler can tell which
			// row was tapped.
			btn.setTag(ch);
			btn.setText(getButtonText()
					.replace("XXX", "" + ch.getRmb() / 100));
			btn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Charge mCharge = (Charge) v.getTag();
					buyReqs(mCharge);
				}
			});
			scrollLayout.addView(v);
		}

	}

	protected void buyReqs(Charge mCharge) {
		int flag = PAY_PHP;
		if (flag == PAY_PHP) {
			// One BuyInvoker is created lazily and reused; each click overwrites its buy id and
			// diamonds before starting it again.
			if (buyInvoker == null) {
				buyInvoker = new BuyInvoker();
			}
			buyInvoker.setBuyInfo(mCharge.getId(), mCharge.getGameCurrency());
			buyInvoker.start();
		} else if (flag == PAY_OLD) {
			if (fetchInvoker == null) {
				fetchInvoker = new FetchInvoker();
			}
			fetchInvoker.setPrice(mCharge);
			fetchInvoker.start();
		}
	}

	protected String getButtonText() {
		// "XXX" is the placeholder that canvasUI replaces with the price in yuan.
		return "购买\n￥XXX";
	}

	public void updateAccountInfo() {
		DataUtil.showGoldAndTrea(window, 1);
	}

	protected View getPopupView() {
		return window;
	}

	protected void destory() {
		controller.removeContent(window);
		UmengUtil.getInstance().onPaperEnd("chargemoneywindow");
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btnBack) {
			controller.goBack();
		}

		if (v.getId() == R.id.btnMainWnd) {
			controller.backMainWindow();
		}

	}

	protected String payCgiUrl() {
		return "http://" + GlobalUtil.getCurServer().getAddress()
				+ "/cgi-bin/request_for_iappay.cgi";
	}

	public class BuyInvoker extends BaseShortInvoker {
		private int buyId;
		private int diamond;
		/**
		 * Set only by the three-argument constructor; an invoker built with the no-argument
		 * constructor, as buyReqs does, passes 0 to startPay.
		 */
		private int type;
		private JSONObject jsn;

		public BuyInvoker() {

		}

		public BuyInvoker(int buyId, int diamond, int type) {
			this.buyId = buyId;
			this.diamond = diamond;
			this.type = type;
		}

		public void setBuyInfo(int buyId, int diamond) {
			this.buyId = buyId;
			this.diamond = diamond;
		}

		@Override
		protected String failMsg() {
			return StringUtil.getResString(R.string.load_data_failed);
		}

		@Override
		protected void fire() throws GameException {
			// Sends channel, server id, user id and package id as GET parameters to the URL
			// registered under "pay" in Account.urls.
			Map<String, String> map = new HashMap<String, String>();
			map.put("platform", Config.channel);
			map.put("sid", "" + GlobalUtil.getCurServer().getId());
			map.put("uid", "" + Account.user.getId());
			map.put("buyid", "" + buyId);
			jsn = HttpServerConnector.getGetResult(
					Account.urls.get("pay").getUrl(), map);
		}

		@Override
		protected String loadingMsg() {
			return StringUtil.getResString(R.string.loading_data);
		}

		@Override
		protected void onOK() {
			try {
				// On code 0 "desc" is an object holding orderid and money; otherwise it is read as
				// a string and shown as the alert text. A JSONException is only printed, so the
				// user sees nothing.
				int code = jsn.getInt("code");
				if (code == 0) {
					int orderid = jsn.getJSONObject("desc").getInt("orderid");
					int money = jsn.getJSONObject("desc").getInt("money");
					controller.startPay(orderid, money, diamond, type, buyId);
				} else {
					controller.alert(jsn.getString("desc"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

	}

	public void startPay(Object orderid, int price, int diamond, int type) {
		// Passes a buyId of 0 to the five-argument overload.
		startPay(orderid, price, diamond, type, 0);
	}

	public void startPay(Object orderid, int price, int diamond, int type,
			int buyId) {

	}

	private BuyInvoker buyInvoker;

	public String getItemName(int type, int diamond) {
		String tempStr;
		// Type 1 divides by ten for the monthly card, e.g. 300 gives "30元月卡"; type 2 and any other
		// type both read as gold.
		switch (type) {
		case 0:
			tempStr = diamond + "钻石";
			break;
		case 1:
			tempStr = diamond / 10 + "元月卡";
			break;
		case 2:
			tempStr = diamond + "金币";
			break;
		default:
			tempStr = diamond + "金币";
			break;
		}
		return tempStr;

	}

	public class FetchInvoker extends BaseShortInvoker {
		Object[] obj;

		Charge charge;

		public void setPrice(Charge charge) {
			this.charge = charge;
		}

		@Override
		protected String failMsg() {
			return StringUtil.getResString(R.string.load_data_failed);
		}

		@Override
		protected void fire() throws GameException {
			obj = HttpServerConnector.queryOrder(payCgiUrl(), Account.user
					.getId(), charge.getId());

		}

		@Override
		protected String loadingMsg() {
			return StringUtil.getResString(R.string.loading_data);
		}

		@Override
		protected void onOK() {
			// The first result element must be a numeric string (otherwise parseInt throws
			// NumberFormatException); the second is passed on as the order id.
			int money = Integer.parseInt((String) obj[0]);
			Object orderId = obj[1];
			startPay(orderId, money, charge.getGameCurrency(), 0, charge.getId());
		}

	}

	protected FetchInvoker fetchInvoker;

	public void showSuccessAnim(final int diamond) {
		final ImageView iv = (ImageView) window.findViewById(R.id.ivPaySuccess);
		ViewUtil.setVisible(iv);
		// Type 1 is Animation.RELATIVE_TO_SELF, so the image grows from 0.2 to 1.5 times its size
		// about its own centre over 1000 ms.
		ScaleAnimation scale = new ScaleAnimation(0.2F, 1.5F, 0.2F, 1.5F, 1,
				0.5F, 1, 0.5F);
		scale.setDuration(1000);
		iv.startAnimation(scale);
		scale.setAnimationListener(new AnimUtils.PublicAnim() {

			@Override
			public void onAnimationEnd(Animation animation) {
				ViewUtil.setHide(iv);
				ViewUtil.setVisible(payLayout);
				int target[] = new int[2];
				window.findViewById(R.id.leftIv2).getLocationOnScreen(target);
				// The offset is leftIv2's screen position minus half the screen size. For example,
				// on a 720x1280 screen with leftIv2 at (40, 60), payLayout moves by (-320, -580)
				// over 1500 ms.
				TranslateAnimation anim = new TranslateAnimation(0,
						target[0] - Config.screenWidth / 2, 0, target[1]
								- Config.screenHeight / 2);
				anim.setDuration(1500);
				ViewUtil.setText(payLayout, R.id.payDiamond, " +" + diamond);
				payLayout.startAnimation(anim);
				anim.setAnimationListener(new AnimUtils.PublicAnim() {

					@Override
					public void onAnimationEnd(Animation animation) {
						ViewUtil.setGone(payLayout);
						// Clears the finished animation so the gone layout does not keep it for
						// its next showing.
						payLayout.clearAnimation();
					}
				});

			}
		});
		
	}

}
