/*
 * Lists charge offers, each with the rewards it grants and a receive button. getView reuses
 * recycled rows through a ViewHolder. For each Charge it looks up the ActivateGift config named by
 * the charge's reward item, draws that gift's rewards, and builds a cost line in which only the
 * amount is coloured.
 */
package com.master.ballui.ui.adapter;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.master.ball.config.Config;
import com.master.ball.ui.adapter.ObjectAdapter;
import com.master.ballui.R;
import com.master.ballui.cache.CacheMgr;
import com.master.ballui.model.ActivateGift;
import com.master.ballui.model.Charge;
import com.master.ballui.utils.DataUtil;

public class BuyPlayerAdapter extends ObjectAdapter {
	private View.OnClickListener listener;

	public BuyPlayerAdapter(View.OnClickListener listener) {
		this.listener = listener;
	}

	@Override
	public int getLayoutId() {
		return R.layout.buy_player_item;
	}

	/**
	 * Left empty because getView below does all the inflating and binding itself.
	 */
	@Override
	public void setViewDisplay(View v, Object o, int index) {
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		if (convertView == null) {
			convertView = Config.getController().inflate(getLayoutId());
			holder = new ViewHolder();
			holder.tvCost = (TextView) convertView.findViewById(R.id.cost);
			holder.lyRewardList = (LinearLayout) convertView
					.findViewById(R.id.up_reward_list);
			holder.receiveBtn = (Button) convertView.findViewById(R.id.receive_btn);
			holder.receiveBtn.setOnClickListener(listener);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The gift shown comes from the activate-gift cache, keyed by type2 of the charge's reward
		// item, and not from the charge itself.
		Charge charge = (Charge) getItem(position);
		ActivateGift gift = CacheMgr.activateGiftCache
				.getCfg(charge.getRewItem().getType2());

		DataUtil.canvasRewards(holder.lyRewardList, gift.getRewards());
		// The tag holds the charge id rather than the row position, so the listener identifies the
		// offer by id.
		holder.receiveBtn.setTag(Integer.valueOf(charge.getId()));
		holder.receiveBtn.setOnClickListener(listener);

		String strFirst = "充值";
		// Integer division drops any remainder: 600 becomes "6", and 650 also becomes "6".
		String strSecond = (charge.getRmb() / 100) + "";
		String strThird = strFirst + strSecond + "元";
		SpannableStringBuilder builder = new SpannableStringBuilder(strThird);
		ForegroundColorSpan span = new ForegroundColorSpan(0xff9ff020);
		// The span covers only the amount. Because the prefix is 2 characters, an amount of "30"
		// is coloured over characters 2 to 4 and the trailing unit is left uncoloured.
		builder.setSpan(span, strFirst.length(), strFirst.length()
				+ strSecond.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		holder.tvCost.setText(builder);

		return convertView;
	}

	private class ViewHolder {
		public TextView tvCost;
		public LinearLayout lyRewardList;
		public Button receiveBtn;
	}
}
