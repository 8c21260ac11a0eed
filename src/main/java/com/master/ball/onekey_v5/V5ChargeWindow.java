/*
 * Sends the charge window's payment request through the one-key SDK proxy and reports the result
 * to the player with a long toast.
 */
package com.master.ball.onekey_v5;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.widget.Toast;

import com.master.ballui.model.Account;
import com.master.ballui.ui.window.ChargeMoneyWindow;
import com.master.ballui.utils.GlobalUtil;
import com.wx.onekeysdk.proxy.PayCallBack;
import com.wx.onekeysdk.proxy.WX_GameProxy;

import java.text.SimpleDateFormat;
import java.util.Date;

public class V5ChargeWindow extends ChargeMoneyWindow{
	
	/**
	 * 开始支付
	 * @param orderid		订单ID
	 * @param price			价格
	 */
	@SuppressLint("SimpleDateFormat")
	@Override
	public void startPay(Object orderid, int price, int diamond,int type, int buyId) {
		SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyyMMddHHmmssSSS");
	    dateFormatter.format(new Date());
	    // The order id is converted to a string, and the extra data joins the user id and current
	    // server id with a semicolon, e.g. user 42 on server 3 gives "42;3"; it needs both
	    // Account.user and a current server to be set.
	    WX_GameProxy.getInstance().startPay((Activity)controller.getUIContext(), price, ""+orderid,Account.user.getId()+";"+GlobalUtil.getCurServer().getId(), "http://203.0.113.20/phpcgi/wxv5pay.php", new PayCallBack() {	
				@Override
				public void onPayCallback(int retCode, String message) {
					// Result codes: 0 is success, -1 is cancelled, -2 is still in progress; any
					// other code is shown as a failure.
					if (retCode == 0) {
						Toast.makeText((Activity)controller.getUIContext(), "支付成功", Toast.LENGTH_LONG).show();;
					}else if (retCode == -1) {
						Toast.makeText((Activity)controller.getUIContext(), "支付取消", Toast.LENGTH_LONG).show();;
					}else if (retCode == -2) {
						Toast.makeText((Activity)controller.getUIContext(), "支付进行中", Toast.LENGTH_LONG).show();
					}else {
						Toast.makeText((Activity)controller.getUIContext(), "支付失败", Toast.LENGTH_LONG).show();;
					}
				}
			});
	}

}
