/*
 * Hub dialog with six buttons, each opening another activity screen or action. The constructor
 * binds every id in resId to this listener, and onClick branches on the clicked id. Some branches
 * close this dialog after handing off to the controller. btn1 first loads data with
 * MaydayLoginDataInvoker and opens the rebate dialog only in its callback.
 */
package com.master.ballui.ui.alert;

import android.view.View;

import com.master.ball.config.Config;
import com.master.ball.thread.CallBack;
import com.master.ball.ui.alert.Alert;
import com.master.ball.utils.StringUtil;
import com.master.ballui.R;
import com.master.ballui.invoker.MaydayLoginDataInvoker;
import com.master.ballui.model.Account;
import com.master.ballui.model.ActivityScheduleData;
import com.master.ballui.model.ActivityScheduleItem;

public class BateActivityAlert extends Alert implements View.OnClickListener{
    private View window;
    private int[] resId = { R.id.btn1,R.id.btn2,R.id.btn3,R.id.btn4,R.id.btn5,R.id.btn6};
	public BateActivityAlert(){
		window = Config.getController().inflate(R.layout.bate_detaile_alert);
		for(int i =0;i<resId.length;i++){
    		window.findViewById(resId[i]).setOnClickListener(this);
    	}
	}
	@Override
	protected int closeBt() {
		return R.id.clostAlert;
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.btn2){
			// 公测
			new BetaAlert().open();
		}else if(v.getId() == R.id.btn3){
			// 激活码
			controller.openActivateWindow(2);
			dismiss();
		}else if(v.getId() == R.id.btn4){
			//渠道商
			new MaydayRanketAlert().show("channlrecv",StringUtil.getResString(R.string.area_double_reward),7);
		}else if(v.getId() == R.id.btn5){
			// 排行
			new MaydayRanketAlert().show("ranket_title", StringUtil.getResString(R.string.sower),7);
		}else if(v.getId() == R.id.btn6){
			// 播种排行，活动时间外提示已结束
			ActivityScheduleData scheduleData = Account.everydayData.getScheduleData();
			if (scheduleData != null && scheduleData.getData() != null) {
				ActivityScheduleItem donateItem = scheduleData.getData().get(11);
				if (donateItem != null) {
					// Times are in seconds and are multiplied by 1000L to match
					// Config.serverTime(); the L suffix keeps the product in long arithmetic.
					long startTime = donateItem.getStartTime() * 1000L;
					long endTime = donateItem.getCloseTime() * 1000L;
					// Outside the window a message is shown and this dialog stays open. Inside it,
					// or when entry 11 is absent, window mode 4 opens and this dialog closes.
					if (Config.serverTime() < startTime || Config.serverTime() > endTime) {
						controller.alert("活动已经结束");
						return;
					}
				}
				controller.openActivateWindow(4);
				dismiss();
			}
		}else if(v.getId() == R.id.btn1){
			// 充值返利
			new MaydayLoginDataInvoker(new CallBack() {
				public void onCall() {
					new BateRebatesAlert().show();
				}
			}).start();
		}	
	}
	public void show() {
		show(window);
	}
}
