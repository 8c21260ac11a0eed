/*
 * Fills one row of a daily login reward list, showing the day number, the day's rewards and a
 * claim button. init looks up the three views once and stores them in a holder set as the view's
 * tag, and setViewDisplay reads that tag back, so init must have run on a view before it is
 * displayed. Clicks on an enabled button go to the listener passed to the constructor.
 */
package com.master.ballui.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.master.ball.ui.adapter.SuperAdapter;
import com.master.ball.utils.ViewUtil;
import com.master.ballui.R;
import com.master.ballui.model.AccumlateLogin;
import com.master.ballui.utils.DataUtil;

public class AccumlateLoginAdapter extends SuperAdapter {

	private View.OnClickListener listener;

	public AccumlateLoginAdapter(View.OnClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void init(View v) {
		holder = new ViewHolder();
		holder.desc = (TextView) v.findViewById(R.id.tvDays);
		holder.layout = (ViewGroup) v.findViewById(R.id.content);
		holder.button = (Button) v.findViewById(R.id.btnGet);
		v.setTag(holder);
	}

	@Override
	public int getLayoutId() {
		return R.layout.accumlate_login_layout_item;
	}

	private ViewHolder holder;

	@Override
	public void setViewDisplay(View v, Object o, int index) {
		holder = (ViewHolder) v.getTag();
		final AccumlateLogin al = (AccumlateLogin) o;
		// The label shows id plus one, so an item with id 0 reads as day 1.
		ViewUtil.setText(holder.desc, "第 XXX 天".replace("XXX", (al.getId() + 1) + ""));
		DataUtil.canvasRewards(holder.layout, al.getRewList());
		// Types 0 and 2 both leave the button disabled and differ only in the label ("领取" versus
		// "已领取"). Only type 1 enables the button and tags it with the item id, so the shared
		// listener can tell which day was pressed.
		if (al.getType() == 0) {
			holder.button.setText("领取");
			holder.button.setEnabled(false);
		} else if (al.getType() == 1) {
			holder.button.setEnabled(true);
			holder.button.setText("领取");
			holder.button.setTag(al.getId());
			holder.button.setOnClickListener(listener);
		} else if (al.getType() == 2) {
			holder.button.setEnabled(false);
			holder.button.setText("已领取");
		}
	}

	static class ViewHolder {
		Button button;
		TextView desc;
		ViewGroup layout;
	}

}
