/*
 * Binds quest entries to list rows, showing each quest's name, description, reward cells,
 * completion text and an action button. getView inflates or reuses a row through a ViewHolder tag,
 * then fills the reward strip with one inflated cell per ItemData, choosing icon and label from
 * the item's type fields. When the quest cannot yet be delivered, the button opens a jump target
 * through SecretaryJump; otherwise it starts a ReceiveInvoker that carries the CallBack given to
 * the constructor. The page-indicator helpers build and update a row of selectable dots for a
 * ScrollLayout.
 */
package com.master.ballui.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.master.ball.config.Config;
import com.master.ball.controller.GameController;
import com.master.ball.thread.CallBack;
import com.master.ball.ui.adapter.ObjectAdapter;
import com.master.ball.ui.control.ScrollLayout;
import com.master.ball.utils.StringUtil;
import com.master.ball.utils.ViewUtil;
import com.master.ballui.R;
import com.master.ballui.cache.CacheMgr;
import com.master.ballui.invoker.ReceiveInvoker;
import com.master.ballui.model.Equipment;
import com.master.ballui.model.ItemData;
import com.master.ballui.model.Player;
import com.master.ballui.model.QuestInfo;
import com.master.ballui.thread.ImageViewCallBack;
import com.master.ballui.ui.SecretaryJump;

import java.util.List;

public class TaskListAdapter extends ObjectAdapter {
	private List<List<ItemData>> pageItems;

	/**
	 * Layout params reused by every reward cell added in getView, so all cells share the margins
	 * set in the constructor.
	 */
	private LinearLayout.LayoutParams wmParams;

	@Override
	public int getLayoutId() {
		return R.layout.task_list_item;
	}

	@Override
	public void setViewDisplay(View v, Object o, int index) {
	}

	/**
	 * Handed to each ReceiveInvoker started from a row's claim button; the adapter itself never
	 * calls it.
	 */
	private CallBack call;

	public TaskListAdapter(CallBack callBack) {
		this.call = callBack;
		wmParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// Margins scale with Config.SCALE_FROM_HIGH and are truncated to whole pixels: with a
		// factor of 1.5, 5 becomes 7 and 2 becomes 3.
		wmParams.setMargins((int) (5 * Config.SCALE_FROM_HIGH), (int) (2 * Config.SCALE_FROM_HIGH), (int) (5 * Config.SCALE_FROM_HIGH), (int) (2 * Config.SCALE_FROM_HIGH));
	}

	// 装栽数据的类
	static class ViewHolder {
		TextView name;
		TextView desc;
		ViewGroup rewardList;
		LinearLayout pageMap;
		TextView amount;
		Button receive;
		/**
		 * Status image, switched between the "nottip" and "oktip" images depending on whether the
		 * quest can be delivered.
		 */
		ImageView tiwe;
	}

	/**
	 * Rebuilds the indicator row from scratch. It clears the layout, adds pageCount dots that
	 * share one params object with 5-pixel side margins and the selector background, then marks
	 * the dot at currentPage as selected. When currentPage is not below pageCount, no dot is
	 * selected; a pageCount of zero leaves the layout empty.
	 */
	private void createPageSwitcher(int pageCount, LinearLayout pageSwitcherLayout, int currentPage) {
		pageSwitcherLayout.removeAllViewsInLayout();
		LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		localLayoutParams.leftMargin = 5;
		localLayoutParams.rightMargin = 5;
		for (int n = 0; n < pageCount; n++) {
			ImageView switchImg = new ImageView(Config.getController().getUIContext());
			switchImg.setLayoutParams(localLayoutParams);
			switchImg.setBackgroundResource(R.drawable.selector_image_switcher);
			pageSwitcherLayout.addView(switchImg);
		}
		if (pageCount > currentPage)
			pageSwitcherLayout.getChildAt(currentPage).setSelected(true);
	}

	/**
	 * Keeps a ScrollLayout's indicator row in step with its current page. It takes the dot count
	 * from the views already in the layout, so createPageSwitcher must have filled the layout
	 * first.
	 */
	class SwitchPageListener implements ScrollLayout.PageListener {
		private LinearLayout switcherLayout;

		public SwitchPageListener(LinearLayout switcherLayout) {
			this.switcherLayout = switcherLayout;
		}

