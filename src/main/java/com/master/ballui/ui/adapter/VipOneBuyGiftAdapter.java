/*
 * Lists VIP one-time purchase gifts, one row per VipConfig, finding each config's gift through the
 * VIP gift cache. Every row is inflated fresh in getView, set up by init and filled by
 * setViewDisplay. The buy button has three states, decided by the team's VIP level and by whether
 * the gift's id is already in the account's one-time purchase record. All buttons share the
 * listener passed to the constructor.
 */
package com.master.ballui.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.master.ball.config.Config;
import com.master.ball.ui.adapter.SuperAdapter;
import com.master.ball.utils.ViewUtil;
import com.master.ballui.R;
import com.master.ballui.cache.CacheMgr;
import com.master.ballui.model.Account;
import com.master.ballui.model.VipConfig;
import com.master.ballui.model.VipGift;
import com.master.ballui.thread.ImageViewCallBack;

public class VipOneBuyGiftAdapter extends SuperAdapter {
	/**
	 * A working reference overwritten on every bind; each row's holder lives in its view's tag.
	 */
	private ViewHolder holder;
	private View.OnClickListener listener;
	
	public VipOneBuyGiftAdapter(View.OnClickListener listener) {
		this.listener = listener;
	}
	
	// 每次都重新创建视图，不复用 convertView
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = Config.getController().inflate(getLayoutId());
		init(view);
		setViewDisplay(view, getItem(position), position);
		return view;
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.vip_level_gift_item_layout;
	}

	@Override
	public void init(View v) {
		holder = new ViewHolder();
		holder.img = (ImageView) v.findViewById(R.id.gift_img);
		holder.title = (TextView) v.findViewById(R.id.title);
		holder.levelNeed = (TextView) v.findViewById(R.id.level_need);
		holder.desc = (TextView) v.findViewById(R.id.description);
		holder.priceBefor = (TextView) v.findViewById(R.id.price_befor);
		holder.priceNow = (TextView) v.findViewById(R.id.prive_after);
		holder.buyBtn = (Button) v.findViewById(R.id.buy);
		holder.buyBtn.setOnClickListener(listener);
		holder.buyLimite = (TextView) v.findViewById(R.id.limiteCount);
		holder.ivAlreadyBuy = (ImageView) v.findViewById(R.id.already_receive_img);
		v.setTag(holder);
	}

	@Override
	public void setViewDisplay(View v, Object o, int index) {
		holder = (ViewHolder) v.getTag();
		
		VipConfig vipConfig = (VipConfig)o;
		// The gift is looked up by the config's charge gift id; the name, description, image and
		// both prices all come from it.
		VipGift vipGift = CacheMgr.vipGiftCache.getVipGift(vipConfig.getChargeGiftId());
		
		holder.buyLimite.setText("永久限购1次");
		new ImageViewCallBack(vipGift.getImg(), "gift_package", holder.img);
		
		holder.title.setText(vipGift.getName());
		holder.levelNeed.setText("需要vip等级："+(int) vipConfig.getLevel());
		holder.desc.setText(vipGift.getDesc());
		// Each price is the amount from type3 followed by the text from fromTypeCnName.
		holder.priceBefor.setText("原价："+vipGift.getPriceBefor().getType3()+vipGift.getPriceBefor().fromTypeCnName());
		holder.priceNow.setText("现价："+vipGift.getPriceAfter().getType3()+vipGift.getPriceAfter().fromTypeCnName());
		
		// Because every row is newly inflated, the locked branch only dims the button and relies
		// on the layout's initial visibility for the button, the limit text and the purchased
		// image.
		if (vipConfig.getLevel()>Account.team.getVipLevel()) {//vip等级不够
			holder.buyBtn.setText("购买");
			holder.buyBtn.setEnabled(false);
			// mutate() gives this button its own drawable state, so the alpha change does not
			// spread to other views sharing the same background drawable.
			holder.buyBtn.getBackground().mutate().setAlpha(100);
			holder.buyBtn.setTextColor(0xff898989);
		}else if (Account.vipInfo.getOneBuyGift().containsKey(vipGift.getId())) {//已领取
			ViewUtil.setGone(holder.buyBtn);
			ViewUtil.setGone(holder.buyLimite);
			ViewUtil.setVisible(holder.ivAlreadyBuy);
		}else {
			// An available gift restores full opacity and the active text color, makes the button
			// and limit text visible, and hides the purchased image.
			holder.buyBtn.setEnabled(true);
			holder.buyBtn.getBackground().mutate().setAlpha(255);
			holder.buyBtn.setTextColor(0xffbb1f00);
			
			ViewUtil.setVisible(holder.buyBtn);
			ViewUtil.setVisible(holder.buyLimite);
			ViewUtil.setGone(holder.ivAlreadyBuy);
		}
		holder.buyBtn.setOnClickListener(listener);
		// The tag is the row's VIP level as a short. The shared listener uses it to tell the rows
		// apart.
		holder.buyBtn.setTag(vipConfig.getLevel());
		
	}
	
	
	private class ViewHolder {
        public ImageView img;
        public TextView title;
        public TextView levelNeed;
        public TextView desc;
        public TextView priceBefor;
        public TextView priceNow;
        public Button buyBtn;
        public TextView buyLimite;
        public ImageView ivAlreadyBuy;
    }

	
}
