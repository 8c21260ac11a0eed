/*
 * Shows the reward tiers for accumulated payment. Each ActivityPayItem row lists its goods and a
 * claim button whose state comes from the adapter's paySum and getedId. Both values are set in the
 * constructor and can be replaced through the setters, and rows displayed afterwards use the new
 * values. Clicks on an enabled button go to the listener passed in.
 */
package com.master.ballui.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.master.ball.ui.adapter.SuperAdapter;
import com.master.ball.utils.ViewUtil;
import com.master.ballui.R;
import com.master.ballui.model.ActivityPayItem;
import com.master.ballui.utils.DataUtil;

public class ActivityPayAdapter extends SuperAdapter {

	private View.OnClickListener listener;

	/**
	 * Compared directly with each item's pay count, so it must be in the same units as that count.
	 */
	private int paySum;
	/**
	 * Bit mask of claimed tiers, where bit (id - 1) stands for the item with that id.
	 */
	private int getedId;

	public int getPaySum() {
		return paySum;
	}

	public void setPaySum(int paySum) {
		this.paySum = paySum;
	}

	public int getGetedId() {
		return getedId;
	}

	public void setGetedId(int getedId) {
		this.getedId = getedId;
	}

	public ActivityPayAdapter(View.OnClickListener listener, int paySum, int getedId) {
		this.listener = listener;
		this.paySum = paySum;
		this.getedId = getedId;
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
		ActivityPayItem item = (ActivityPayItem) o;
		// Integer division by 10 gives the amount shown, so pay counts of 1000 and 1005 both
		// display 100.
		ViewUtil.setText(holder.name, "累计充值" + item.getPayCount() / 10 + "元可获得");
		DataUtil.canvasRewards(holder.layout, item.getGoodsList());
		// The payment check runs before the claimed check. For example, getedId 5 (binary 101)
		// marks ids 1 and 3 as claimed, and id 2 becomes claimable once paySum reaches its pay
		// count.
		if (paySum < item.getPayCount()) {
			holder.button.setText("领取");
			holder.button.setEnabled(false);
		} else if ((getedId & (1 << (item.getId() - 1))) != 0) {
			holder.button.setText("已领取");
			holder.button.setEnabled(false);
		} else {
			holder.button.setText("领取");
			holder.button.setEnabled(true);
			holder.button.setTag(Integer.valueOf(item.getId()));
			holder.button.setOnClickListener(listener);
		}
	}

	class ViewHolder {
		Button button;
		LinearLayout layout;
		TextView name;
	}

}
