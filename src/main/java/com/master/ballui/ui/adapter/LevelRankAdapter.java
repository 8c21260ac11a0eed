/*
 * Fills ranking rows with a Challenger's rank, name, VIP badge and level, styling the top three
 * differently. SuperAdapter calls init once per new row view to build a ViewHolder stored as its
 * tag. It then calls setViewDisplay for each bind, which reads the holder back from the tag rather
 * than relying on the shared viewHolder field.
 */
package com.master.ballui.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.master.ball.ui.adapter.SuperAdapter;
import com.master.ball.utils.ViewUtil;
import com.master.ballui.R;
import com.master.ballui.model.Challenger;

public class LevelRankAdapter extends SuperAdapter{

	@Override
	public void init(View v) {
		viewHolder = new ViewHolder();
		viewHolder.ranking = (TextView) v.findViewById(R.id.rank);
		viewHolder.name = (TextView) v.findViewById(R.id.name);
		viewHolder.vip = (ImageView) v.findViewById(R.id.vip);
		viewHolder.level = (TextView) v.findViewById(R.id.level);
		// Six slots, matching the six ids in RES_ID that the loop fills.
		viewHolder.ivs = new ImageView[6];
		for(int i=0;i<RES_ID.length;i++) {
			viewHolder.ivs[i] = (ImageView) v.findViewById(RES_ID[i]);
		}
		v.setTag(viewHolder);
	}

	@Override
	public int getLayoutId() {
		return R.layout.layout_athletic_ranking_item;
	}

	@Override
	public void setViewDisplay(View v, Object o, int position) {
		viewHolder = (ViewHolder) v.getTag();
		Challenger item = (Challenger) o;
		// Rank is position plus one. Rank 1 shows all six flow images, rank 2 hides the third and
		// fourth, rank 3 keeps only the first and last, and later ranks hide all. Every branch
		// sets every image, so recycled rows carry nothing over.
		if(position + 1 == 1) {
			// Colors are ARGB ints, fully opaque.
			viewHolder.ranking.setTextColor(0xFFFF0000);
			viewHolder.name.setTextColor(0xFFFF0000);
			for(int i=0;i<viewHolder.ivs.length;i++) {
				ViewUtil.setVisible(viewHolder.ivs[i]);
			}
			ViewUtil.setRichText(viewHolder.ranking, "第#icon_rank_first#名");
		}else if(position + 1 == 2) {
			viewHolder.ranking.setTextColor(0xFFFFFF00);
			viewHolder.name.setTextColor(0xFFFFFF00);
			ViewUtil.setVisible(viewHolder.ivs[0]);
			ViewUtil.setVisible(viewHolder.ivs[1]);
			ViewUtil.setGone(viewHolder.ivs[2]);
			ViewUtil.setGone(viewHolder.ivs[3]);
			ViewUtil.setVisible(viewHolder.ivs[4]);
			ViewUtil.setVisible(viewHolder.ivs[5]);
			ViewUtil.setRichText(viewHolder.ranking, "第#icon_rank_second#名");
		}else if(position + 1 == 3) {
			viewHolder.ranking.setTextColor(0xFFFEA81A);
			viewHolder.name.setTextColor(0xFFFEA81A);
			
			ViewUtil.setVisible(viewHolder.ivs[0]);
			ViewUtil.setGone(viewHolder.ivs[1]);
			ViewUtil.setGone(viewHolder.ivs[2]);
			ViewUtil.setGone(viewHolder.ivs[3]);
			ViewUtil.setGone(viewHolder.ivs[4]);
			ViewUtil.setVisible(viewHolder.ivs[5]);
			ViewUtil.setRichText(viewHolder.ranking, "第#icon_rank_third#名");
		}else {
			viewHolder.ranking.setTextColor(0xFFFEA81A);
			viewHolder.name.setTextColor(0xFFFEA81A);
			for(int i=0;i<viewHolder.ivs.length;i++) {
				ViewUtil.setGone(viewHolder.ivs[i]);
			}
			ViewUtil.setText(viewHolder.ranking, "第" + (position + 1) + "名");
		}
		ViewUtil.setText(viewHolder.name, item.getNickName());
		// A VIP level above 0 selects the image named vip_ plus the level, e.g. level 3 loads
		// vip_3; otherwise the badge is removed from the layout.
		if (item.getVipLv() > 0) {
			ViewUtil.setVisible(viewHolder.vip);
			ViewUtil.setImage(viewHolder.vip, "vip_" + item.getVipLv());
		}else {
			ViewUtil.setGone(viewHolder.vip);
		}
		ViewUtil.setText(viewHolder.level, "等级： " + item.getLevel());
	}

	private static class ViewHolder {
		TextView ranking;
		ImageView[] ivs;
		TextView name;
		ImageView vip;
		TextView level;
	} 
	
	ViewHolder viewHolder = null;
	
	private static final int[] RES_ID = {
		R.id.flow1,R.id.flow2,R.id.flow3,R.id.flow4,R.id.flow5,R.id.flow6
	};
}
