/*
 * Binds each FragmentItem row to a fragment_item layout that shows the icon, title, description,
 * an owned/required count and a compose button. The button is enabled only when the owned count
 * reaches the material's type3. The owned count is found by material type2 in either the
 * backpack's fragment data or the user's fragment list, picked by material type1. One click
 * listener from the constructor serves every row's button, and each bind retags the button with
 * its row position.
 */
package com.master.ballui.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.master.ball.config.Config;
import com.master.ball.ui.adapter.ObjectAdapter;
import com.master.ball.utils.ImageUtil;
import com.master.ballui.R;
import com.master.ballui.model.Account;
import com.master.ballui.model.FragmentItem;
import com.master.ballui.model.ItemData;
import com.master.ballui.utils.DataUtil;

import java.util.List;

public class FragmentAdapter extends ObjectAdapter {
	public static final int FRAGMENT_TYPE_PLAYER = 0;
	public static final int FRAGMENT_TYPE_EQUIP = 1;
	private View.OnClickListener listener;

	@Override
	public int getLayoutId() {
		return R.layout.fragment_item;
	}

	public FragmentAdapter(View.OnClickListener listener) {
		this.listener = listener;
	}

	/**
	 * getView below is overridden and binds rows itself, so this hook is left with no body.
	 */
	@Override
	public void setViewDisplay(View v, Object o, int index) {

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Inflation and listener wiring happen only for a new view; a recycled view brings its
		// ViewHolder back through its tag.
		if (convertView == null) {
			convertView = Config.getController().inflate(getLayoutId());
			holder = new ViewHolder();
			holder.ivIcon = (ImageView) convertView.findViewById(R.id.icon);
			holder.starBg = (ImageView) convertView.findViewById(R.id.ivStarBgColor);
			holder.tvTitle = (TextView) convertView.findViewById(R.id.title);
			holder.tvDesc = (TextView) convertView.findViewById(R.id.description);
			holder.tvCount = (TextView) convertView.findViewById(R.id.count);
			holder.composeBtn = (Button) convertView.findViewById(R.id.compose_btn);
			holder.composeBtn.setOnClickListener(listener);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Retagged on every bind because a recycled button may still carry another row's position.
		holder.composeBtn.setTag(position);
		FragmentItem item = (FragmentItem) getItem(position);
		DataUtil.setImageBmp(holder.ivIcon, item.getMaterial().fromTypeIcon());
		holder.tvTitle.setText(item.getTitle());
		holder.tvDesc.setText(item.getDescription());

		List<ItemData> fragmentList = null;
		// type 14 fragments are kept in the backpack, others in the user's fragment list
		if (item.getMaterial().getType1() == 14) {
			fragmentList = Account.backpack.getFragmentData();
		} else {
			fragmentList = Account.user.getFragmentList();
		}

		// The count stays 0 when the list is null or no entry matches type2; if several entries
		// match, the last one wins. Example: an entry holding 3 against a material type3 of 10
		// shows "3/10" and disables the button.
		int fragmentCount = 0;
		if (fragmentList != null) {
			for (ItemData itemData : fragmentList) {
				if (itemData.getType2() == item.getMaterial().getType2()) {
					fragmentCount = itemData.getType3();
				}
			}
		}

		holder.tvCount.setText(fragmentCount + "/" + item.getMaterial().getType3());
		// Types 13 and 14 always use star background 6; others use (type2 % 10) + 2, so type2 23
		// gives 5.
		if (item.getMaterial().getType1() == 13 || item.getMaterial().getType1() == 14) {
			DataUtil.setImageBmp(holder.starBg, DataUtil.getStarListItemBg(6));
		} else {
			DataUtil.setImageBmp(holder.starBg, DataUtil.getStarListItemBg((item.getMaterial().getType2() % 10) + 2));
		}

		// Both branches set gray and enabled state because a recycled button keeps whatever the
		// previous row left.
		if (fragmentCount < item.getMaterial().getType3()) {
			ImageUtil.setBgGray(holder.composeBtn);
			holder.composeBtn.setEnabled(false);
		} else {
			ImageUtil.clearBgGray(holder.composeBtn);
			holder.composeBtn.setEnabled(true);
		}

		return convertView;
	}

	private static class ViewHolder {
		ImageView ivIcon;
		ImageView starBg;
		TextView tvTitle;
		TextView tvDesc;
		TextView tvCount;
		Button composeBtn;
	}
}
