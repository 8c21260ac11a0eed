/*
 * Fills PVE leaderboard rows with rank, name and star score, and styles the top three ranks
 * differently. init finds the row's views once and stores them in a ViewHolder on the row's tag,
 * and setViewDisplay reads that tag back for each item. The shared viewHolder field is overwritten
 * by both methods and refers only to the most recently handled row.
 */
package com.master.ballui.ui.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.master.ball.ui.adapter.SuperAdapter;
import com.master.ball.utils.ViewUtil;
import com.master.ballui.R;
import com.master.ballui.model.CBillboardItem;

public class PveRankingAdapter extends SuperAdapter {
	ViewHolder viewHolder = null;

	@Override
	public void init(View view) {
		viewHolder = new ViewHolder();
		viewHolder.ranking = (TextView) view.findViewById(R.id.rank);
		viewHolder.name = (TextView) view.findViewById(R.id.name);
		viewHolder.level = (TextView) view.findViewById(R.id.level);
		viewHolder.ivs = new ImageView[6];

		for (int i = 0; i < 6; i++) {
			viewHolder.ivs[i] = (ImageView) view.findViewById(RES_ID[i]);
		}

		view.setTag(viewHolder);
	}
	/**
	 * Ids of the six decorative images, in the index order used by ivs.
	 */
	private static final int[] RES_ID = { R.id.flow1, R.id.flow2, R.id.flow3,
		R.id.flow4, R.id.flow5, R.id.flow6 };
	private static class ViewHolder {
		TextView ranking;
		TextView name;
		TextView level;
		ImageView[] ivs;
	}

	@Override
	public int getLayoutId() {
		return R.layout.layout_athletic_ranking_item;
	}

	@Override
	public void setViewDisplay(View view, Object item, int position) {
		viewHolder = (ViewHolder) view.getTag();
		 CBillboardItem cBillboardItem  = (CBillboardItem) item;
		 // Rank is position plus one. Each branch sets both text colors and the visibility of all
		 // six images, so a reused row keeps nothing from an earlier rank. Rank 1 shows all six,
		 // rank 2 hides indexes 2 and 3, rank 3 shows only 0 and 5, and later ranks hide all of
		 // them.
		 if ((position+1) == 1) {
				viewHolder.ranking.setTextColor(Color.RED);
				viewHolder.name.setTextColor(Color.RED);
				for (int i = 0; i < viewHolder.ivs.length; i++) {
					ViewUtil.setVisible(viewHolder.ivs[i]);
				}
				// For the top three, setRichText gets an icon marker in place of the rank number.
				ViewUtil.setRichText(viewHolder.ranking,
						"第#icon_rank_first#名");
			} else if ((position+1) == 2) {
				viewHolder.ranking.setTextColor(Color.YELLOW);
				viewHolder.name.setTextColor(Color.YELLOW);
				ViewUtil.setVisible(viewHolder.ivs[0]);
				ViewUtil.setVisible(viewHolder.ivs[1]);
				ViewUtil.setGone(viewHolder.ivs[2]);
				ViewUtil.setGone(viewHolder.ivs[3]);
				ViewUtil.setVisible(viewHolder.ivs[4]);
				ViewUtil.setVisible(viewHolder.ivs[5]);
				ViewUtil.setRichText(viewHolder.ranking,
						"第#icon_rank_second#名");
			} else if ((position+1) == 3) {
				viewHolder.ranking.setTextColor(0xFFFEA81A);
				viewHolder.name.setTextColor(0xFFFEA81A);
				ViewUtil.setVisible(viewHolder.ivs[0]);
				ViewUtil.setGone(viewHolder.ivs[1]);
				ViewUtil.setGone(viewHolder.ivs[2]);
				ViewUtil.setGone(viewHolder.ivs[3]);
				ViewUtil.setGone(viewHolder.ivs[4]);
				ViewUtil.setVisible(viewHolder.ivs[5]);
				ViewUtil.setRichText(viewHolder.ranking,
						"第#icon_rank_third#名");
			} else {
				viewHolder.ranking.setTextColor(0xFFFEA81A);
				viewHolder.name.setTextColor(0xFFFEA81A);
				for (int i = 0; i < viewHolder.ivs.length; i++) {
					ViewUtil.setGone(viewHolder.ivs[i]);
				}
				// From rank 4 on the number is plain text, e.g. position 4 gives 第5名.
				ViewUtil.setText(viewHolder.ranking, "第" + (position+1)
						+ "名");
			}
		 ViewUtil.setText(viewHolder.name,cBillboardItem.getM_name());
		 // The level view shows the star score, not a level.
		 ViewUtil.setText(viewHolder.level,"星数： "+cBillboardItem.getM_score());
	}

}
