/*
 * Fills the rows of an athletic ranking list from Challenger objects. The rank picks the text
 * color, which of six decoration images are shown, and whether the rank text uses an icon. Name,
 * VIP badge and level are then set for every row. init caches the views in a holder stored as the
 * view tag, and RES_ID fixes the order of the six images.
 */
package com.master.ballui.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.master.ball.ui.adapter.SuperAdapter;
import com.master.ball.utils.ViewUtil;
import com.master.ballui.R;
import com.master.ballui.model.Challenger;

public class AthleticRankingAdapter extends SuperAdapter {

	@Override
	public void init(View v) {
		viewHolder = new ViewHolder();
		viewHolder.ranking = (TextView) v.findViewById(R.id.rank);
		viewHolder.name = (TextView) v.findViewById(R.id.name);
		viewHolder.vip= (ImageView)v.findViewById(R.id.vip);
		viewHolder.level= (TextView)v.findViewById(R.id.level);
		viewHolder.ivs = new ImageView[6];
		for(int i=0;i<6;i++){
			viewHolder.ivs[i] = (ImageView)v.findViewById(RES_ID[i]);
		}
		v.setTag(viewHolder);
	}

	@Override
	public int getLayoutId() {
		return R.layout.layout_athletic_ranking_item;
	}

	/**
	 * ivs[i] is found from RES_ID[i], so flow1 becomes ivs[0] and flow6 becomes ivs[5]. The loop
	 * in init reads exactly six entries.
	 */
	private static final int[] RES_ID={R.id.flow1,R.id.flow2,R.id.flow3,
		R.id.flow4,R.id.flow5,R.id.flow6
	};

	/**
	 * Overwritten with the current view's tag on every display call.
	 */
	ViewHolder viewHolder = null;

	@Override
	public void setViewDisplay(View v, Object o, int index) {
		viewHolder = (ViewHolder) v.getTag();
		Challenger athleticRanking = (Challenger) o;
		
		// Rank 1 shows all six images in red. Rank 2 shows images 0, 1, 4 and 5 in yellow, and
		// rank 3 shows only 0 and 5 in orange. Any other rank hides all six, with orange text.
		// Every branch sets each image explicitly, so a reused row never keeps another rank's
		// decorations.
		if(athleticRanking.getRank() == 1){
			viewHolder.ranking.setTextColor(0xffff0000);
			viewHolder.name.setTextColor(0xffff0000);
			for(int i=0;i<viewHolder.ivs.length;i++){
				ViewUtil.setVisible(viewHolder.ivs[i]);
			}
			ViewUtil.setRichText(viewHolder.ranking, "第#icon_rank_first#名");
			
		} else if(athleticRanking.getRank() == 2){
			viewHolder.ranking.setTextColor(0xffffff00);
			viewHolder.name.setTextColor(0xffffff00);
			ViewUtil.setVisible(viewHolder.ivs[0]);
			ViewUtil.setVisible(viewHolder.ivs[1]);
			ViewUtil.setGone(viewHolder.ivs[2]);
			ViewUtil.setGone(viewHolder.ivs[3]);
			ViewUtil.setVisible(viewHolder.ivs[4]);
			ViewUtil.setVisible(viewHolder.ivs[5]);
			ViewUtil.setRichText(viewHolder.ranking, "第#icon_rank_second#名");
		} else if(athleticRanking.getRank() == 3){
			viewHolder.ranking.setTextColor(0xFFfea81a);
			viewHolder.name.setTextColor(0xFFfea81a);
			ViewUtil.setVisible(viewHolder.ivs[0]);
			ViewUtil.setGone(viewHolder.ivs[1]);
			ViewUtil.setGone(viewHolder.ivs[2]);
			ViewUtil.setGone(viewHolder.ivs[3]);
			ViewUtil.setGone(viewHolder.ivs[4]);
			ViewUtil.setVisible(viewHolder.ivs[5]);
			ViewUtil.setRichText(viewHolder.ranking, "第#icon_rank_third#名");
		} else {
			viewHolder.ranking.setTextColor(0xFFfea81a);
			viewHolder.name.setTextColor(0xFFfea81a);
			for(int i=0;i<viewHolder.ivs.length;i++){
				ViewUtil.setGone(viewHolder.ivs[i]);
			}
			// Ranks past third show plain text, for example "第7名" for rank 7.
			ViewUtil.setText(viewHolder.ranking,"第" + athleticRanking.getRank() + "名");
		}
		
		ViewUtil.setText(viewHolder.name, athleticRanking.getNickName());
		// The badge drawable name is built from the VIP level, so level 3 gives "vip_3". A level
		// of zero or below removes the badge.
		if (athleticRanking.getVipLv() > 0) {
			ViewUtil.setVisible(viewHolder.vip);
			ViewUtil.setImage(viewHolder.vip, "vip_" + (int)athleticRanking.getVipLv());
		} else {
			ViewUtil.setGone(viewHolder.vip);
		}
		// The level is cast to int before formatting, so 12 displays as "LV 12".
		ViewUtil.setText(viewHolder.level,  "LV " + (int)athleticRanking.getLevel());
	}

	private static class ViewHolder {
		TextView ranking;
		TextView name;
		ImageView vip;
		TextView  level;
		ImageView ivs[];
	}
	
}
