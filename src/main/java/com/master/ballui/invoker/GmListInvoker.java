/*
 * Downloads the GM list from Config.gmList() as UTF-8 JSON, decodes its list array into GM
 * objects, and replaces the contents of Account.gmList with them before running the callback. The
 * request goes through HttpConnector directly, not through GameBiz.
 */
package com.master.ballui.invoker;

import com.master.ball.config.Config;
import com.master.ball.exception.GameException;
import com.master.ball.invoker.BaseShortInvoker;
import com.master.ball.network.HttpConnector;
import com.master.ball.thread.CallBack;
import com.master.ballui.R;
import com.master.ballui.model.Account;
import com.master.ballui.model.GM;
import com.master.ballui.network.HttpServerConnector;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GmListInvoker extends BaseShortInvoker
{
	private CallBack call;
	private List<GM> list;
	
	public GmListInvoker (CallBack call)
	{
		this.call = call;
	}
	
	@Override
	protected void fire () throws GameException
	{
		try
		{
			// IO and JSON errors are only printed, so fire returns normally with list still null;
			// a GameException from the download still propagates.
			list = getGMsList();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onOK ()
	{
		// A null list leaves the old Account.gmList in place, yet the callback still runs.
		if (list != null)
		{
			Account.gmList.clear();
			Account.gmList.addAll(list);
		}
		// call is not null-checked here, so this invoker needs a non-null callback.
		call.onCall();
		
	}
	
	@Override
	protected String failMsg ()
	{
		return Config.getController().getResources().getString(R.string.load_data_failed);
	}
	
	@Override
	protected String loadingMsg ()
	{
		return Config.getController().getResources().getString(R.string.loading_data);
		
	}
	
	private List<GM> getGMsList () throws IOException, JSONException, GameException
	{
		byte[] b = HttpConnector.httpGetBytes(Config.gmList());
		String json = new String(b, "UTF-8");
		JSONObject obj = new JSONObject(json);
		// The reply must be a JSON object with a list array, which decodeGmList turns into GM
		// objects.
		return HttpServerConnector.decodeGmList(obj.getJSONArray("list"));
	}
	
}
