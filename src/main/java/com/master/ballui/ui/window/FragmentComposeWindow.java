/*
 * Shows a two-tab grid of fragments that can be composed into a player or an equipment item, and
 * sends a compose request when a row's compose button is clicked. init fills two lists from the
 * fragment cache and wraps each list in its own FragmentAdapter, and select swaps the grid's
 * adapter by tab. The index field holds the current tab and is shared by the click handler and the
 * inner invoker. The invoker resolves the fragment from the current tab's adapter and, on success,
 * shows the gained item and redraws that tab's grid.
 */
package com.master.ballui.ui.window;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.master.ball.exception.GameException;
import com.master.ball.invoker.BaseInvoker;
import com.master.ball.ui.window.PopupWindow;
import com.master.ball.utils.ViewUtil;
import com.master.ballui.R;
import com.master.ballui.biz.GameBiz;
import com.master.ballui.cache.CacheMgr;
import com.master.ballui.model.FragmentItem;
import com.master.ballui.model.ItemData;
import com.master.ballui.model.ItemInfo;
import com.master.ballui.thread.ImageViewCallBack;
import com.master.ballui.ui.adapter.FragmentAdapter;
import com.master.ballui.ui.alert.GainPlayerEquipAlert;
import com.master.ballui.utils.DataUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 碎片合成
 */
public class FragmentComposeWindow extends PopupWindow implements View.OnClickListener {

	private ViewGroup window;
	
	/**
	 * Two tab buttons, player at 0 and equipment at 1; these positions match the index values and
	 * the slots of the text drawable arrays below.
	 */
	private ImageButton[] tabs;
	private GridView gridView;
	private int index;
	/**
	 * Arrays passed to ViewUtil.selectTab: tabBg holds the normal and focused backgrounds, and
	 * each text array holds one image per tab in tab order.
	 */
	private int[] tabBg = {R.drawable.tab_nor, R.drawable.tab_foc};
	private int[] tabTxtNor = {R.drawable.tab_text_player_nor, R.drawable.tab_text_equip_nor};
	private int[] tabTxtFoc = {R.drawable.tab_text_player_foc, R.drawable.tab_text_equip_foc};
	private FragmentAdapter playerAdapter;
	private FragmentAdapter equipAdapter;
	
	/**
	 * Rebuilt by refreshData on each init; the adapters are given these same list objects.
	 */
	private List<FragmentItem> playerList;
	private List<FragmentItem> equipList;
	
	/**
	 * Only inflates and wires views; the lists are filled and the adapters created later, in init.
	 */
	public FragmentComposeWindow() {
		window = (ViewGroup)controller.inflate(R.layout.fragment_compose);
		View head = window.findViewById(R.id.topTitle);
		ImageViewCallBack titleThread = new ImageViewCallBack("title_check", "title_check", (ImageView)head);
		window.findViewById(R.id.btnBack).setOnClickListener(this);
		window.findViewById(R.id.btnMainWnd).setOnClickListener(this);
		tabs = new ImageButton[2];
		tabs[0] = (ImageButton)window.findViewById(R.id.player_btn);
		tabs[0].setOnClickListener(this);
		tabs[1] = (ImageButton)window.findViewById(R.id.equipment_btn);
		tabs[1].setOnClickListener(this);
		gridView = (GridView)window.findViewById(R.id.fragment_content);
		playerList = new ArrayList<FragmentItem>();
		equipList = new ArrayList<FragmentItem>();
	}
		
	/**
	 * Adds the view, then builds the adapters before select(0), so the player tab opens with its
	 * adapter already set.
	 */
	@Override
	protected void init() {
		controller.addContent(window);
		imageHolder.setBg(window, R.drawable.ball_main_bg1);
		refreshData();
		index = -1;
		select(0);
	}

	public void showUI() {
		super.showUI();
		ViewUtil.setGone(window, R.id.leftIv1);
		ViewUtil.setGone(window, R.id.leftTv1);
		ViewUtil.setGone(window, R.id.leftIv2);
		ViewUtil.setGone(window, R.id.leftTv2);
		ViewUtil.setGone(window, R.id.rightIv1);
		ViewUtil.setGone(window, R.id.rightTv1);
		ViewUtil.setGone(window, R.id.rightIv2);
		ViewUtil.setGone(window, R.id.rightTv2);
		DataUtil.showGoldAndTrea(window, 0);
	}
	
