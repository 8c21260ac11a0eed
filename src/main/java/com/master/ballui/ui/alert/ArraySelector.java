/*
 * Pops up a single-choice list of strings and writes the picked entry back into a view the caller
 * passes in. Each show call resets the title, refills the adapter with an optional leading entry
 * followed by the values, and opens the dialog. A click stores the entry's index as the view's tag
 * and its text as the view's text, runs the optional one-shot callback and closes.
 */
package com.master.ballui.ui.alert;

import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.master.ball.thread.CallBack;
import com.master.ball.ui.adapter.ObjectAdapter;
import com.master.ball.ui.alert.Alert;
import com.master.ball.utils.StringUtil;
import com.master.ball.utils.ViewUtil;
import com.master.ballui.R;

public class ArraySelector extends Alert implements AdapterView.OnItemClickListener {
	private View selText;
	private ListView list;
	private Adapter adapter = new Adapter();
	private CallBack callBack;
	/**
	 * True when the current list starts with the extra leading entry, which shifts how positions
	 * map to tags.
	 */
	boolean firstLine = false;
	private int gravity;
	private View content;
	private TextView title;
	private String titledef = "请选择";
	public ArraySelector(int gravity) {
		this.gravity = gravity;
		content = controller.inflate(R.layout.array_select);
		list = (ListView) content.findViewById(R.id.listView);
		title = (TextView)content.findViewById(R.id.title);
		list.setOnItemClickListener(this);
	}

	public ArraySelector() {
		this(Gravity.CENTER);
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
	/**
	 * The callback runs once, on the next item click, and is then cleared.
	 */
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
			return R.layout.simple_select_line;
		}

		@Override
		public void setViewDisplay(View v, Object o, int index) {
			TextView t = (TextView) v;
			// Every row uses the alignment given to the constructor, which is Gravity.CENTER by
			// default.
			t.setGravity(gravity);
			ViewUtil.setText(t,o);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Values are tagged from 1 and the leading entry gets 0. With first "All" and values
		// {a,b}, clicking b at position 2 tags 2. Without first, b sits at position 1 and is
		// tagged 1+1=2, so a value keeps the same tag either way.
		selText.setTag(firstLine?position : (position+1));
		ViewUtil.setText(selText, adapter.getItem(position));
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
