/*
 * Builds command 724 to change a password, writing the user id and then the old and new password
 * strings.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseReq;
import com.master.ball.utils.BytesUtil;

import java.io.OutputStream;

public class EditPwdReq extends BaseReq {

	private int userId;
	private String oldPwd;
	private String newPwd;

	public EditPwdReq(int userId, String oldPwd,String newPwd) {
		this.userId = userId;
		this.oldPwd = oldPwd;
		this.newPwd = newPwd;
	}
	
	@Override
	protected short cmd() {
		return 724;
	}

	@Override
	protected void toBytes(OutputStream out) {
		BytesUtil.putInt(out, userId);
		BytesUtil.putString(out, oldPwd);
		BytesUtil.putString(out, newPwd);
	}

	@Override
	protected short size() {
		// The two string sizes come from BytesUtil.sizeof2INT, plus 4 for userId; the sum is
		// narrowed to short.
		return (short) (BytesUtil.sizeof2INT(oldPwd)+BytesUtil.sizeof2INT(newPwd)+4);
	}

}
