/*
 * Lists the members of one league inside a tab window: show stores the LeagueVO and calls open,
 * which builds a LeagueMemberAdapter constructed with 3, fills it with the league's members and
 * attaches it to the list.
 */
package com.master.ballui.ui.window;

import android.view.View;
import android.widget.ListView;

import com.master.ball.ui.adapter.ObjectAdapter;
import com.master.ball.ui.control.FixListView;
import com.master.ballui.R;
import com.master.ballui.model.LeagueVO;
import com.master.ballui.ui.adapter.LeagueMemberAdapter;
import com.master.ballui.ui.window.tabwindow.TabWindow;

public class MemberManageListView extends TabWindow implements View.OnClickListener {

	private ObjectAdapter adapter;
	private ListView lvLeagueList;
	private LeagueVO vo;
	
	public MemberManageListView() {
		this.window = controller.inflate(R.layout.league_list_manager_layout);
		lvLeagueList = (FixListView)window.findViewById(R.id.league_list);
	}

	@Override
	public void onClick(View v) {
	}
	
	/**
	 * Needs vo set by show first; each call replaces the adapter.
	 */
	public void open(){
		adapter = new LeagueMemberAdapter((short)3);
		adapter.setContent(vo.getM_members());
		lvLeagueList.setAdapter(adapter);
	}
	
	public void show(LeagueVO vo){
		this.vo = vo;
		open();
	}

}