		/**
		 * Receives the new page index. The indicator count is kept from the existing switcher
		 * layout.
		 */
		@Override
		public void page(int page) {
			int childCount = switcherLayout.getChildCount();
			for (int n = 0; n < childCount; n++) {
				if (n == page)
					switcherLayout.getChildAt(n).setSelected(true);
				else
					switcherLayout.getChildAt(n).setSelected(false);
			}
			// Rebuilding with the same count and the new page leaves only the dot at page
			// selected; for example, 3 dots and page 2 give a fresh row with only the third dot
			// selected.
			createPageSwitcher(childCount, switcherLayout, page);
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

		// A new row is inflated and its views are looked up once; the holder stored as the tag
		// lets recycled rows skip findViewById.
		if (convertView == null) {
			convertView = Config.getController().inflate(getLayoutId());
			holder = new ViewHolder();
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.desc = (TextView) convertView.findViewById(R.id.desc);
			holder.rewardList = (ViewGroup) convertView.findViewById(R.id.rewards_list);
			holder.pageMap = (LinearLayout) convertView.findViewById(R.id.page);
			holder.amount = (TextView) convertView.findViewById(R.id.amount);
			holder.receive = (Button) convertView.findViewById(R.id.receive);
			holder.tiwe = (ImageView) convertView.findViewById(R.id.tiwe);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		
		
		QuestInfo qi = (QuestInfo)getItem(position);
		// A null item leaves the row as it was, which may still show a recycled quest.
		if (qi != null) {
			ViewUtil.setText(holder.name, qi.getQuest().getName());
			ViewUtil.setText(holder.desc, qi.getQuest().getDesc());
			List<ItemData> tempDataList = qi.getQuest().getTaskAward();
			// Clearing first is required because a recycled row still holds the previous quest's
			// reward cells.
			holder.rewardList.removeAllViews();
			
			GameController controller = Config.getController();
			for (ItemData itemData : tempDataList) {
				LinearLayout rewardLy = (LinearLayout) controller.inflate(R.layout.reward_item_layout1);
				rewardLy.setLayoutParams(wmParams);
				ImageView iv = (ImageView) rewardLy.findViewById(R.id.item_img);
				TextView tv = (TextView) rewardLy.findViewById(R.id.item_desc);
				// For types 1 and 2, a zero type2 takes icon and label from fromTypeGiftIcon and
				// fromTypeGiftName, but only when type4 is non-zero. A non-zero type2 is looked up
				// in the player or equipment cache, its image is handed to ImageViewCallBack with
				// a fallback image name, and the label becomes name×type3; for example, a player
				// named Li with type3 2 shows "Li×2".
				switch (itemData.getType1()) {
				case 1:
					if (itemData.getType2() == 0) {
						if (itemData.getType4()!=0) {
							iv.setImageDrawable(controller.getDrawableById(itemData.fromTypeGiftIcon()));
							tv.setText(itemData.fromTypeGiftName());
						}
					} else {
						Player p = CacheMgr.playerCache.getProperty(itemData.getType2());
						new ImageViewCallBack(p.getHead(), "player_icon_00001",iv);
						tv.setText(p.getName() + "×" + itemData.getType3());
					}
					break;
				case 2:
					if (itemData.getType2() == 0) {
						if (itemData.getType4()!=0) {
							iv.setImageDrawable(controller.getDrawableById(itemData.fromTypeGiftIcon()));
							tv.setText(itemData.fromTypeGiftName());
						}
					} else {
						Equipment e = CacheMgr.equipmentCache.getEquipment(itemData.getType2());
						new ImageViewCallBack(e.getIcon(), "default_head",iv);
						tv.setText(e.getName() + "×" + itemData.getType3());
					}
					break;
				// These listed types share one rendering: the icon comes from fromTypeBigIcon and
				// the label is "x" followed by type3, so type3 500 gives "x500".
				case 11:
				case 12:
				case 1001:
				case 1003:
				case 1008:
				case 1009:
				case 1011:
					iv.setImageDrawable(controller.getDrawableById(itemData.fromTypeBigIcon()));
					tv.setText("x"+itemData.getType3());
					break;
					
				default:
					break;
				}
				// The cell is added whatever the type, so an unmatched type, or a zero type2 with
				// zero type4, still adds a cell showing the layout's default image and text.
				holder.rewardList.addView(rewardLy);
			}
			
			// The completion text is trimmed and bracketed, so " 3/5 " shows as "[3/5]".
			ViewUtil.setText(holder.amount, "[" + qi.getCompleteStr().trim() + "]");

			// The button stays enabled in both states; only its text, listener and status image
			// change. A new listener is attached on every bind, replacing the one left from the
			// row's earlier quest.
			if (!qi.isDeliver()) {
				ViewUtil.setText(holder.receive, "GO");
				holder.receive.setEnabled(true);
				holder.receive.setOnClickListener(new GoClickListener(qi.getQuest().getGoId()));
				ViewUtil.setImage(holder.tiwe, "nottip");
			} else {
				ViewUtil.setText(holder.receive, StringUtil.getResString(R.string.success));
				holder.receive.setEnabled(true);
				holder.receive.setOnClickListener(new ItemClickListener(qi));
				ViewUtil.setImage(holder.tiwe, "oktip");
			}
		}
		return convertView;
	}

	/**
	 * Claims the bound quest's reward by starting a ReceiveInvoker with the quest, a zero byte
	 * flag, the failure and success resource strings, and the adapter's CallBack.
	 */
	class ItemClickListener implements View.OnClickListener {
		QuestInfo qi;

		public ItemClickListener(QuestInfo qi) {
			this.qi = qi;
		}

		@Override
		public void onClick(View v) {
			ReceiveInvoker rei = new ReceiveInvoker(qi, (byte) 0,
					StringUtil.getResString(R.string.get_reward_failed),
					StringUtil.getResString(R.string.get_reward), call);
			rei.start();
		}
	}

	/**
	 * Forwards the quest's goId to SecretaryJump.jump; the constructor always replaces the initial
	 * value 1.
	 */
	class GoClickListener implements View.OnClickListener {
		short goId = 1;

		public GoClickListener(short goId) {
			this.goId = goId;
		}

		@Override
		public void onClick(View v) {
			SecretaryJump.jump(goId);
		}
	}

}
