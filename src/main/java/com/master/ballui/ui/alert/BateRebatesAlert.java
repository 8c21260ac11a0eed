/*
 * Shows two reward rows built from the current Account.accumlateLogin totals, plus a claim button.
 * show inflates a fresh view each time, fills both rows, and wires the button to
 * Get51ActivityInvoker. updata greys out the button once the pack status bit is set, both when the
 * dialog opens and after a claim returns.
 */
package com.master.ballui.ui.alert;

import android.view.View;
import android.view.ViewGroup;

import com.master.ball.thread.CallBack;
import com.master.ball.ui.alert.Alert;
import com.master.ballui.R;
import com.master.ballui.invoker.Get51ActivityInvoker;
import com.master.ballui.model.Account;
import com.master.ballui.utils.DataUtil;
import com.master.ballui.utils.GlobalUtil;

/**
 * 充值返利
 */
public class BateRebatesAlert extends Alert{
	private View content;
	private static final int LAYOUT = R.layout.bate_rebates_alert;
	@Override
	protected int closeBt() {
		return R.id.clostAlert;
	}

	public void show() {
		content = controller.inflate(LAYOUT);
		// Each string holds two entries joined by "&" with fields split by "|". It passes through
		// GlobalUtil.removeCsvByAnd before DataUtil.canvasRewards draws it into its row.
		String content2 = "1001|0|"+Account.accumlateLogin.getM_rebateGolds()+"|100000;&"
				+ "1003|0|"+Account.accumlateLogin.getM_rebateIngots()+"|100000;";
		String content3 = "1001|0|"+Account.accumlateLogin.getM_consumGolds()+"|100000;&"
				+"1003|0|"+Account.accumlateLogin.getM_consumIngots()+"|100000;";
		StringBuilder buf1 = new StringBuilder(content2);
		StringBuilder buf2 = new StringBuilder(content3);
		DataUtil.canvasRewards((ViewGroup)content.findViewById(R.id.content1),GlobalUtil.removeCsvByAnd(buf1));
		DataUtil.canvasRewards((ViewGroup)content.findViewById(R.id.content2),GlobalUtil.removeCsvByAnd(buf2));
		show(content);
		content.findViewById(R.id.recvBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new Get51ActivityInvoker((byte)1, new CallBack() {
					@Override
					public void onCall() {
						updata();
					}
				}).start();
			}
		});
		updata();
	}
	
	private void updata(){
		// When bit 0 of the pack status is set, the button gets the recv_lew background and loses
		// its listener, so it can't be pressed again.
		if((Account.accumlateLogin.getM_packstatus() & 1)>0 ){
			content.findViewById(R.id.recvBtn).setBackgroundResource(R.drawable.recv_lew);
			content.findViewById(R.id.recvBtn).setOnClickListener(null);
		}
	}
}
