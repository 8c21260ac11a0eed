/*
 * Shows the player's VIP status in a popup with four tabs (recharge, privilege, daily gift and
 * shop) that share one content container. The constructor inflates the layout, wires the clicks
 * and starts the gift animation. open() runs doOpen() and then select(), and showUI() refreshes
 * the header through updateAccountInfo(). select() rebuilds the chosen tab's child window from
 * scratch. For the three gift tabs it first makes sure the matching map in Account.vipInfo is set:
 * a VIP level 0 player gets an empty map, and anyone else has it fetched through VipBuyInfoInvoke,
 * whose callback fills the tab later.
 */
package com.master.ballui.ui.window;

import android.annotation.SuppressLint;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.master.ball.config.Config;
import com.master.ball.thread.CallBack;
import com.master.ball.ui.window.PopupWindow;
import com.master.ball.utils.ViewUtil;
import com.master.ballui.R;
import com.master.ballui.cache.CacheMgr;
import com.master.ballui.invoker.VipBuyInfoInvoke;
import com.master.ballui.model.Account;
import com.master.ballui.model.VipConfig;
import com.master.ballui.ui.window.viptabwindow.VipDailyGiftWindow;
import com.master.ballui.ui.window.viptabwindow.VipPrivilegeWindow;
import com.master.ballui.ui.window.viptabwindow.VipRechargeWindow;
import com.master.ballui.ui.window.viptabwindow.VipShopWindow;

import java.util.HashMap;

public class VipWindow extends PopupWindow implements View.OnClickListener {
	private ViewGroup window;
	/**
	 * Currently selected tab, one of the INDEX_ constants; it defaults to 0 and is read by onClick
	 * and by the async callbacks in select().
	 */
	private int index;

	public static final short INDEX_RECHARGE = 0;// 充值
	public static final short INDEX_PRIVILEGE = 1;// 特权
	public static final short INDEX_DAILY = 2;// 每日礼包
	public static final short INDEX_SHOP = 3;// 会员商店（每日一购）多余商品

	/**
	 * Background pair (normal, focused) handed to ViewUtil.selectTab together with the two text
	 * arrays below, which are indexed by the INDEX_ constants.
	 */
	private int tabBg[] = new int[] { R.drawable.diamond_normal,
			R.drawable.diamond_focus };
	private int tabTxtNor[] = new int[] {
			R.drawable.text_vip_recharge_normal,
			R.drawable.text_vip_privilege_normal,
			R.drawable.text_vip_daily_gift_normal,
			R.drawable.text_vip_shop_normal };
	private int tabTxtFoc[] = new int[] {
			R.drawable.text_vip_recharge_focus,
			R.drawable.text_vip_privilege_focus,
			R.drawable.text_vip_daily_gift_focus,
			R.drawable.text_vip_shop_focus };
	private ImageButton[] tabs;
	private TextView tvCurLevel;
	private TextView tvNextLevel;
	private ImageView upgradeProgress;
	private TextView tvUpgradeAlert;
	private Button rechargeBtn;
	private ImageView vipLevelImg;
	private LinearLayout lyTabContent;
	/**
	 * Request types passed to VipBuyInfoInvoke; they do not match the tab indices (the privilege
	 * tab asks for type 2, the shop tab for type 1), and select() never uses type 4.
	 */
	public static final short INFO_TYPE_ONEBUY_GIFT = 1;// 一购(多余商品)
	public static final short INFO_TYPE_ONEFREE_GIFT = 2;// 每日免费
	public static final short INFO_TYPE_DAILY_GIFT = 3;// 每日礼包
	public static final short INFO_TYPE_SHOP_GIFT = 4;// 会员商店

