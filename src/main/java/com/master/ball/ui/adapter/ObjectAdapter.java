/*
 * List adapter over a plain list of objects. Subclasses give a row layout id and fill each row in
 * setViewDisplay, and getView inflates a new row only when no view is passed in for reuse.
 */
package com.master.ball.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.master.ball.config.Config;
import com.master.ball.utils.DLog;

import java.util.ArrayList;
import java.util.List;

public abstract class ObjectAdapter extends BaseAdapter{
	protected List content = new ArrayList();
	
	/**
	 * @return
	 * 显示该对象的layout xml id
	 */
	public abstract int getLayoutId();
	
	/**
	 * @param v
	 * view of layout
	 * @param obj
	 * object need to be shown
	 * @param position
	 */
	public abstract void setViewDisplay(View v, Object obj, int position);
	
	/**
	 * Keeps the given list itself, so later add and clear calls change the caller's list.
	 */
	public void setContent(List content) {
		this.content = content;
	}
	
	public List getContent(){
		return content;
	}
	
	public int indexOf(Object o){
		return content.indexOf(o);
	}
	
	public void addItem(Object o){
		content.add(o);
	}
	
	public void addItem(List l){
		content.addAll(l);
	}
	
	public void addItem(Object[] list) {
		for (Object obj : list) {
			addItem(obj);
		}
	}
	
	public void clear(){
		content.clear();
	}
	
	@Override
	public int getCount() {
		return content.size();
	}
	
	@Override
	public Object getItem(int position) {
		Object o = null;
		if (content == null || content.size() == 0) {
			DLog.e("ObjectAdapter", "try to get empty content list with index:" + position);
		} else {
			// Positions outside the list are clamped: -1 reads index 0, and 7 on a five-item list
			// reads index 4; an empty or null list is logged and gives null.
			if (position < 0) {
				position = 0;
			}
			if (position >= content.size()) {
				position = content.size() - 1;
			}
			o = content.get(position);
		}
		return o;
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = Config.getController().inflate(getLayoutId());
		}
		setViewDisplay(convertView, getItem(position), position);
		return convertView;
	}
}
