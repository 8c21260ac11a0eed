/*
 * Builds the monthly-card tab. At construction it pairs each cached monthly-card charge with its
 * card definition. Each open call redraws one row per pair from the given card info. A row offers
 * buying when no card is held, claiming or a disabled "claimed" state for the held card, and a
 * disabled buy button for any other card. Claiming runs a server call; on success it shows the
 * items, clears the claim flag here and in the day's account data, redraws and calls the caller's
 * refresh callback.
 */
package com.master.ballui.ui.window.tabwindow;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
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
import com.master.ballui.model.Charge;
import com.master.ballui.model.ItemData;
import com.master.ballui.model.MoonCard;
import com.master.ballui.model.MoonCardInfo;
import com.master.ballui.thread.ImageViewCallBack;
import com.master.ballui.ui.alert.ItemDataAlert;
import com.master.ballui.ui.window.ChargeMoneyWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 月卡界面
 * 
 */
public class MoonCardWindow extends ChargeMoneyWindow {
	private View window;

	private GameController controller;

	private CallBack refreshCountCb;

	private ViewGroup mcContent;

	/**
	 * Keyed by charge id, with the card that charge grants as the value; filled once in the
	 * constructor.
	 */
	private Map<Integer, MoonCard> mcMap;

	/**
	 * Seconds in a day (86400), used to turn seconds since purchase into whole days.
	 */
	private int one_day = 60 * 60 * 1 * 24;

	/**
	 * Kept so the claim-success callback can flip its flag and redraw with it.
	 */
	private MoonCardInfo info; // 月卡信息

	public MoonCardWindow(CallBack refreshCountCb) {
		this.refreshCountCb = refreshCountCb;
		controller = Config.getController();
		window = controller.inflate(R.layout.month_card_layout);
		mcContent = (ViewGroup) window.findViewById(R.id.monthCardList);
		mcMap = new HashMap<Integer, MoonCard>();
		selectMoonCard();
	}

	// 查询月卡
	private void selectMoonCard() {
		List<Charge> chList = CacheMgr.chargeCache.getAllMoonCard();
		for (Charge ch : chList) {
			// The charge's reward item holds the card id in type2; a charge whose id finds no card
			// is dropped and gets no row.
			short id = (short) ch.getRewItem().getType2();
			MoonCard mc = CacheMgr.moonCardCache.getMoonCardById(id);
			if (mc != null) {
				mcMap.put(ch.getId(), mc);
			}
		}
	}

	public void open(MoonCardInfo info) {
		this.info = info;
		canvasUI(info);
	}

	public void canvasUI(MoonCardInfo info) {
		// Clearing first lets repeated open calls redraw without piling up rows; row order follows
		// HashMap iteration, not charge order.
		mcContent.removeAllViews();
		// 月卡信息
		Set<Integer> keys = mcMap.keySet();
		for (Integer key : keys) {
			MoonCard mc = mcMap.get(key);
			View v = controller.inflate(R.layout.month_card_item_layout);
			new ImageViewCallBack(mc.getIcon(), "tab_month_card",
					(ImageView) v.findViewById(R.id.ivIcon));
			new ImageViewCallBack(mc.getRmbIcon(), "mc_fifth",
					(ImageView) v.findViewById(R.id.ivRmb));

			ViewUtil.setText(v, R.id.tvDesc, mcDesc(mc));
			Charge ch = CacheMgr.chargeCache.getChargeById(key);
			ViewUtil.setText(
					v,
					R.id.tvRew,
					StringUtil.getResString(R.string.moon_card_imm_rew)
							.replace("XXX",
									ch.getGameCurrency() + ""));

			TextView tvDays = (TextView) v.findViewById(R.id.tvDays);
			Button buyBtn = (Button) v.findViewById(R.id.buyBtn);
			// An info id of 0 means no card is held, so every row is buyable; the tag carries the
			// charge id that BuyMoonCard reads back.
			if (info.getId() == 0) {
				buyBtn.setEnabled(true);
				buyBtn.setTag(key);
				buyBtn.setOnClickListener(new BuyMoonCard());
				buyBtn.setText("购买");
				ViewUtil.setHide(tvDays);
			} else if (info.getId() == mc.getId()) {
				// For the held card, isGet true means today's reward is still claimable.
				if (info.isGet()) {
					buyBtn.setEnabled(true);
					buyBtn.setText("领取");
					buyBtn.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							new GetMoonCardRewInvoker().start();
						}
					});
				} else {
					buyBtn.setEnabled(false);
					buyBtn.setText("已领取");
				}
				// Remaining days are total days minus whole days since buyTime minus one, e.g. a
				// 30-day card bought 172800 s ago gives 30 - 2 - 1 = 27.
				int days = (int) (mc.getDays() - ((Config.serverTime() / 1000 - info
						.getBuyTime()) / one_day) - 1);
				String text = new StringBuilder("剩余 ").append(days).append(
						"天").toString();
				SpannableStringBuilder builder = new SpannableStringBuilder(
						text);
				ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);
				// The span runs from the character after 余 up to 天, so in "剩余 27天" the space and
				// number are drawn red.
				int start = text.indexOf("余") + 1;
				int end = text.indexOf("天");
				builder.setSpan(span, start, end,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				tvDays.setText(builder);
			} else {
				ViewUtil.setHide(tvDays);
				buyBtn.setEnabled(false);
				buyBtn.setText("购买");
			}

			mcContent.addView(v);
		}
	}

	private String mcDesc(MoonCard mc) {
		// With 10 per day for 30 days this yields 每天10钻石*30天=300钻石.
		String desc = "每天X钻石*Y天=Z钻石";
		desc = desc
				.replace("X", mc.getDayItem().getType3() + "")
				.replace("Y", mc.getDays() + "")
				.replace(
						"Z",
						mc.getDayItem().getType3() * mc.getDays() + "");
		return desc;
	}

	public View getWindow() {
		return window;
	}

	/**
	 * Claims the held card's daily reward; fire fills itemList through GameBiz and onOK shows it.
	 */
	class GetMoonCardRewInvoker extends BaseInvoker {
		private List<ItemData> itemList;

		@Override
		protected void fire() throws GameException {
			itemList = new ArrayList<ItemData>();
			GameBiz.getInstance().getMoonCardRew(this, itemList);
		}

		@Override
		protected void onOK() {
			new ItemDataAlert().show(itemList,
					"领取月卡", new CallBack() {

						@Override
						public void onCall() {
							info.setGet(false);
							canvasUI(info);
						}
					});
			
			// The shared daily data is changed too, so other views and the refresh callback see no
			// pending claim.
			Account.everydayData.getMoonCardInfo().setGet(false);
			if (refreshCountCb != null) {
				refreshCountCb.onCall();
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

	class BuyMoonCard implements OnClickListener {

		@Override
		public void onClick(View v) {
			// The tag set in canvasUI is the charge id; if no charge is found the click does
			// nothing.
			int buyId = (Integer) v.getTag();
			Charge ch = CacheMgr.chargeCache.getChargeById(buyId);
			if (ch != null) {
				new BuyInvoker(buyId, ch.getGameCurrency(), 1).start();
			}
		}

	}

}
