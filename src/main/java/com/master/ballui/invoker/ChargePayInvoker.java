/*
 * Starts a purchase by calling the pay URL with channel, server, user and buy id, then hands the
 * order id and money from the JSON reply to the controller's startPay. setBuyInfo or the
 * two-argument constructor must set buyId and diamond before firing; otherwise both stay 0. A
 * non-zero code shows the reply's desc string as an alert.
 */
package com.master.ballui.invoker;

import com.master.ball.config.Config;
import com.master.ball.controller.GameController;
import com.master.ball.exception.GameException;
import com.master.ball.invoker.BaseShortInvoker;
import com.master.ball.utils.StringUtil;
import com.master.ballui.R;
import com.master.ballui.model.Account;
import com.master.ballui.network.HttpServerConnector;
import com.master.ballui.utils.GlobalUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ChargePayInvoker extends BaseShortInvoker
{
	private JSONObject jsn;
	private GameController controller;
	private int buyId;
	private int diamond;
	private String itemId;
	/**
	 * Only setBuyInfo sets this; after either constructor alone it is 0 when passed to startPay.
	 */
	private int type;
	private String typePhone;
	
	public ChargePayInvoker ()
	{
		controller = Config.getController();
	}
	
	public ChargePayInvoker (int buyId, int diamond)
	{
		controller = Config.getController();
		this.buyId = buyId;
		this.diamond = diamond;
	}
	
	public void setBuyInfo (int buyId, int diamond, String typeSmall, int type)
	{
		this.buyId = buyId;
		this.diamond = diamond;
		this.itemId = typeSmall;
		this.type = type;
	}
	
	@Override
	protected String failMsg ()
	{
		return StringUtil.getResString(R.string.load_data_failed);
	}
	
	@Override
	protected void fire () throws GameException
	{
		// Every value is sent as a string; numbers become text by concatenating with "".
		Map<String, String> map = new HashMap<String, String>();
		map.put("platform", Config.channel);
		map.put("sid", GlobalUtil.getCurServer().getId() + "");
		map.put("uid", Account.user.getId() + "");
		map.put("buyid", buyId + "");
		
		// The reply is kept in jsn for onOK to read.
		jsn = HttpServerConnector.getGetResult(Account.urls.get("pay").getUrl(), map);
	}
	
	@Override
	protected String loadingMsg ()
	{
		return StringUtil.getResString(R.string.loading_data);
	}
	
	@Override
	protected void onOK ()
	{
		try
		{
			int code = jsn.getInt("code");
			// Code 0 means desc is an object holding orderid and money; any other code means desc
			// is a plain message string.
			if (code == 0)
			{
				String orderid = jsn.getJSONObject("desc").getString("orderid");
				int money = jsn.getJSONObject("desc").getInt("money");
				controller.startPay(orderid, money, diamond,type);
			}
			else
			{
				controller.alert(jsn.getString("desc"));
			}
		}
		catch (JSONException e)
		{
			// A reply missing any of these keys is only printed, so neither a payment nor an alert
			// follows.
			e.printStackTrace();
		}	
	}
}
