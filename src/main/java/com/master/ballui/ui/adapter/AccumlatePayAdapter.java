/*
 * Builds each row of a VIP level gift list from a VipConfig. The row's gift is looked up in the
 * gift cache by the config's free gift id, and its name and goods are drawn. The claim button is
 * then set from the team's current VIP level and the account's claimed level-gift map. init stores
 * the holder as the view tag, and setViewDisplay reads it back.
 */
package com.master.ballui.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.master.ball.ui.adapter.SuperAdapter;
import com.master.ball.utils.ViewUtil;
import com.master.ballui.R;
import com.master.ballui.cache.CacheMgr;
import com.master.ballui.model.Account;
import com.master.ballui.model.VipConfig;
import com.master.ballui.model.VipGift;
import com.master.ballui.utils.DataUtil;

public class AccumlatePayAdapter extends SuperAdapter {

	private View.OnClickListener listener;

	public AccumlatePayAdapter(View.OnClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void init(View v) {
		holder = new ViewHolder();
		holder.name = (TextView) v.findViewById(R.id.title);
		holder.layout = (LinearLayout) v.findViewById(R.id.content);
		holder.button = (Button) v.findViewById(R.id.btnGet);
		v.setTag(holder);
	}

	@Override
	public int getLayoutId() {
		return R.layout.accumlate_pay_item_layout;
	}

	private ViewHolder holder;

	@Override
	public void setViewDisplay(View v, Object o, int index) {
		holder = (ViewHolder) v.getTag();
		VipConfig vc = (VipConfig) o;
		VipGift vipGift = CacheMgr.vipGiftCache.getVipGift(vc.getFreeGiftId());
		ViewUtil.setText(holder.name, vipGift.getName());
		DataUtil.canvasRewards(holder.layout, vipGift.getGoodsList());
		// A config level above the team's VIP level keeps the button disabled. At or below that
		// level, a gift id found as a key in the level-gift map marks the gift as claimed.
		// Otherwise the button is enabled and tagged with the config level for the listener.
		// Example: at VIP 3, a level-5 config gives a disabled "领取" button.
		if (vc.getLevel() > Account.team.getVipLevel()) {
			holder.button.setText("领取");
			holder.button.setEnabled(false);
		} else {
			if (Account.vipInfo.getLevelGift().containsKey(vipGift.getId())) {
				holder.button.setText("已领取");
				holder.button.setEnabled(false);
			} else {
				holder.button.setText("领取");
				holder.button.setEnabled(true);
				holder.button.setTag(vc.getLevel());
				holder.button.setOnClickListener(listener);
			}
		}
	}

	class ViewHolder {
		Button button;
		LinearLayout layout;
		TextView name;
	}

}
