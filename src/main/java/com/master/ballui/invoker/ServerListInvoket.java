/*
 * Fetches the server list over HTTP, parses it from JSON, stores it on the account and then runs
 * the callback. fire catches every error and leaves the list null. Such failures therefore appear
 * in onOK as a server list alert rather than through the failure path. failMsg also shows the home
 * menu each time it is called.
 */
package com.master.ballui.invoker;

import com.master.ball.access.PrefAccess;
import com.master.ball.config.Config;
import com.master.ball.exception.GameException;
import com.master.ball.invoker.BaseShortInvoker;
import com.master.ball.network.HttpConnector;
import com.master.ball.thread.CallBack;
import com.master.ball.utils.StringUtil;
import com.master.ballui.R;
import com.master.ballui.activity.MainActivity;
import com.master.ballui.model.Account;
import com.master.ballui.model.Server;
import com.master.ballui.network.HttpServerConnector;
import com.master.ballui.ui.Home;
import com.master.ballui.utils.GlobalUtil;

import java.io.IOException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServerListInvoket extends BaseShortInvoker{

	private List<Server> list;
	private CallBack call;
	public ServerListInvoket(CallBack call){
		this.call = call;
	}
	@Override
	protected String failMsg() {
		Home home = (Home) Config.getGameUI("home", MainActivity.class);
		home.showMenu();
		return Config.getController().getResources().getString(R.string.load_data_failed);
	}

	@Override
	protected void fire() throws GameException {
		try {
			list = getServerList();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected String loadingMsg() {
		return Config.getController().getResources().getString(R.string.loading_data);
	}

	@Override
	protected void onOK() {
		if(list == null || list.size() == 0){
			Config.getController().alert("服务器列表错误");
		}else{
			Account.serverList = list;
			// When preferences hold no saved server name, the last listed server becomes the
			// current one; when a name is saved, nothing changes here.
			Server lastSer = Account.serverList.get(Account.serverList.size()-1);
			for(Server s: list){
				if(s.getId() == lastSer.getId()){
				if(StringUtil.isNull(PrefAccess.readStringData("server_name"))){
					GlobalUtil.setCurServer(s);
				}
				}	
			}
			call.onCall();
		}	
	}

	
	/**获取服务器列表*/
	private List<Server> getServerList() throws IOException,JSONException,GameException{
		// The response is read as a UTF-8 JSON object whose "list" array holds the server entries.
		byte[] bts = HttpConnector.httpGetBytes(Config.serverList());
		String json = new String(bts,"UTF-8");
		JSONObject jo = new JSONObject(json);
		JSONArray ja = jo.getJSONArray("list");
		List<Server> serList = HttpServerConnector.decoderServerInfo(ja);
		return serList;
	}
}
