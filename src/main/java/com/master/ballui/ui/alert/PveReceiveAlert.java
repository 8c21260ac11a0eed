/*
 * Shows the reward for one star stage of a PVE chapter and lets the player claim it. open empties
 * the reward row, picks the star-1, star-2 or star-3 award list by type, and enables claiming only
 * when the chapter's star count reaches 30, 60 or 90. Each award becomes an inflated item view
 * whose icon and label depend on its type1. A claim sends the chapter id and stage through
 * ReceiveInvoker, and on success the caller's callback runs and the alert closes.
 */
package com.master.ballui.ui.alert;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.master.ball.config.Config;
import com.master.ball.exception.GameException;
import com.master.ball.invoker.BaseInvoker;
import com.master.ball.thread.CallBack;
import com.master.ball.ui.alert.Alert;
import com.master.ball.utils.ViewUtil;
import com.master.ballui.R;
import com.master.ballui.biz.GameBiz;
import com.master.ballui.cache.CacheMgr;
import com.master.ballui.model.Equipment;
import com.master.ballui.model.ItemData;
import com.master.ballui.model.PVEChapterMap;
import com.master.ballui.model.Player;
import com.master.ballui.thread.ImageViewCallBack;

import java.util.List;

public class PveReceiveAlert extends Alert implements View.OnClickListener{
	
	private View window;
	private CallBack call;
	/**
	 * Star stage 0, 1 or 2, kept as a byte for the claim request.
	 */
	private byte type;
	private PVEChapterMap cm;
	
	public PveReceiveAlert() {
		window = controller.inflate(R.layout.pvereceive_alert);
	}
	