	public VipWindow() {
		window = (ViewGroup) controller.inflate(R.layout.vip_window);
		window.findViewById(R.id.vip_back_btn).setOnClickListener(this);
		lyTabContent = (LinearLayout) window.findViewById(R.id.tabContent);
		tvCurLevel = (TextView) window.findViewById(R.id.vip_cur_level);
		tvNextLevel = (TextView) window.findViewById(R.id.vip_next_level);
		upgradeProgress = (ImageView) window
				.findViewById(R.id.upgrade_progress);
		tvUpgradeAlert = (TextView) window.findViewById(R.id.upgrade_alert);

		rechargeBtn = (Button) window.findViewById(R.id.top_recharge_btn);
		rechargeBtn.setOnClickListener(this);

		((TextView) window.findViewById(R.id.name))
				.setText(Account.user.getNickname());
		((ImageView) window.findViewById(R.id.ivImg)).setImageDrawable(controller.getDrawable(Account.team.getTeamLogo()));

		// Filled by INDEX_ constant so ViewUtil.indexOf in onClick maps a clicked view straight
		// back to its tab index.
		tabs = new ImageButton[4];
		tabs[INDEX_RECHARGE] = (ImageButton) window
				.findViewById(R.id.recharge_btn);
		tabs[INDEX_RECHARGE].setOnClickListener(this);
		tabs[INDEX_PRIVILEGE] = (ImageButton) window
				.findViewById(R.id.privilege_btn);
		tabs[INDEX_PRIVILEGE].setOnClickListener(this);

		tabs[INDEX_DAILY] = (ImageButton) window
				.findViewById(R.id.daily_gift_btn);
		tabs[INDEX_DAILY].setOnClickListener(this);

		tabs[INDEX_SHOP] = (ImageButton) window.findViewById(R.id.shop_btn);
		tabs[INDEX_SHOP].setOnClickListener(this);
		
		vipLevelImg = (ImageView)window.findViewById(R.id.vip_level_img);
		
		LinearLayout qingziLy = (LinearLayout)window.findViewById(R.id.vip_qingzi_ly);
		LinearLayout.LayoutParams qingziParams= (LinearLayout.LayoutParams)qingziLy.getLayoutParams();
		// The right margin leaves a width of 196/480 of the screen height; e.g. on an 800x480
		// screen that width is 196, so the margin is 800 - 196 = 604.
		qingziParams.setMargins(0, 0, Config.screenWidth-(int)((double)Config.screenHeight*1/480*196), 0);
		qingziLy.setLayoutParams(qingziParams);
		
		ImageView giftImg = (ImageView)window.findViewById(R.id.ivPayAnim);
		
		// The cast requires the ivPayAnim background in the layout to be an animation-list; the
		// animation starts as soon as the window is built.
		AnimationDrawable ad = (AnimationDrawable) giftImg.getBackground();
		ad.start();
	}

	public void open(int openIndex) {
		// doOpen() runs first, so the tab content is added after the popup is opened.
		doOpen();
		select(openIndex);
	}

	@Override
	public void showUI() {
		super.showUI();
		
		// Rerun on every show, so currency and VIP progress reflect any recharge made since the
		// last show.
		updateAccountInfo();
		
	}
	/**
	 * Values of 100000 or more become whole ten-thousands with the 万 suffix, truncated: 123456
	 * gives "12万", while 99999 stays "99999".
	 */
	private String logogram(int number){
		if(number >= 100000){
			return (number/10000)+"万";
		}
		return number+"";
	}

	@Override
	public void onClick(View v) {
		// indexOf returns -1 for views that are not tabs, which sends them to the button checks
		// below; a click on the already selected tab does nothing.
		int index = ViewUtil.indexOf(tabs, v);
		if (this.index != index) {
			if (index != -1) {
				select(index);
			} else {
				if (v.getId() == R.id.vip_back_btn) {
					controller.goBack();
				} else if (v.getId() == R.id.btnMainWnd) {
					controller.backMainWindow();
				} else if (v.getId() == R.id.top_recharge_btn) {
					controller.openChargeMoneyWindow();
					
				}
			}
		}
	}

