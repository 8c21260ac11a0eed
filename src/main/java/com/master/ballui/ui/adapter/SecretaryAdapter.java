/*
 * Lists secretary entries with an icon, title, description and a go button that jumps to the
 * entry's target. getView reuses convertView and its ViewHolder tag and inflates only when none is
 * given.
 */
package com.master.ballui.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.master.ball.config.Config;
import com.master.ball.thread.CallBack;
import com.master.ball.ui.adapter.ObjectAdapter;
import com.master.ball.ui.control.PressedCmcfButton;
import com.master.ball.utils.ViewUtil;
import com.master.ballui.R;
import com.master.ballui.model.Secretar;
import com.master.ballui.thread.ImageViewCallBack;
import com.master.ballui.ui.SecretaryJump;

public class SecretaryAdapter extends ObjectAdapter {

	private CallBack call;

	/**
	 * call may be null; when present it runs before each jump.
	 */
	public SecretaryAdapter(CallBack call) {
		this.call = call;
	}

	@Override
	public int getLayoutId() {
		return R.layout.secretary_list_item;
	}

	@Override
	public void setViewDisplay(View view, Object item, int position) {

	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = Config.getController().inflate(getLayoutId());
			holder = new ViewHolder();
			holder.icon = (ImageView) convertView.findViewById(R.id.icon);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.desc = (TextView) convertView.findViewById(R.id.desc);
			holder.sego = (PressedCmcfButton) convertView.findViewById(R.id.sego);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Secretar s = (Secretar) getItem(position);
		// With a null item the row keeps whatever content the reused view already showed.
		if(s != null){
			
			ViewUtil.setText(holder.title, s.getSamllTitle());
			ViewUtil.setText(holder.desc, s.getDesc());
			
			
			new ImageViewCallBack(s.getIcon(), "icon", holder.icon);
			
			holder.sego.setTag(s);
			
			// A new listener is set on every bind; it reads the entry from the button's tag, so it
			// always acts on the row's current entry.
			holder.sego.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					// The callback fires first, then SecretaryJump.jump goes to the entry's
					// target.
					if(call!=null){
						call.onCall();
					}
					
					SecretaryJump.jump(((Secretar) v.getTag()).getTarget());
				}
			});
		}
		return convertView;
	}

	static class ViewHolder {
		ImageView icon;
		TextView title;
		TextView desc;
		PressedCmcfButton sego;
	}



}
