/*
 * Activity detail page whose three buttons each start a different action and then close the page.
 * btn1 opens the activity window, btn2 starts a login-info request, and btn3 shows a ranking popup
 * with a fixed message.
 */
package com.master.ballui.ui.alert;

import android.view.View;

import com.master.ball.config.Config;
import com.master.ball.ui.alert.Alert;
import com.master.ballui.R;
import com.master.ballui.invoker.ActivityLoginInfoInvoker;

/**
 * 详细活动界面
 *
 */
public class DetailedActivateAlert extends Alert implements View.OnClickListener {

	private View window = Config.getController().inflate(R.layout.duanwu_detail_alert);

	/**
	 * The constructor loops over these ids so that all three buttons report to this onClick.
	 */
	private int[] resId = new int[] { R.id.btn1, R.id.btn2, R.id.btn3 };

	public DetailedActivateAlert() {
		for (int i = 0; i < resId.length; i++)
			window.findViewById(resId[i]).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn1) {
			// The page is dismissed after handing off to the activity window, so it does not stay
			// behind it.
			controller.openActivateWindow(3);
			dismiss();
		}
		if (v.getId() == R.id.btn2) {
			new ActivityLoginInfoInvoker().start();
			dismiss();
		}
		if (v.getId() == R.id.btn3) {
			MaydayRanketAlert ranket = new MaydayRanketAlert();
			// Passes a title key, a fixed message text and the value 8 to the ranking popup before
			// this page closes.
			ranket.show(
					"ranket_title",
					"在活动时间内，进行排位赛可以获得双倍奖励！",
					8);
			dismiss();
		}
	}

	public void show() {
		show(window);
	}

	@Override
	protected int closeBt() {
		return R.id.clostAlert;
	}

}