	@SuppressLint("UseSparseArrays")
	private void select(int index) {
		// Stored before any request starts, so each callback can tell whether the user has
		// switched tabs since.
		this.index = index;
		ViewUtil.selectTab(tabs, index, tabBg, tabTxtNor, tabTxtFoc);
		if (index == INDEX_RECHARGE) {
			// 充值
			lyTabContent.removeAllViews();
			VipRechargeWindow rechargeWindow = new VipRechargeWindow();
			lyTabContent.addView(rechargeWindow.getWindow(), ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
		} else if (index == INDEX_PRIVILEGE) {
			// 特权
			// 必须看到特权，特权中拿不到，要重新去服务器取一遍
			if (Account.vipInfo.getLevelGift() == null) {
				if (Account.team.getVipLevel() == 0) {
					// 等于0 要为他做一次初始化
					HashMap<Integer, Short> buyInfo = new HashMap<Integer, Short>();
					Account.vipInfo.setLevelGift(buyInfo);
					
					lyTabContent.removeAllViews();
					VipPrivilegeWindow vipPrivilegeWindow = new VipPrivilegeWindow();
					lyTabContent.addView(vipPrivilegeWindow.getWindow(),ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
					
				} else {
					new VipBuyInfoInvoke(INFO_TYPE_ONEFREE_GIFT, new CallBack() {
						@Override
						public void onCall() {
							// Drops a late reply if the user has since moved to another tab, so it
							// cannot replace that tab's content.
							if (VipWindow.this.index != INDEX_PRIVILEGE) {
								return;
							}
							lyTabContent.removeAllViews();
							VipPrivilegeWindow vipPrivilegeWindow = new VipPrivilegeWindow();
							lyTabContent.addView(vipPrivilegeWindow.getWindow(),ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
							
						}
					}).start();
				}
			} else {
				lyTabContent.removeAllViews();
				VipPrivilegeWindow vipPrivilegeWindow = new VipPrivilegeWindow();
				lyTabContent.addView(vipPrivilegeWindow.getWindow(),ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
				
			}
			
		} else if (index == INDEX_DAILY) {
			// 每日礼包
			// 必须看到特权，特权中拿不到，要重新去服务器取一遍
			if (Account.vipInfo.getDailyGift() == null) {
				if (Account.team.getVipLevel() == 0) {
					// 等于0 要为他做一次初始化
					HashMap<Integer, Short> buyInfo = new HashMap<Integer, Short>();
					Account.vipInfo.setDailyGift(buyInfo);
					lyTabContent.removeAllViews();
					VipDailyGiftWindow vipDailyGiftWindow = new VipDailyGiftWindow();
					lyTabContent.addView(vipDailyGiftWindow.getWindow(),ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
					
				} else {
					new VipBuyInfoInvoke(INFO_TYPE_DAILY_GIFT, new CallBack() {
						@Override
						public void onCall() {
							// Guards against a stale reply the same way as the privilege callback.
							if (VipWindow.this.index != INDEX_DAILY) {
								return;
							}
							lyTabContent.removeAllViews();
							VipDailyGiftWindow vipDailyGiftWindow = new VipDailyGiftWindow();
							lyTabContent.addView(vipDailyGiftWindow.getWindow(),ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
							
						}
					}).start();
				}
			} else {
				lyTabContent.removeAllViews();
				VipDailyGiftWindow vipDailyGiftWindow = new VipDailyGiftWindow();
				lyTabContent.addView(vipDailyGiftWindow.getWindow(),ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
			}
		} else if (index == INDEX_SHOP) {
			// 一购折扣
			// 必须看到特权，特权中拿不到，要重新去服务器取一遍
			if (Account.vipInfo.getOneBuyGift() == null) {
				if (Account.team.getVipLevel() == 0) {
					// 等于0 要为他做一次初始化
					HashMap<Integer, Short> buyInfo = new HashMap<Integer, Short>();
					Account.vipInfo.setOneBuyGift(buyInfo);
					lyTabContent.removeAllViews();
					VipShopWindow vipShopWindow = new VipShopWindow();
					lyTabContent.addView(vipShopWindow.getWindow(),ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
					
				} else {
					new VipBuyInfoInvoke(INFO_TYPE_ONEBUY_GIFT, new CallBack() {
						@Override
						public void onCall() {
							// Stale-reply guard for the shop tab.
							if (VipWindow.this.index != INDEX_SHOP) {
								return;
							}
							lyTabContent.removeAllViews();
							VipShopWindow vipShopWindow = new VipShopWindow();
							lyTabContent.addView(vipShopWindow.getWindow(),ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
							
						}
					}).start();
				}
			} else {
				lyTabContent.removeAllViews();
				VipShopWindow vipShopWindow = new VipShopWindow();
				lyTabContent.addView(vipShopWindow.getWindow(),ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
				
			}
		}
	}

	@Override
	protected void init() {
		// init() adds the view to the controller's content, and destory() removes the same view.
		controller.addContent(window);
	}

	public void updateAccountInfo() {
		// 设置vip etc
		ViewUtil.setText(window, R.id.diamond_count,
				logogram(Account.user.getTreasure()));
		ViewUtil.setText(window, R.id.goldCorn_count,
				logogram(Account.user.getGoldCorn()));
		// 可升级的vip进度
		LinearLayout lyBg = (LinearLayout) window
				.findViewById(R.id.upgrade_progress_bg);
		LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) lyBg
				.getLayoutParams();
		// Uses the width from the layout params, not a measured width, less the horizontal
		// padding, so it depends on the width set in the layout.
		int bgWidth = p.width - lyBg.getPaddingLeft() - lyBg.getPaddingRight();

		vipLevelImg.setImageDrawable(controller.getDrawable("vip_"
				+ Account.team.getVipLevel()));
		tvCurLevel.setText("VIP" + Account.team.getVipLevel());
		// Always shows the next level, including at max level.
		tvNextLevel.setText("VIP" + (Account.team.getVipLevel() + 1));

		ViewGroup.LayoutParams params = upgradeProgress.getLayoutParams();
		// At max level the bar is stretched to full width and a fixed message replaces the
		// remaining-amount text.
		if (Account.team.getVipLevel() == CacheMgr.vipConfigCache
				.getVipMaxLevel()) {
			// 满级了
			params.width = ViewGroup.LayoutParams.MATCH_PARENT;
			upgradeProgress.setLayoutParams(params);
			tvUpgradeAlert.setText(resStr(R.string.topVip));
		} else {
			VipConfig nextVipconfig = CacheMgr.vipConfigCache
					.getVipConfig((short) (Account.team.getVipLevel() + 1));
			// Fraction recharged toward the next level times the track width; 1.0D forces floating
			// division. E.g. 300 of 1000 on a 200-wide track gives 60.
			params.width = (int) (Account.user.getRechargeIngotCount() * 1.0D
					/ nextVipconfig.getRechargeTotal() * bgWidth);
			upgradeProgress.setLayoutParams(params);
			// The remaining amount is the next level's total minus what has been recharged so far;
			// e.g. 1000 - 300 gives 700 before VIP(level+1).
			tvUpgradeAlert.setText(resStr(R.string.toChalleng)
					+ (nextVipconfig.getRechargeTotal() - Account.user
							.getRechargeIngotCount()) + resStr(R.string.ingot_leve_vip)
					+ (Account.team.getVipLevel() + 1));
		}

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
