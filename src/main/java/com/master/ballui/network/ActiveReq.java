/*
 * Reuses Register2Req's body and only changes the command code to 960.
 */
package com.master.ballui.network;

/*
 * 激活码 请求
 */
public class ActiveReq extends Register2Req {

	@Override
	public short cmd() {
		return 960;
	}

}
