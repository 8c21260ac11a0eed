/*
 * Builds a paged view of VIP privileges with one page per VIP level, from 1 to the cached maximum,
 * each listing that level's descriptions from the VIP function cache. The constructor fills the
 * ScrollLayout through canvas and opens the page given by getCurScreenIndex. It updates the title
 * image whenever PrivilegeSwitchPageListener reports a page change.
 */
package com.master.ballui.ui.window.viptabwindow;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.master.ball.config.Config;
import com.master.ball.controller.GameController;
import com.master.ball.ui.control.ScrollLayout;
import com.master.ballui.R;
import com.master.ballui.cache.CacheMgr;
import com.master.ballui.model.Account;
import com.master.ballui.model.VIPFuncList;
import com.master.ballui.model.VipConfig;
import com.master.ballui.model.VipGift;

public class VipPrivilegeWindow {
	private GameController controller = Config.getController();
	private View window;
	private ImageView ivVipLevel;
	private ScrollLayout scroll;
	
	public VipPrivilegeWindow() {
		window = controller.inflate(R.layout.vip_privilege_content_layout);
		ivVipLevel = (ImageView) window.findViewById(R.id.vip_level);
		scroll = (ScrollLayout) window.findViewById(R.id.scrollLayout);
		scroll.setPageListener(new PrivilegeSwitchPageListener());
		
		for (short i = 1; i <= CacheMgr.vipConfigCache.getVipMaxLevel(); ++i) {
			VipConfig config = CacheMgr.vipConfigCache.getVipConfig(i);
			VipGift gift = CacheMgr.vipGiftCache.getVipGift(config.getFreeGiftId());
			VIPFuncList funcList = CacheMgr.vipFuncCache.getVIPFuncList(i);
			canvas(scroll, i, gift, funcList);
		}
		
		int vipIndex = getCurScreenIndex();
		scroll.setToScreen(vipIndex);
		ivVipLevel.setImageDrawable(controller.getDrawable("vip_title" + (vipIndex + 1)));
	}
	
	/**
	 * Maps the VIP level to a zero-based page: levels 0 and 1 both give 0, and level 4 gives 3.
	 */
	public int getCurScreenIndex() {
		short vipLevel = Account.team.getVipLevel();
		int index = ((vipLevel == 0) ? 0 : (vipLevel - 1));
		return index;
	}
	
	public View getWindow() {
		return window;
	}
	
	/**
	 * Adds one TextView per description string, in array order, to desc_list_1, then appends the
	 * page to content. An empty description array leaves the list empty.
	 */
	private void canvas(ViewGroup content, short level, VipGift gift, VIPFuncList funcList) {
		LinearLayout v = (LinearLayout)controller.inflate(R.layout.vip_privilege_item_layout);
		LinearLayout lyDesc1 = (LinearLayout)v.findViewById(R.id.desc_list_1);
		
		String[] descAry = funcList.getDescription();
		for (int i = 0; i < descAry.length; ++i) {
			TextView tvDesc = new TextView(controller.getUIContext());
			// Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the text scales with the user's font size
			// setting.
			tvDesc.setTextSize(2, 12);
			tvDesc.setTextColor(0xffe0e0e0);
			SpannableStringBuilder builder = new SpannableStringBuilder(descAry[i]);
			ForegroundColorSpan span = new ForegroundColorSpan(0xffe15517);
			// Colours only the first two characters; each description needs at least two
			// characters, or setSpan throws IndexOutOfBoundsException.
			builder.setSpan(span, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			tvDesc.setText(builder);
			lyDesc1.addView(tvDesc);
		}
		content.addView(v, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
	}
	
	class PrivilegeSwitchPageListener implements ScrollLayout.PageListener {
		@Override
		public void page(int page) {
			// Page 0 maps to vip_title1, matching the level order in which pages were added.
			ivVipLevel.setImageDrawable(controller.getDrawable("vip_title" + (page + 1)));
		}
	}
}
