/*
 * Grid dialog for choosing up to six player cards as materials for a given player. open() copies
 * the caller's current choice, filters the backpack into allMaterialsList and binds both lists to
 * the adapter. Taps toggle items in selectItems and refresh the grid, and Confirm dismisses the
 * dialog and hands selectItems to the callback.
 */
package com.master.ballui.ui.alert;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.master.ball.thread.CallBackParam;
import com.master.ball.ui.alert.Alert;
import com.master.ballui.R;
import com.master.ballui.model.Account;
import com.master.ballui.model.BackpackItem;
import com.master.ballui.ui.adapter.SuperStarSelectAdapter;
import com.master.ballui.utils.DataUtil;

import java.util.LinkedList;
import java.util.List;

public class SuperStarSelectAlert extends Alert implements View.OnClickListener, AdapterView.OnItemClickListener {

	private View window;
	
	private List<BackpackItem> allMaterialsList;
	private List<BackpackItem> selectItems;
	
	private CallBackParam cb;
	
	private SuperStarSelectAdapter selectAdapter;
	private GridView gvMaterialsList;

	public SuperStarSelectAlert() {
		window = controller.inflate(R.layout.superstar_select_items_alert);
		allMaterialsList = new LinkedList<BackpackItem>();
		selectAdapter = new SuperStarSelectAdapter();
		gvMaterialsList = (GridView) window.findViewById(R.id.tableContent);
		
		window.findViewById(R.id.btnConfirm).setOnClickListener(this);
		
		selectItems = new LinkedList<BackpackItem>();
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.btnConfirm) {
			// 对话框点击确定按钮
			dismiss();
			// The callback gets this alert's own list object, which later open() calls clear and
			// refill.
			cb.onCall(selectItems);
		}
	}

	public void open(BackpackItem superPlayer, List<BackpackItem> selectItems, CallBackParam cb) {
		// The caller's list is copied, so toggling here does not change it.
		this.selectItems.clear();
		this.selectItems.addAll(selectItems);
		
		this.cb = cb;

		// 需要显示的球星列表
		allMaterialsList.clear();
		List<BackpackItem> allPlayers = Account.backpack.getBackpackData();
		for(BackpackItem backpackItem : allPlayers) {
			if(backpackItem.getType() != BackpackItem.TYPE.PLAYER) {
				continue;
			}
			// Eligible materials are players other than superPlayer itself (compared by reference)
			// whose super star exp is 0, with a DataUtil card star of at least 4 and an item star
			// of at least 5.
			if(superPlayer != backpackItem && backpackItem.getItemInfo().getSuperStarExp() == 0) {
				if(DataUtil.getCardStar(backpackItem.getId(), 0) >= 4 && backpackItem.getItemInfo().getStar() >= 5) {
					allMaterialsList.add(backpackItem);
				}
			}
		}

		selectAdapter.setContent(allMaterialsList);
		selectAdapter.setSelectedItems(this.selectItems);
		gvMaterialsList.setOnItemClickListener(this);
		gvMaterialsList.setAdapter(selectAdapter);
		
		show(window);
	}

	@Override
	protected int closeBt() {
		return R.id.clostAlert;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		BackpackItem backpackItem = allMaterialsList.get(position);
		
		if(selectItems.contains(backpackItem)) {
			selectItems.remove(backpackItem);
		} else {
			// A seventh pick is refused with a message and the grid is not refreshed; removing an
			// already chosen item is always allowed.
			if(selectItems.size() >= 6) {
				controller.alert("每次最多选择6个球星");
				return;
			} else {
				selectItems.add(backpackItem);
			}
		}
		
		selectAdapter.notifyDataSetChanged();
	}
}
