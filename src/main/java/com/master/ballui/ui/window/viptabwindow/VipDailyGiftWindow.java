/*
 * Builds a paged view of VIP daily gifts and lets the player claim today's gift for their own
 * level. There is one page per VIP level, from 1 to the cached maximum, and each page lists that
 * level's daily gift rewards. The constructor fills the ScrollLayout through canvas, opens the
 * current level's page, and keeps the title image in step with paging through
 * VipSwitchPageListener. A claim click starts ReceivedDailyRewardReq, whose onOK records the gift
 * in Account.vipInfo and switches every page to the received state. Whether a page is claimable
 * depends on whether the daily gift map is empty when the pages are built.
 */
package com.master.ballui.ui.window.viptabwindow;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.master.ball.config.Config;
import com.master.ball.controller.GameController;
import com.master.ball.exception.GameException;
import com.master.ball.invoker.BaseInvoker;
import com.master.ball.ui.control.ScrollLayout;
import com.master.ball.utils.ViewUtil;
import com.master.ballui.R;
import com.master.ballui.biz.GameBiz;
import com.master.ballui.cache.CacheMgr;
import com.master.ballui.model.Account;
import com.master.ballui.model.Equipment;
import com.master.ballui.model.ItemData;
import com.master.ballui.model.Player;
import com.master.ballui.model.VipConfig;
import com.master.ballui.model.VipGift;
import com.master.ballui.thread.ImageViewCallBack;
import com.master.ballui.ui.alert.ItemDataAlert;

import java.util.ArrayList;
import java.util.List;

public class VipDailyGiftWindow implements View.OnClickListener {
	private GameController controller = Config.getController();
	private View window;
	private ImageView ivVipLevel;
	private ScrollLayout scroll;
	
	public VipDailyGiftWindow() {
		window = controller.inflate(R.layout.vip_daily_gift_layout);
		ivVipLevel = (ImageView) window.findViewById(R.id.vip_level);
		scroll = (ScrollLayout) window.findViewById(R.id.scrollLayout);
		scroll.setPageListener(new VipSwitchPageListener());
		
		// Pages are added in level order, so child index i holds level i + 1; setToScreen and the
		// page listener rely on that mapping.
		for (short i = 1; i <= CacheMgr.vipConfigCache.getVipMaxLevel(); ++i) {
			VipConfig config = CacheMgr.vipConfigCache.getVipConfig(i);
			VipGift gift = CacheMgr.vipGiftCache.getVipGift(config.getDailyGiftId());
			canvas(scroll, gift, i);
		}
		
		int vipLevel = Account.team.getVipLevel();
		// VIP level 0 has no page of its own, so it opens the level 1 page. For example, level 3
		// opens screen 2 and shows image vip_title3.
		vipLevel = (vipLevel == 0 ? 1 : vipLevel);
		scroll.setToScreen(vipLevel - 1);
		ivVipLevel.setImageDrawable(controller.getDrawable("vip_title" + vipLevel));
	}
	
	public View getWindow() {
		return window;
	}
	
