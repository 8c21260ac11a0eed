/*
 * Shows a fixed reward list from activateGiftCache entry 100 and a claim button whose state
 * follows bit 0 of the user's activate status. Pressing the button sends ActivateGetRewardInvoker.
 * On success the callback clears the bit locally, shows a message, and refreshBtn disables the
 * button.
 */
package com.master.ballui.ui.alert;

import android.view.View;
import android.widget.LinearLayout;

import com.master.ball.thread.CallBackParam;
import com.master.ball.ui.alert.Alert;
import com.master.ball.ui.control.PressedCmcfButton;
import com.master.ballui.R;
import com.master.ballui.cache.CacheMgr;
import com.master.ballui.invoker.ActivateGetRewardInvoker;
import com.master.ballui.model.Account;
import com.master.ballui.model.ActivateGift;
import com.master.ballui.utils.DataUtil;

/**
 * 公测活动
 */
public class BetaAlert extends Alert implements View.OnClickListener{
	private View window;
	private PressedCmcfButton button;
	public BetaAlert() {
		window = controller.inflate(R.layout.beta_alert_layout);
		button = (PressedCmcfButton)window.findViewById(R.id.receive_btn);
		button.setOnClickListener(this);
		LinearLayout rewardList = (LinearLayout)window.findViewById(R.id.reward_list);
		ActivateGift gift = CacheMgr.activateGiftCache.getCfg(100);
		DataUtil.canvasRewards(rewardList, gift.getRewards());
		refreshBtn();
	}

	public void refreshBtn(){
		// With bit 0 set the button is enabled with recv_btn; otherwise it is disabled with
		// recv_lew.
		if((Account.user.getActivateStatus()&1L) == 1L){
			button.setEnabled(true);
			button.setBackgroundResource(R.drawable.recv_btn);
		}else{
			button.setEnabled(false);
			button.setBackgroundResource(R.drawable.recv_lew);
		}
	}
	@Override
	protected int closeBt() {
		return R.id.clostAlert;
	}
	
	public void open(){
		show(window);
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.receive_btn){
			new ActivateGetRewardInvoker((byte)0, new CallBackParam(){
				@Override
				public void onCall(Object... param) {
					// Clears only bit 0 and leaves the other status bits unchanged; for example,
					// status 3 becomes 2.
					Account.user.setActivateStatus(Account.user.getActivateStatus()&~1L);
					controller.alert("领取成功！");
					refreshBtn();
				}
			}).start();
		}
	}
}