	private void refreshData()
	{
		playerList.clear();
		equipList.clear();
		// Splits cached fragments by their material's type1: 11 goes to the player list, 12 or 14
		// to the equipment list, and any other value is left out of both.
		List<FragmentItem> allData = CacheMgr.fragmentItemCache.getFragmentList();
		for (FragmentItem one : allData) {
			if (one.getMaterial().getType1() == 11) {
				playerList.add(one);
			} else if (one.getMaterial().getType1() == 12 || one.getMaterial().getType1() == 14) {
				equipList.add(one);
			}
		}
		// New adapters are made on every call, so select must run after this to attach them to the
		// grid.
		playerAdapter = new FragmentAdapter(this);
		playerAdapter.setContent(playerList);
		equipAdapter = new FragmentAdapter(this);
		equipAdapter.setContent(equipList);
	}
	
	/**
	 * Any index other than 0 shows the equipment adapter.
	 */
	private void select(int index) {
		this.index = index;
		ViewUtil.selectTab(tabs, index, tabBg, tabTxtNor, tabTxtFoc);
		if (index == 0) {
			gridView.setAdapter(playerAdapter);
		} else {
			gridView.setAdapter(equipAdapter);
		}
	}
	
	@Override
	protected void destory() {
		controller.removeContent(window);
	}

	@Override
	protected View getPopupView() {
		return window;
	}

	@Override
	public void onClick(View view) {
		// ViewUtil.indexOf gives -1 for views that are not tabs; a click on the tab already shown
		// falls through the id checks, none of which match a tab, so it does nothing.
		int clickIndex = ViewUtil.indexOf(tabs, view);
		if (clickIndex != -1 && clickIndex != index) {
			index = clickIndex;
			select(index);
		} else if (view.getId() == R.id.btnMainWnd) {
			controller.backMainWindow();
		} else if (view.getId() == R.id.btnBack) {
			controller.goBack();
		} else if (view.getId() == R.id.compose_btn) {
			// With a full backpack the click is dropped and no request is sent.
			if (DataUtil.isBackpackFull()) {
				return;
			}
			// The compose button's tag must hold an Integer position in the grid of the tab now
			// shown.
			int position = (Integer)view.getTag();
			new FragmentComposeInvoker(position).start();
		}
	}

	/**
	 * Sends one compose request for the fragment at a grid position and reacts to the reply.
	 */
	private class FragmentComposeInvoker extends BaseInvoker {

		int itemId;
		ItemData item;
		public FragmentComposeInvoker(int position) {
			FragmentItem fragment;
			// The fragment id is read at construction, so the tab shown at click time decides
			// which list the position indexes.
			if (index == 0) {
				fragment = (FragmentItem)playerAdapter.getItem(position);
			} else {
				fragment = (FragmentItem)equipAdapter.getItem(position);
			}
			itemId = fragment.getId();
		}
		@Override
		protected void fire() throws GameException {
			// A fresh ItemData is passed to fragmentCompose, and onOK later reads type1 and type2
			// from it to find the composed item.
			item = new ItemData();
			GameBiz.getInstance().fragmentCompose(itemId, item, this);
		}

		@Override
		protected void onOK() {
			ItemInfo itemInfo;
			int from;
			// A type1 of 1 means a player lookup and from 0; any other type1 goes to the equipment
			// cache with from 1, and both values are passed to the gain alert.
			if (item.getType1() == 1) {
				itemInfo = CacheMgr.playerCache.getProperty(item.getType2());
				from = 0;
			} else {
				itemInfo = CacheMgr.equipmentCache.getEquipment(item.getType2());
				from = 1;
			}
			((GainPlayerEquipAlert)controller.getGainPlayerAlert()).show(itemInfo, from, null);
			// Only the adapter of the tab shown now is redrawn; the lists themselves are not
			// rebuilt from the cache here.
			if (index == 0) {
				playerAdapter.notifyDataSetChanged();
			} else {
				equipAdapter.notifyDataSetChanged();
			}
		}

		@Override
		protected String failMsg() {
			return controller.getUIContext().getString(R.string.load_data_failed);
		}

		@Override
		protected String loadingMsg() {
			return controller.getUIContext().getString(R.string.loading_data);
		}
		
	}
}
