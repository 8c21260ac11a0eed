/*
 * Follows the same pick-one flow as ArraySelector, but shows the entries as images in a grid and
 * copies the chosen image onto the caller's view. show resets the title, refills the adapter with
 * an optional leading entry then the values, and opens the dialog. A click tags the view with the
 * entry's index, sets its image, runs and clears the optional callback, then closes.
 */
package com.master.ballui.ui.alert;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.master.ball.thread.CallBack;
import com.master.ball.ui.adapter.ObjectAdapter;
import com.master.ball.ui.alert.Alert;
import com.master.ball.utils.StringUtil;
import com.master.ball.utils.ViewUtil;
import com.master.ballui.R;

public class ArraySelectorTableView extends Alert implements AdapterView.OnItemClickListener {
	private View content;
	private View selText;
	private GridView list;
	private Adapter adapter = new Adapter();
	private CallBack callBack;
	/**
	 * True when the grid starts with the extra leading entry passed as first.
	 */
	boolean firstLine = false;
	private TextView title;
	private String titledef = "请选择";
	public ArraySelectorTableView() {
		content = controller.inflate(R.layout.array_select_table);
		list = (GridView) content.findViewById(R.id.tableContent);
		title = (TextView)content.findViewById(R.id.title);
		list.setOnItemClickListener(this);
	}

	public void show(View selText, String[] values,String first,String titleTxt) {
		this.selText = selText;
		if(!StringUtil.isNull(titleTxt))
			ViewUtil.setText(title,titleTxt);
		else
		    ViewUtil.setText(title, titledef);
		adapter.clear();
		if(!StringUtil.isNull(first)){
			firstLine = true;
			adapter.addItem(first);
		}else{
			firstLine = false;
		}
		adapter.addItem(values);
		list.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		show(content);
	}
	public void show(View selText, String[] values,String first, String titleTxt,CallBack callBack) {
		show(selText, values, first, titleTxt);
		this.callBack = callBack;
	}
      
	public void show(View selText, String[] values,String titleTxt) {
		show(selText, values, null, titleTxt);
	}

	private class Adapter extends ObjectAdapter {
		@Override
		public int getLayoutId() {
			return R.layout.simple_select_line_table;
		}

		@Override
		public void setViewDisplay(View v, Object o, int index) {
			// Each grid cell is the ImageView from the table line layout, and the item value goes
			// to ViewUtil.setImage as it is.
			ImageView t = (ImageView) v;
			ViewUtil.setImage(t,o);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Tags follow the ArraySelector rule: values count from 1 whether or not there is a
		// leading entry. For example, the second value is tagged 2 at position 2 with a leading
		// entry and at position 1 without one.
		selText.setTag(firstLine?position : (position+1));
		ViewUtil.setImage(selText, adapter.getItem(position));
		if(callBack != null){
			callBack.onCall();
			callBack = null;
		}
		dismiss();
	}

	protected void setViewDisplay(View convertView, Object value) {
		ViewUtil.setText(convertView,value);
	}

	@Override
	protected int closeBt() {
		return 0;
	}
}
