/*
 * Builds a view from the free-gold layout, sets its tip text to the pay-gold confirmation string
 * and wires its pay button so each click starts a new charge invoker with the same fixed purchase
 * arguments; callers place the view through getWindow.
 */
package com.master.ballui.ui.window.tabwindow;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.master.ball.config.Config;
import com.master.ball.controller.GameController;
import com.master.ball.utils.StringUtil;
import com.master.ballui.R;
import com.master.ballui.invoker.ChargePayInvoker;

public class GetPayGoldWindow {
	private TextView mTvTips;
	private Button mBtnPay;
	private GameController mController = Config.getController();
	/**
	 * This field must stay declared after mController, because field initializers run in order and
	 * inflating needs the controller.
	 */
	private View mWindow = mController
			.inflate(R.layout.activity_get_free_gold);

	public GetPayGoldWindow() {
		mTvTips = (TextView) mWindow.findViewById(R.id.tvTips);
		mTvTips.setText(StringUtil.getResString(R.string.confirm_pay_gold));

		mBtnPay = (Button) mWindow.findViewById(R.id.btnPay);
		mBtnPay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ChargePayInvoker buyInvoker = new ChargePayInvoker();
				buyInvoker.setBuyInfo(13, 36000, "001", 4);
				buyInvoker.start();
			}
		});

	}

	public View getWindow() {
		return mWindow;
	}

}
