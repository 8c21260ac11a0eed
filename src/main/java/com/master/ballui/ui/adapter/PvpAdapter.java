/*
 * Fills opponent rows for two modes, challenge and poaching, chosen by the adapter-wide type. init
 * keeps the row views in a ViewHolder and attaches one ButtonClick listener per row.
 * setViewDisplay switches between the gold and ratio panels and sets the button label by type,
 * fills in player data and puts the PvpObject on the button tag. A click hands the current type
 * and that object to the controller to open a result preview.
 */
package com.master.ballui.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.master.ball.config.Config;
import com.master.ball.ui.adapter.SuperAdapter;
import com.master.ball.utils.StringUtil;
import com.master.ball.utils.ViewUtil;
import com.master.ballui.R;
import com.master.ballui.cache.CacheMgr;
import com.master.ballui.model.Player;
import com.master.ballui.model.PvpObject;
import com.master.ballui.thread.ImageViewCallBack;

public class PvpAdapter extends SuperAdapter{
	
	/**
	 * Values for type; any other value, including the default 0, leaves the panels and button text
	 * unchanged.
	 */
	public static final short TYPE_CHALLENGE = 1;
	public static final short TYPE_POACHING = 2;
	
	private short type;
	private ViewHolder holder;
	
	public short getType() {
		return type;
	}

	public void setType(short type) {
		this.type = type;
	}

	@Override
	public void init(View view) {
		holder = new ViewHolder();
		holder.playerIcon = (ImageView) view.findViewById(R.id.playerIcon);
		holder.name = (TextView) view.findViewById(R.id.playerNickname);
		holder.lv = (TextView) view.findViewById(R.id.playerLv);
		holder.attack = (TextView) view.findViewById(R.id.tvAttack);
		holder.goldContent = (ViewGroup) view.findViewById(R.id.goldContent);
		holder.ratioContent = (ViewGroup) view.findViewById(R.id.ratioContent);
		holder.button = (Button) view.findViewById(R.id.btnChallenge);
		holder.button.setOnClickListener(new ButtonClick());
		view.setTag(holder);
	}

	@Override
	public int getLayoutId() {
		return R.layout.challenge_window_item;
	}

	@Override
	public void setViewDisplay(View view, Object item, int position) {
		PvpObject obj = (PvpObject) item;
		holder = (ViewHolder) view.getTag();
		
		if(type == TYPE_CHALLENGE){
			ViewUtil.setVisible(holder.goldContent);
			ViewUtil.setGone(holder.ratioContent);
			// money and ratio are looked up only in their own mode, so a holder gets only the
			// fields for the modes it has been bound in.
			holder.money = (TextView) view.findViewById(R.id.tvMoney);
			holder.button.setText("挑战");
		}else if(type == TYPE_POACHING){
			ViewUtil.setGone(holder.goldContent);
			ViewUtil.setVisible(holder.ratioContent);
			holder.ratio  = (TextView) view.findViewById(R.id.tvRatio);
			holder.button.setText("挖角");
		}
		// The head image comes from the cached Player for the main player id; with no cache entry
		// the default icon is set directly.
		Player p = CacheMgr.playerCache.getProperty(obj.getMainPlayerId());
		if (p != null) {
			new ImageViewCallBack(p.getHead(), "player_icon_00001",
					holder.playerIcon);
		}else{
			ViewUtil.setImage(holder.playerIcon, R.drawable.player_icon_00001);
		}
		ViewUtil.setText(holder.name, obj.getNickName());
		ViewUtil.setRichText(holder.lv, "Lv " + (int) obj.getLevel());
		// Attack shows as the label plus min-max, e.g. 120 and 150 give the label then 120-150.
		ViewUtil.setText(holder.attack, StringUtil
				.getResString(R.string.attr_) + obj.getAttackMin()+"-"
						+ obj.getAttackMax());
		ViewUtil.setText(holder.money, obj.getMoney());
		// The color comes from the object's poaching win ratio and is applied only once the ratio
		// view has been found.
		if(null != holder.ratio){
			holder.ratio.setTextColor(obj.getPoachingWinRatioColor());
		}
		ViewUtil.setText(holder.ratio, obj.getRatioStr());
		// The tag is refreshed on each bind, so the shared listener reads this row's object.
		holder.button.setTag(obj);
	}

	class ButtonClick implements View.OnClickListener {
		@Override
		public void onClick(View v) {

			PvpObject obj =	(PvpObject) v.getTag();
			// type is read at click time, so changing it after binding changes which preview
			// opens.
			Config.getController().openPvpResultPreviewAlert(type,obj);
		}

	}
	
	class ViewHolder{
		ImageView playerIcon;
		TextView name;
		TextView lv;
		TextView attack;
		TextView money;
		TextView ratio;
		ViewGroup goldContent;
		ViewGroup ratioContent;
		Button button;
	}
}
