/*
 * Lets the player type a redemption code and exchange it for items. click() trims the input and
 * rejects empty text with a toast. Otherwise it disables the button and starts
 * GetCDKeyRewardInvoker, which sends the code through GameBiz and shows the returned items. The
 * button stays disabled during the request and is enabled again in onOK and in failMsg.
 */
package com.master.ballui.ui.window.tabwindow;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.master.ball.config.Config;
import com.master.ball.controller.GameController;
import com.master.ball.exception.GameException;
import com.master.ball.invoker.BaseInvoker;
import com.master.ball.utils.StringUtil;
import com.master.ballui.R;
import com.master.ballui.biz.GameBiz;
import com.master.ballui.model.ItemData;
import com.master.ballui.ui.alert.ItemDataAlert;

import java.util.ArrayList;
import java.util.List;

public class CDKeyWindow {

	private GameController controller = Config.getController();
	private View window;
	private EditText mEditText;
	private Button mBtn;

	public CDKeyWindow() {
		window = controller.inflate(R.layout.activity_cd_key_reward);
		mEditText = (EditText) window.findViewById(R.id.editText);
		mBtn = (Button) window.findViewById(R.id.cdkeyBtn);
		mBtn.setEnabled(true);
		mBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				click();
			}
		});
	}

	public View getWindow() {
		return window;
	}

	private void click() {
		// Trimming first means input made only of spaces counts as empty.
		String cdkeyStr = mEditText.getText().toString().trim();
		if(StringUtil.isNull(cdkeyStr)){
			controller.showText("输入不能为空!");
		}else{
			// Disabling before the request blocks a second submission while one is in flight.
			mBtn.setEnabled(false);
			new GetCDKeyRewardInvoker(cdkeyStr).start();
		}
	}

	class GetCDKeyRewardInvoker extends BaseInvoker {
		private List<ItemData> rewards;
		private String cdKeyStr;

		public GetCDKeyRewardInvoker(String cdKeyStr) {
			this.cdKeyStr = cdKeyStr;
		}

		@Override
		protected void fire() throws GameException {
			// A new list per request keeps the alert limited to this code's rewards.
			rewards = new ArrayList<ItemData>();
			GameBiz.getInstance().cdkeyReward(cdKeyStr, rewards, this);
		}

		@Override
		protected void onOK() {
			mBtn.setEnabled(true);
			new ItemDataAlert().show(rewards, "CD_KEY领取的奖励", null);
		}

		@Override
		protected String failMsg() {
			// Re-enabling here means the button comes back on failure whenever the base invoker
			// asks for this message.
			mBtn.setEnabled(true);
			return "CDKEY兑换失败";
		}

		@Override
		protected String loadingMsg() {
			return "CDKEY兑换";
		}

	}
}
