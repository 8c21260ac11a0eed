/*
 * Feedback form: the player types a message and a contact, and submit posts both, with the current
 * server id and user id, to the URL stored under "bugs". Empty fields are rejected before any
 * request; success shows a thank-you alert and closes the form.
 */
package com.master.ballui.ui.alert;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.master.ball.exception.GameException;
import com.master.ball.invoker.BaseShortInvoker;
import com.master.ball.ui.alert.Alert;
import com.master.ball.utils.StringUtil;
import com.master.ballui.R;
import com.master.ballui.model.Account;
import com.master.ballui.network.HttpServerConnector;
import com.master.ballui.utils.GlobalUtil;

import java.util.HashMap;
import java.util.Map;

public class ReactionAlert extends Alert implements View.OnClickListener{
	private View window = controller.inflate(R.layout.reaction_alert);

	private EditText msg, contact;

	public ReactionAlert(){
		((TextView)window.findViewById(R.id.alert_title)).setText(controller.getResources().getString(R.string.buf_title));
		msg = (EditText)window.findViewById(R.id.msg);
		contact = (EditText)window.findViewById(R.id.contact);
		window.findViewById(R.id.submit).setOnClickListener(this);
	}

	public void open(){
		show(window);
	}

	@Override
	protected int closeBt(){
		return R.id.clostAlert;
	}

	@Override
	public void onClick(View v){
		if(v.getId() == R.id.submit){
			// Both fields are checked with StringUtil.isNull before sending, and the alert returns
			// early so no request starts; the values sent are trimmed.
			if(StringUtil.isNull(msg.getText().toString()) || StringUtil.isNull(contact.getText().toString())){
				controller.alert("不能为空");
				return;
			}
			new SendInvoker(msg.getText().toString().trim(), contact.getText().toString().trim()).start();
		}
	}

	/**
	 * Holds the trimmed message and contact taken at submit time, so later edits to the fields do
	 * not change this request.
	 */
	class SendInvoker extends BaseShortInvoker{
		private String msg;
		private String contact;

		public SendInvoker(String msg, String contact){
			this.msg = msg;
			this.contact = contact;
		}

		@Override
		protected void fire() throws GameException{
			// sid is the current server id, uid the user id, contact and content the entries; the
			// POST's return value is not read.
			Map<String,String> params = new HashMap<String,String>();
			params.put("sid", GlobalUtil.getCurServer().getId() + "");
			params.put("uid", Account.user.getId() + "");
			params.put("contact", contact);
			params.put("content", msg);
			HttpServerConnector.getPostResult(Account.urls.get("bugs").getUrl(), params);
		}

		@Override
		protected void onOK(){
			// On success the thank-you alert is shown first and then the form is dismissed.
			ReactionAlert.this.controller.alert("发送成功，谢谢您的反馈");
			ReactionAlert.this.dismiss();
		}

		@Override
		protected String failMsg(){
			return "发送失败";
		}

		@Override
		protected String loadingMsg(){
			return "反馈中";
		}
	}
}
