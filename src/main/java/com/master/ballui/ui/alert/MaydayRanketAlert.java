/*
 * Builds a ranking popup each time show is called, with the tip image, a title holding the
 * activity's start and end dates, and the message text.
 */
package com.master.ballui.ui.alert;

import android.view.View;

import com.master.ball.ui.alert.Alert;
import com.master.ball.utils.DateUtil;
import com.master.ball.utils.ViewUtil;
import com.master.ballui.R;
import com.master.ballui.model.Account;
import com.master.ballui.model.ActivityScheduleItem;

/**
 * 排行榜
 */
public class MaydayRanketAlert extends Alert {
	private static final int LAYOUT_RES = R.layout.mayday_ranket_alert;
	private View content;
	
	public void show(String tip, String msg, int scheduleFlag) {
		content = controller.inflate(LAYOUT_RES);
		ViewUtil.setImage(content.findViewById(R.id.tip), tip);
		// scheduleFlag is the key into the schedule data, so it must match an existing entry for
		// the dates to be read.
		ActivityScheduleItem acItem =
				Account.everydayData.getScheduleData().getData().get(scheduleFlag);
		ViewUtil.setText(content, R.id.title, "活动时间："+
				DateUtil.getDate(acItem.getStartTime())+"~"+
				DateUtil.getDate(acItem.getEndTime()));
		ViewUtil.setText(content, R.id.msg, msg);
		show(content);
	}

	@Override
	protected int closeBt() {
		return R.id.clostAlert;
	}

}
