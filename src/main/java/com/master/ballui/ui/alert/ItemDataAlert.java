/*
 * Shows a list of rewards as horizontally paged rows in a ScrollLayout, with a row of dot
 * indicators beneath it. show splits the rewards, builds one row per page through canvas, and
 * builds the dots; SwitchPageListener rebuilds the dots whenever the ScrollLayout reports a page
 * change. On dismiss the alert runs the caller's callback and opens the upgrade tip if any reward
 * has type code 1002.
 */
package com.master.ballui.ui.alert;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.master.ball.thread.CallBack;
import com.master.ball.ui.alert.Alert;
import com.master.ball.ui.control.ScrollLayout;
import com.master.ball.ui.control.ScrollLayout.PageListener;
import com.master.ball.utils.ListUtil;
import com.master.ball.utils.ViewUtil;
import com.master.ballui.R;
import com.master.ballui.cache.CacheMgr;
import com.master.ballui.model.Equipment;
import com.master.ballui.model.ItemData;
import com.master.ballui.model.Player;
import com.master.ballui.thread.ViewBgCallBack;
import com.master.ballui.utils.DataUtil;

import java.util.List;

public class ItemDataAlert extends Alert {

	private static int LAYOUT = R.layout.layout_gift_alert;
	/**
	 * The view tree is inflated once per instance as the fields initialize, before the constructor
	 * body runs, so scroll and pageMap can be used there.
	 */
	private View content = controller.inflate(LAYOUT);
	private ScrollLayout scroll = (ScrollLayout) content
			.findViewById(R.id.scrollLayout);
	private LinearLayout pageMap = (LinearLayout) content.findViewById(R.id.page);
	private CallBack callBack;

	private List<List<ItemData>> pages;
	private List<ItemData> rewardList;

	public ItemDataAlert() {
		scroll.setPageListener(new SwitchPageListener(pageMap));
	}

	/**
	 * Clears rows left from an earlier call and rewinds to page 0 before adding new rows; each
	 * sublist from ListUtil.splitList(rewards, 3) becomes one row.
	 */
	public void show(List<ItemData> rewards, String title, CallBack callBack) {
		rewardList = rewards;
		this.callBack = callBack;
		scroll.removeAllViews();
		pages = ListUtil.splitList(rewards, 3);
		scroll.setmCurScreen(0);
		for (int page = 0; page < pages.size(); page++) {
			canvas(scroll, pages.get(page));
		}
		
		show(content);
		ViewUtil.setText(content.findViewById(R.id.alert_title), title);
		
		createPageSwitcher(pages.size(), pageMap, 0);
	}

	/**
	 * Builds one horizontal LinearLayout holding an item view per reward and adds it to the scroll
	 * as a full-size page. Labels read name×count with getType3 as the count, so a name and 5 give
	 * "name×5". Type 1 reads the player cache, type 2 the equipment cache, and the listed codes
	 * use the item's own name and icon with the level hidden; any other code still adds an item
	 * view with none of these set.
	 */
	private void canvas(ViewGroup content, List<ItemData> pageList) {
		LinearLayout lin = new LinearLayout(controller.getUIContext());
		lin.setGravity(Gravity.CENTER);
		View v;
		TextView tv;
		ImageView iv;
		for (ItemData itemData : pageList) {
			v = controller.inflate(R.layout.layout_gift_alert_item);
			tv = (TextView) v.findViewById(R.id.name);
			iv = (ImageView) v.findViewById(R.id.playerPic);
			iv.setScaleType(ScaleType.CENTER_INSIDE);
			TextView lv = (TextView) v.findViewById(R.id.tvLevel);
			ViewUtil.setGone(v, R.id.expProLayout);
			switch (itemData.getType1()) {
			case 1:
				Player player = CacheMgr.playerCache
						.getProperty(itemData.getType2());
				ViewUtil.setText(tv, player.getName() + "×" + itemData.getType3());
				new ViewBgCallBack(player.getBody(), "player_img_00001", v.findViewById(R.id.playerPic));
				((ImageView)v.findViewById(R.id.playerPic)).setImageBitmap(null);
				ViewUtil.setText(v,R.id.tvPos, player.getPositionStrCn());
				DataUtil.setStarPro(player, v, 0);
				break;
			case 2:
				Equipment eq = CacheMgr.equipmentCache.getEquipment(itemData
						.getType2());
				ViewUtil.setText(tv, eq.getName() + "×" + itemData.getType3());
				((ImageView)v.findViewById(R.id.playerPic)).setBackgroundDrawable(null);
				DataUtil.setImageBmp(iv, eq.getIcon());
				ViewUtil.setText(v,R.id.tvPos, eq.getLocationName());
				DataUtil.setStarPro(eq, v, 1);
				break;
			case 11:
			case 12:
			case 1001:
			case 1002:
			case 1003:
			case 1008:
			case 1009:
			case 1011:
			case 1012:
				ViewUtil.setText(tv, itemData.fromTypeCnName() + "×" + itemData.getType3());
				((ImageView)v.findViewById(R.id.playerPic)).setBackgroundDrawable(null);
				DataUtil.setImageBmp(iv, itemData.fromTypeBigIcon());
				ViewUtil.setHide(lv);
				break;
			}
			lin.addView(v);
		}
		content.addView(lin, new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
	}

	@Override
	protected int closeBt() {
		return R.id.clostAlert;
	}

	class SwitchPageListener implements PageListener {

		private LinearLayout switcherLayout;

		public SwitchPageListener(LinearLayout switcherLayout) {
			super();
			this.switcherLayout = switcherLayout;
		}

		@Override
		public void page(int page) {
			int childCount = switcherLayout.getChildCount();
			for (int n = 0; n < childCount; n++) {
				if (n == page)
					switcherLayout.getChildAt(n).setSelected(true);
				else
					switcherLayout.getChildAt(n).setSelected(false);
			}

			createPageSwitcher(pages.size(), pageMap, page);
		}
	}

	/**
	 * Drops every dot and adds size new ones with 5-pixel side margins, then selects currentPage,
	 * which must be below size.
	 */
	private void createPageSwitcher(int size,
			LinearLayout pageSwitcherLayout, int currentPage) {
		pageSwitcherLayout.removeAllViewsInLayout();
		LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		localLayoutParams.leftMargin = 5;
		localLayoutParams.rightMargin = 5;

		for (int n = 0; n < size; n++) {
			ImageView switchImg = new ImageView(controller.getUIContext());
			switchImg.setLayoutParams(localLayoutParams);
			switchImg.setBackgroundResource(R.drawable.selector_image_switcher);
			pageSwitcherLayout.addView(switchImg);
		}
		pageSwitcherLayout.getChildAt(currentPage).setSelected(true);
	}
	
	@Override
	protected void doOnDismiss() {
		if (callBack != null)	callBack.onCall();
		boolean isHasExp = false;
		for (ItemData item : rewardList) {
			if (item.getType1() == 1002)	{
				isHasExp = true;
				break;
			}
		}
		if (isHasExp)
			controller.openUpgradeTip();
	}
}
