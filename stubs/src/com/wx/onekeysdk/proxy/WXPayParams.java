// Stand-in for the one-key login and pay SDK: one payment as the game asked for it (amount in fen).
package com.wx.onekeysdk.proxy;

public class WXPayParams {
	private int amount;
	private String orderId;
	private String extInfo;
	private String notifyUrl;
	private PayCallBack payCallBack;

	public WXPayParams(int amount, String orderId, String extInfo, String notifyUrl, PayCallBack payCallBack) {
		this.amount = amount;
		this.orderId = orderId;
		this.extInfo = extInfo;
		this.notifyUrl = notifyUrl;
		this.payCallBack = payCallBack;
	}

	public int getAmount() {
		return amount;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getExtInfo() {
		return extInfo;
	}

	public String getNotifyUrl() {
		return notifyUrl;
	}

	public PayCallBack getPayCallBack() {
		return payCallBack;
	}
}