	/**
	 * Inflates one page, adds an item view for every ItemData in the gift's nested goods lists,
	 * sets the claim button's state and appends the page to content.
	 */
	private void canvas(ViewGroup content, VipGift gift, short level) {
		LinearLayout v = (LinearLayout)controller.inflate(R.layout.vip_daily_gift_item_layout);
		LinearLayout lyRewardList = (LinearLayout)v.findViewById(R.id.reward_list);
		
		for (List<ItemData> itemList : gift.getGoodsList()) {
			for (ItemData itemData : itemList) {
				LinearLayout rewardLy = (LinearLayout)controller.inflate(R.layout.reward_item_layout1);
				// Each reward item is 90 units wide with 10 horizontal and 2 vertical margins,
				// each multiplied by Config.SCALE_FROM_HIGH and truncated to int.
				LinearLayout.LayoutParams wmParams =new LinearLayout.LayoutParams((int)(90 * (Config.SCALE_FROM_HIGH)), LinearLayout.LayoutParams.WRAP_CONTENT); 
				wmParams.setMargins((int)(10 * (Config.SCALE_FROM_HIGH)), (int)(2 * (Config.SCALE_FROM_HIGH)), (int)(10 * (Config.SCALE_FROM_HIGH)), (int)(2 * (Config.SCALE_FROM_HIGH)));
				rewardLy.setLayoutParams(wmParams);	
				ImageView iv = (ImageView)rewardLy.findViewById(R.id.item_img);
				TextView tv = (TextView)rewardLy.findViewById(R.id.item_desc);
				
				switch(itemData.getType1()) {
				case 1:
				{
					// With no id in type2, only entries whose type4 is nonzero get the gift icon
					// and name; the rest keep the inflated layout's defaults.
					if (itemData.getType2() == 0) {
						if (itemData.getType4() != 0) {
							iv.setImageDrawable(controller.getDrawableById(itemData.fromTypeGiftIcon()));
							tv.setText(itemData.fromTypeGiftName());
						}
					} else {
						Player p = CacheMgr.playerCache.getProperty(itemData.getType2());
						// The head image loads through ImageViewCallBack with player_icon_00001 as
						// the fallback drawable, and the label shows name × the count in type3.
						new ImageViewCallBack(p.getHead(), "player_icon_00001", iv);
						tv.setText(p.getName() + "×" + itemData.getType3());
					}
					break;
				}
					
				case 2:
				{
					if (itemData.getType2() == 0) {
						if (itemData.getType4() != 0) {
							iv.setImageDrawable(controller.getDrawableById(itemData.fromTypeGiftIcon()));
							tv.setText(itemData.fromTypeGiftName());
						}
					} else {
						Equipment e = CacheMgr.equipmentCache.getEquipment(itemData.getType2());
						new ImageViewCallBack(e.getIcon(), "default_head", iv);
						tv.setText(e.getName() + "×" + itemData.getType3());
					}
					break;
				}
				
				// These type1 codes show only the big icon and an x count. Any type1 not listed
				// here matches no case and leaves the item as inflated.
				case 11:
				case 12:
				case 1001:
				case 1003:
				case 1008:
				case 1009:
				case 1011:
				{
					iv.setImageDrawable(controller.getDrawableById(itemData.fromTypeBigIcon()));
					tv.setText("x" + itemData.getType3());
					break;
				}
				}
				lyRewardList.addView(rewardLy);
			}
		}
		Button b = (Button)v.findViewById(R.id.btn_receive);
		// The button is live only while no daily gift is recorded and this page is the player's
		// own level. The short level is boxed to a Short tag, which onClick unboxes.
		if (Account.vipInfo.getDailyGift().isEmpty() && (level == Account.team.getVipLevel())) {
			b.setTag(level);
			b.setOnClickListener(this);
			b.setEnabled(true);
			ViewUtil.setGone(v, R.id.already_receive_img);
			ViewUtil.setVisible(v, R.id.btn_receive);
		} else if (!Account.vipInfo.getDailyGift().isEmpty()){
			ViewUtil.setVisible(v, R.id.already_receive_img);
			ViewUtil.setGone(v, R.id.btn_receive);
		} else {
			ViewUtil.setGone(v, R.id.already_receive_img);
			ViewUtil.setVisible(b);
			b.setEnabled(false);
			b.getBackground().mutate().setAlpha(100);
			b.setTextColor(0xff898989);
		}
		content.addView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
	}

	@Override
	public void onClick(View v) {
		short level = (Short) v.getTag();
		new ReceivedDailyRewardReq(level).start();
	}
	
	/**
	 * Claims the daily gift: fire hands GameBiz a fresh list plus this invoker, and onOK reads the
	 * filled list.
	 */
	private class ReceivedDailyRewardReq extends BaseInvoker {
		private short level;
		private List<ItemData> rewards;
		
		public ReceivedDailyRewardReq(short level) {
			this.level = level;
		}
	    
		@Override
		protected void fire() throws GameException {
			rewards = new ArrayList<ItemData>();
			GameBiz.getInstance().vipDailyGiftReceive(rewards, this);
		}
	    
		@Override
		protected void onOK() {
			// The level only chooses which gift id is stored. Making the map non-empty is what
			// later page builds read as already received.
			int giftId = CacheMgr.vipConfigCache.getVipConfig(level).getDailyGiftId();
			Account.vipInfo.getDailyGift().put(giftId, (short)1);
			new ItemDataAlert().show(rewards, "获得奖励", null);
			
			// Every page switches to the received image, not just the claimed level, matching the
			// non-empty branch in canvas.
			int count = scroll.getChildCount();
			for (int i = 0; i < count; ++i) {
				View v = scroll.getChildAt(i);
				ViewUtil.setVisible(v, R.id.already_receive_img);
				ViewUtil.setGone(v, R.id.btn_receive);
			}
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
	
	class VipSwitchPageListener implements ScrollLayout.PageListener {
		@Override
		public void page(int page) {
			// Page indexes are zero based, so page 0 shows vip_title1.
			ivVipLevel.setImageDrawable(controller.getDrawable("vip_title" + (page + 1)));
		}
	}
}