	/**
	 * @Title: open 
	 * @param cm 对应章节的数据
	 * @param type 星的阶段 0，1，2
	 * @param call 奖励领取成功后的回调
	 */
	public void open(PVEChapterMap cm,int type,CallBack call){
		// show runs before the content is filled, so a failure below dismisses an alert that is
		// already visible.
		show(window);
		this.cm = cm;
		this.type = (byte) type;
		this.call = call;
		List<ItemData> list = null;
		
		ViewUtil.setText(window, R.id.alert_title, cm.getName());
		
		((ViewGroup)window.findViewById(R.id.content)).removeAllViews();
		// Each stage has its own threshold. For stage 1 a chapter at 45 stars is below 60, so the
		// button is disabled and gets no listener.
		try {
			if(type == 0){
				list = cm.getStar1Awards();
				if (cm.getStarConut()>=30) {
					window.findViewById(R.id.receive).setOnClickListener(this);
				}else {
					window.findViewById(R.id.receive).setEnabled(false);
				}
			} 
			if(type == 1){
				list = cm.getStar2Awards();
				if(cm.getStarConut()>=60){
					window.findViewById(R.id.receive).setOnClickListener(this);
				}else {
					window.findViewById(R.id.receive).setEnabled(false);
				}
			}
			if(type == 2){
				list = cm.getStar3Awards();
				if(cm.getStarConut()>=90){
					window.findViewById(R.id.receive).setOnClickListener(this);
				}else {
					window.findViewById(R.id.receive).setEnabled(false);
				}
			}
		} catch (GameException e1) {
			// A GameException from reading the award lists closes the alert and shows a
			// load-failed message instead of a partial list.
			e1.printStackTrace();
			dismiss();
			controller.alert(Config.getController().getResources().getString(R.string.load_data_failed));
			return;
		}
		// A type outside 0 to 2 leaves list null, so the alert stays open with an empty reward
		// row.
		if (list == null) {
			return;
		}
		
		for(ItemData itemData:list){
			LinearLayout l = (LinearLayout)controller.inflate(R.layout.reward_item_layout1);
			// Width and margins are scaled by Config.SCALE_FROM_HIGH; a factor of 1.5 gives a
			// width of 135 with side margins of 15 and top and bottom margins of 3.
			LinearLayout.LayoutParams wmParams = new LinearLayout.LayoutParams(
					(int) (90*Config.SCALE_FROM_HIGH), LinearLayout.LayoutParams.WRAP_CONTENT);
			wmParams.setMargins((int)(10*Config.SCALE_FROM_HIGH), (int)(2*Config.SCALE_FROM_HIGH), (int)(10*Config.SCALE_FROM_HIGH), (int)(2*Config.SCALE_FROM_HIGH));
			l.setLayoutParams(wmParams);
			ImageView iv = (ImageView)l.findViewById(R.id.item_img);
			TextView tv = (TextView)l.findViewById(R.id.item_desc);
			
			// A type1 that matches no case still adds the item, with the inflated image and text
			// left as they are.
			switch(itemData.getType1()) {
			case 1://1=球员
				// When type2 is 0, the gift icon and name are used only if type4 is non-zero;
				// otherwise the item keeps its inflated defaults.
				if (itemData.getType2()==0) {
					if(itemData.getType4()!=0){
						iv.setImageDrawable(controller.getDrawableById(itemData.fromTypeGiftIcon()));
						tv.setText(itemData.fromTypeGiftName());
					}
					
				}else{
					// A non-zero type2 is the key into the player cache, and the label becomes the
					// name, a multiplication sign and the type3 count.
					Player p  = CacheMgr.playerCache.getProperty(itemData.getType2());
					new ImageViewCallBack(p.getHead(), "player_icon_00001", iv);
					tv.setText(p.getName()+"\u00d7"+itemData.getType3());
				}
				break;
			case 2://2=物品
					if (itemData.getType2()==0) {
						if(itemData.getType4()!=0){
							iv.setImageDrawable(controller.getDrawableById(itemData.fromTypeGiftIcon()));
							tv.setText(itemData.fromTypeGiftName());
						}
					}else{
						Equipment e = CacheMgr.equipmentCache.getEquipment(itemData.getType2());
						new ImageViewCallBack(e.getIcon(), "default_head", iv);
						tv.setText(e.getName()+"\u00d7"+itemData.getType3());
					}
				break;
			case 1002://球队经验
				// Team experience uses the same big icon and x-count label as the resource cases
				// below.
				iv.setImageDrawable(controller.getDrawableById(itemData.fromTypeBigIcon()));
				tv.setText("x"+itemData.getType3());
				break;
			case 1001://金币
			case 1003://钻石
			case 12://体力
			case 1008://百球福利卡
			case 1011://绑定点券
			case 1012://换球卷
			case 1009://对阵免死
			case 11://球员劵
				// All these types share one layout: the big icon and "x" followed by the type3
				// amount, such as "x500".
				iv.setImageDrawable(controller.getDrawableById(itemData.fromTypeBigIcon()));
				tv.setText("x" + itemData.getType3());
				break;
			
			}
			((ViewGroup)window.findViewById(R.id.content)).addView(l);
		}
	}

	@Override
	protected int closeBt() {
		return R.id.clostAlert;
	}

	@Override
	public void onClick(View v) {
		// Only the receive button carries this listener, and only after its star threshold was
		// met.
		if(v.getId() == R.id.receive){
			new ReceiveInvoker().start();
		}
	}
	
	public boolean isHideManagerBtn() {
		return false;
	}

	class ReceiveInvoker extends BaseInvoker{

		@Override
		protected String failMsg() {
			return Config.getController().getResources().getString(R.string.load_data_failed);
		}

		@Override
		protected void fire() throws GameException {
			// The chapter id and the stored stage byte pick which reward is claimed.
			GameBiz.getInstance().reqUserAreaAwards(PveReceiveAlert.this.cm.getId(), PveReceiveAlert.this.type, this);
		}

		@Override
		protected String loadingMsg() {
			return Config.getController().getResources().getString(R.string.loading_data);
		}

		@Override
		protected void onOK() {
			// Nothing local is updated here; the caller's callback runs first, and then the alert
			// closes.
			PveReceiveAlert.this.controller.alert("领取成功");
			PveReceiveAlert.this.call.onCall();
			PveReceiveAlert.this.dismiss();
		}
		
	}
		
}
