/*
 * Shows a change-password dialog, checks the entered old and new passwords on the device, and only
 * then starts a background invoker that asks the game business layer to change the password.
 * onClick stores both trimmed inputs in the oldPwd and newPwd fields, and the inner invoker reads
 * those same fields later in fire and onOK, so they must be set before start is called. On success
 * the new password is saved to shared preferences, and the dialog closes once the user
 * acknowledges the confirmation alert.
 */
package com.master.ballui.ui.alert;

import android.text.TextUtils;
import android.view.View;

import com.master.ball.config.Config;
import com.master.ball.exception.GameException;
import com.master.ball.invoker.BaseInvoker;
import com.master.ball.thread.CallBack;
import com.master.ball.ui.alert.Alert;
import com.master.ball.utils.PublicUtil;
import com.master.ball.utils.StringUtil;
import com.master.ball.utils.VerifyUtil;
import com.master.ball.utils.ViewUtil;
import com.master.ballui.R;
import com.master.ballui.biz.GameBiz;
import com.master.ballui.model.Account;

public class EditPwdTip extends Alert implements View.OnClickListener{

	private static int LAYOUT = R.layout.editpwd_alert;
	private View content;
	private String oldPwd;
	private String newPwd;
	
	
	public EditPwdTip() {
		// The view is inflated once here, so each call to open shows the same view with whatever
		// text it already holds.
		content = controller.inflate(LAYOUT);
		ViewUtil.setText(content.findViewById(R.id.alert_title), controller.getResources().getString(R.string.editPwd));
		content.findViewById(R.id.editSend).setOnClickListener(this);
	}
	
	public void open(){
		show(content);
	}

	@Override
	protected int closeBt() {
		return R.id.clostAlert;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if(id==R.id.editSend){
			// Trimming removes surrounding spaces, so " abc123 " is checked and sent as "abc123".
			oldPwd = ViewUtil.getText(content, R.id.oldPwd).trim();
			newPwd = ViewUtil.getText(content, R.id.newPwd).trim();
			if(TextUtils.isEmpty(oldPwd)){
				Config.getController().alert(controller.getResources().getString(R.string.no_input_pass_tips));
				return;
			}
			// Compares against the password held in memory for the current user; a mismatch stops
			// here, before any network call.
			if(!Account.user.getPassword().equals(oldPwd)){
				controller.alert(StringUtil.getResString(R.string.oldfaile));
				return;
			}
			if(StringUtil.isNull(newPwd)){
				Config.getController().alert(controller.getResources().getString(R.string.new_password_is_not_empty));
			}else if(oldPwd.equals(newPwd)){
				Config.getController().alert(controller.getResources().getString(R.string.new_psw_not_equal_old_psw));
			}else if(newPwd.length() < 6 || newPwd.length() > 12){
				Config.getController().alert(controller.getResources().getString(R.string.pass_lenth_incorrect));
			}else if(!VerifyUtil.isMatchNumChar(newPwd)){
				Config.getController().alert(controller.getResources().getString(R.string.password_tips));
			}else{
				// Reached only when every check above passes; each submit builds a new invoker.
				new EditPwdInvoket().start();
			}
		}
	}
	
	class EditPwdInvoket extends BaseInvoker{

		@Override
		protected String failMsg() {
			return EditPwdTip.this.controller.getResources().getString(R.string.load_data_failed);
		}

		@Override
		protected void fire() throws GameException {
			GameBiz.getInstance().editPassword(Account.user.getId(), oldPwd, newPwd, this);
		}

		@Override
		protected String loadingMsg() {
			return EditPwdTip.this.controller.getResources().getString(R.string.loading_data);
		}
		@Override
		protected void onOK(){
			// ExceptionAlert reads this same key when it logs in again, so that later login uses
			// the new password.
			PublicUtil.writeDataToSharedPreferences("lechao_basketball_password",newPwd);
			EditPwdTip.this.controller.alert(new StringBuilder(EditPwdTip.this.controller.getResources().getString(R.string.update_password_success)).append(newPwd).toString(),true,new CallBack() {
				
				@Override
				public void onCall() {
					// The dialog closes only from this callback, after the user closes the success
					// alert.
					EditPwdTip.this.dismiss();
				}
			});
		}
		
	}
	
}
