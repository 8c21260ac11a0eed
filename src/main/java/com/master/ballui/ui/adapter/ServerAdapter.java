/*
 * Shows the game server list: the name comes from the server description, the zone label from its
 * id, and the badge background is chosen from the tip text.
 */
package com.master.ballui.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.master.ball.ui.adapter.SuperAdapter;
import com.master.ball.utils.ViewUtil;
import com.master.ballui.R;
import com.master.ballui.model.Server;

/**
 * 服务器列表适配器
 * 
 */
public class ServerAdapter extends SuperAdapter{
	
	private ViewHolder holder = null;
	
	@Override
	public int getLayoutId() {
		return R.layout.server_adapter_item;
	}
	
	private class ViewHolder {
		public TextView name;
		public TextView sid;
		public ViewGroup desc;

	}
	
	
	@Override
	public void init(View view) {
		holder = new ViewHolder();
		holder.name = (TextView) view.findViewById(R.id.name);
		holder.sid = (TextView) view.findViewById(R.id.sid);
		holder.desc = (ViewGroup) view.findViewById(R.id.desc);
		view.setTag(holder);
	}
	
	

	@Override
	public void setViewDisplay(View view, Object item, int position) {
		holder = (ViewHolder) view.getTag();
		
		Server server = (Server) getItem(position);
		
		
		ViewUtil.setText(holder.name, server.getDesc());
		
		// The id gets the 区 suffix, e.g. 5 becomes 5区.
		ViewUtil.setText(holder.sid, server.getId()+"区");
		
		// Any tip that contains 新 picks the new badge; every other tip, including an empty one,
		// picks the hot badge.
		if(server.getTip().contains("新")){
			
			ViewUtil.setImage(holder.desc, R.drawable.server_new_bg);
			
		}else{
			
			ViewUtil.setImage(holder.desc, R.drawable.server_hot_bg);
		}
		
		
		
	}
}
