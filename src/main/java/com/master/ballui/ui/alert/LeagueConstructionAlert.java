/*
 * Lets the user enter an amount to donate and sends it through GameBiz.leagueDonation. The button
 * handler checks the entered text, compares the amount with Account.user's treasure, and either
 * opens PayPromptAlert or starts DonationInvoket; the callback given to open runs when the alert
 * is dismissed.
 */
package com.master.ballui.ui.alert;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;

import com.master.ball.config.Config;
import com.master.ball.exception.GameException;
import com.master.ball.invoker.BaseInvoker;
import com.master.ball.thread.CallBack;
import com.master.ball.ui.alert.Alert;
import com.master.ball.utils.StringUtil;
import com.master.ballui.R;
import com.master.ballui.biz.GameBiz;
import com.master.ballui.model.Account;

public class LeagueConstructionAlert extends Alert implements OnClickListener{

	private View window;
	private Button constructionBtn;
	private EditText etCount;
	private CallBack cb;
	
	public LeagueConstructionAlert() {
		window = controller.inflate(R.layout.league_construction_alert);
		// Alpha 150 out of 255 makes the black backdrop partly see-through.
		window.findViewById(R.id.tran_black_bg).getBackground().setAlpha(150);
		constructionBtn = (Button) window.findViewById(R.id.construction_btn);
		constructionBtn.setOnClickListener(this);
		
		etCount = (EditText) window.findViewById(R.id.count);
	}
	
	@Override
	protected int closeBt() {
		return R.id.clostAlert;
	}
	
	
	public void open(CallBack cb) {
		this.cb = cb;
		show(window);
	}

	@Override
	public void onClick(View v) {
		// Empty or non-integer text, such as "12a", shows the same prompt and sends nothing; an
		// amount above the treasure opens the pay prompt instead.
		if (v.getId() == R.id.construction_btn) {
			String strCount = etCount.getText().toString();
			if (StringUtil.isNull(strCount)) {
				controller.alert("请输入捐献的数目");
			}else {
				int count;
				try {
					count = Integer.parseInt(strCount);
				} catch (NumberFormatException e) {
					controller.alert("请输入捐献的数目");
					return;
				}
				if (Account.user.getTreasure() < count) {
					new PayPromptAlert().open();
				}else {
					new DonationInvoket(count).start();
				}
			}
			
		}
	}
	
	@Override
	protected void doOnDismiss() {
		if (cb != null) cb.onCall();
	}
	
	class DonationInvoket extends BaseInvoker {

		private int count;
		
		public DonationInvoket(int count) {
			this.count = count;
		}
		
		@Override
		protected void fire() throws GameException {
			GameBiz.getInstance().leagueDonation(count, this);
		}

		@Override
		protected void onOK() {
			controller.alert("捐献成功!");
		}

		@Override
		protected String failMsg() {
			return Config.getController().getUIContext().getString(R.string.load_data_failed);
		}

		@Override
		protected String loadingMsg() {
			return Config.getController().getUIContext().getString(R.string.loading_data);
		}
		
	}

}
