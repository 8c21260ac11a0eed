/*
 * Shows the PVE stage screen, where three top tabs pick an event group, a scrollable row of
 * chapter icons picks a chapter, and the list below shows that chapter's stages. The first showUI
 * builds everything from cached data and account state. Each later showUI, a tab change or a
 * chapter click goes through AreaInvoket instead, which syncs stage data for m_lastAreaId and on
 * success refreshes the header, reselects the tab, reloads the first list page and starts the
 * animation. curChapterMap, listChapter, index and tabIndex are shared by select, initUI,
 * selectTab and getServerData, so select has to run before initUI builds the icons and before any
 * list page is fetched.
 */
package com.master.ballui.ui.window;

import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.master.ball.config.Config;
import com.master.ball.exception.GameException;
import com.master.ball.invoker.BaseInvoker;
import com.master.ball.model.ResultPage;
import com.master.ball.ui.adapter.ObjectAdapter;
import com.master.ball.ui.window.BaseListView;
import com.master.ball.utils.PublicUtil;
import com.master.ball.utils.SoundUtil;
import com.master.ball.utils.StringUtil;
import com.master.ball.utils.ViewUtil;
import com.master.ballui.Constants;
import com.master.ballui.R;
import com.master.ballui.biz.GameBiz;
import com.master.ballui.cache.CacheMgr;
import com.master.ballui.model.Account;
import com.master.ballui.model.Counterpart;
import com.master.ballui.model.PVEChapterMap;
import com.master.ballui.model.Stage;
import com.master.ballui.thread.ImageViewCallBack;
import com.master.ballui.ui.adapter.PVEAdapter;
import com.master.ballui.ui.alert.PveRankingAlert;
import com.master.ballui.ui.alert.PveReceiveAlert;
import com.master.ballui.ui.guide.Step100001.Step_4;
import com.master.ballui.ui.guide.Step100001.Step_8;
import com.master.ballui.utils.DataUtil;
import com.master.ballui.utils.UmengUtil;

import java.util.ArrayList;
import java.util.List;

public class PVEWindow extends BaseListView implements OnClickListener{
	private ImageButton [] tab;
	private ViewGroup window;
	private LinearLayout table;
	private PVEAdapter pveAdapter = new PVEAdapter();
	/**
	 * Read once at construction. This is the area id sent by the sync call; select and chapter
	 * clicks overwrite it, and failMsg resets it.
	 */
	private int m_lastAreaId = Account.user.getM_lastAreaId();
	/**
	 * Going by the code, this stays false only until the first showUI finishes; after that showUI
	 * takes the server-sync path.
	 */
	private boolean isFirst = false; //专为判断新手引导所用
	/** 分页的背景以及文字样式*/
	private int [] tabBg = new int [] {R.drawable.tab_nor, R.drawable.tab_foc };
	/**
	 * Indexed by top-tab position 0..2, in the same order as the tab array.
	 */
	private int [] tabTxtNor = new int [] { R.drawable.tab_text_general_nor, R.drawable.tab_text_star_nor, R.drawable.tab_text_guid_star_nor };
	private int [] tabTxtFoc = new int [] { R.drawable.tab_text_general_foc, R.drawable.tab_text_star_foc, R.drawable.tab_text_guid_star_foc }; 
		
	private LinearLayout.LayoutParams params;
	private PVEChapterMap curChapterMap; //当前赛季信息
	private ImageView tabs[];
	private Handler handler = new Handler();
	/**
	 * index is the position of the highlighted chapter icon in tabs; tabIndex is the selected top
	 * tab, 0-based (event minus 1).
	 */
	private int index ,tabIndex;
	private ScrollView scroll;
	private List<PVEChapterMap> listChapter;
	/**
	 * Last list row clicked; showUI scrolls back to it.
	 */
	private View temp;
	public PVEWindow() {
		window = (ViewGroup)controller.inflate(R.layout.pve_window);
		controller.addContent(window);
		new ImageViewCallBack("text_profession_life",(ImageView)window.findViewById(R.id.topTitle));
		imageHolder.setBg(window, R.drawable.ball_main_bg1);
		ViewUtil.bindButton(window, R.id.btnMainWnd, this);
		ViewUtil.bindButton(window, R.id.btnBack, this);
		ViewUtil.bindButton(window, R.id.ranking, this);
		
		params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);	
		// Margins scale with Config.SCALE_FROM_HIGH, e.g. a scale of 1.5 gives 15 px left/right
		// and 3 px top/bottom.
		params.setMargins((int)(10*Config.SCALE_FROM_HIGH), (int)(2*Config.SCALE_FROM_HIGH), (int)(10*Config.SCALE_FROM_HIGH), (int)(2*Config.SCALE_FROM_HIGH));
		table = (LinearLayout)window.findViewById(R.id.tab);
		scroll = (ScrollView)window.findViewById(R.id.scroll);
        // Tab positions 0..2 become events 1..3 through the index + 1 in select.
        tab = new ImageButton[3];
		tab[0] = (ImageButton)window.findViewById(R.id.popular_btn);
		tab[0].setOnClickListener(this);
		tab[1] = (ImageButton)window.findViewById(R.id.gift_btn);
		tab[1].setOnClickListener(this);
		tab[2] = (ImageButton)window.findViewById(R.id.giant_star_btn);
		tab[2].setOnClickListener(this);
	}
	private int type = -1;
	/**
	 * The type is only read on the first showUI, where it picks the initial tab instead of the
	 * current chapter's event.
	 */
	public void open(int type) {
		this.type = type;
		doOpen();
	}
	public void open() {
		doOpen();
	}
	
	@Override
	public void showUI() {
		if (isFirst) {
			// The guide step runs only while Config.stepId is nonzero and the user is below level
			// 5.
			if (Config.stepId != 0 && Account.user.getLevel()<5) new Step_8().run(); 
			// Re-read so the sync targets the user's stored last area rather than a chapter
			// clicked earlier.
			m_lastAreaId = Account.user.getM_lastAreaId();
			new AreaInvoket(null).start();
		} else {
			updateAccountInfo();
			// Events are 1-based and select takes 0-based, so event 2 becomes select(1).
			if (type == -1) select(curChapterMap.getEvent()-1);
			else select(type);
			if (Config.stepId != 0 && Account.user.getLevel()<5) new Step_4().run();
			firstPage();
		}
		isFirst = true;
		super.showUI();
		if (temp != null) {
			// The 50 ms delay lets the list lay out its rows before scrolling to the remembered
			// row's top.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					listView.scrollTo(0, temp.getTop());
				}
			}, 50);
		}
		//显示金币钻石
		DataUtil.showGoldAndTrea(window, 0);
		UmengUtil.getInstance().onPaperStart("pvewindow");
	}
	
	/**
	 * Loads the chapters of event index + 1 from the cache and saves that event under
	 * Constants.AREAID. It also highlights the top tab and takes the account's current chapter. If
	 * that chapter is not in this event it falls back to the event's last chapter, then rebuilds
	 * the chapter icons.
	 */
	private void select(int index) { //index索引
		listChapter = CacheMgr.pveChapterCache.getContent(index + 1);
        tabIndex = index;
		m_lastAreaId = Account.user.getM_lastAreaId(index + 1);
		PublicUtil.writeIntegerData(Constants.AREAID, index + 1);
		ViewUtil.selectTab(tab, index, tabBg, tabTxtNor, tabTxtFoc);
		try {
			curChapterMap = Account.pveInfo.getCurChapter();
		} catch (GameException e) { e.printStackTrace(); }
		if (listChapter.indexOf(curChapterMap) == -1) curChapterMap = listChapter.get(listChapter.size() - 1);
		initUI();		
	}
	
	/**
	 * Refreshes the header from the account's current chapter: total score, star count out of 90,
	 * the star progress bar and the three star-pack icons.
	 */
	public void updateAccountInfo() {
		try {
			curChapterMap = Account.pveInfo.getCurChapter();
		} catch (GameException e) { e.printStackTrace(); }
		//攻防
		DataUtil.showAttackAndDefense(window);
		ViewUtil.setText(window, R.id.m_totalscore, curChapterMap.getM_totalscore());
		try {
			ViewUtil.setText(window, R.id.quantity, curChapterMap.getStarConut()+"/90");
			FrameLayout.LayoutParams pro = (FrameLayout.LayoutParams)window.findViewById(R.id.starPro).getLayoutParams();
			// The bar starts filling at 30 stars and is full at 90: width = (stars - 30) * 170 *
			// scale / 60, capped at 170 * scale. With 60 stars and a scale of 1 that gives 85.
			if (curChapterMap.getStarConut()>= 30) pro.width = (int)(curChapterMap.getStarConut() - 30 >= 60 ? 170*Config.SCALE_FROM_HIGH : (curChapterMap.getStarConut() - 30)*(170*Config.SCALE_FROM_HIGH)/60 );
			else pro.width = 0;
			window.findViewById(R.id.starPro).setLayoutParams(pro);
			// Each row holds the star threshold, the bit index in the pack status and the icon's
			// view id.
			int [][] packs = new int [][]{ new int[]{30, 0, R.id.packs_30}, new int[] {60, 1, R.id.packs_60}, new int[] {90, 2, R.id.packs_90} };
			for (int i = 0; i < 3; i++) {
				((ImageView)window.findViewById(packs[i][2])).setImageResource(0);
				window.findViewById(packs[i][2]).setTag(packs[i][1]);
				window.findViewById(packs[i][2]).setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// The tag passes the bit index 0..2 to the alert; its callback re-runs
						// this method so the icons follow the new pack status.
						new PveReceiveAlert().open(curChapterMap, (Integer)v.getTag(), new com.master.ball.thread.CallBack() {
							@Override
							public void onCall() { updateAccountInfo(); }
						});
					}
				});
				// The icon shows only when the threshold is reached and the matching bit is set;
				// e.g. a status of 0b010 with 65 stars marks only the 60 pack.
				if (curChapterMap.getStarConut()>= packs[i][0] && (curChapterMap.getM_packstatus() & (1<<packs[i][1])) >0) ((ImageView)window.findViewById(packs[i][2])).setImageResource(R.drawable.starup_ok);
			}
		} catch (GameException e) { e.printStackTrace(); }
	}
	
	/**
	 * Builds one icon per chapter and sets index to the position of the account's current chapter;
	 * if no chapter matches, index keeps its previous value.
	 */
	private void initUI() {
        table.removeAllViews();
        tabs = new ImageView[listChapter.size()];
		int tabSub = 0;
		for (final PVEChapterMap item : listChapter) {
			// A per-iteration copy of the position, which shadows the tabIndex field.
			final int tabIndex = tabSub;
			tabs[tabSub] = new ImageView(controller.getUIContext());
			try {
				if (item.getId() == Account.pveInfo.getCurChapter().getId()) index = tabIndex;
				tabs[tabSub].setTag(item);
				tabs[tabSub].setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						final View tempView = v;
						curChapterMap = (PVEChapterMap) tempView.getTag();
						// The clicked chapter's id becomes the sync target. After a successful
						// sync the callback recomputes the clicked icon's position and
						// re-highlights only if it changed, before onOK rebuilds the row.
						m_lastAreaId = curChapterMap.getId();
						new AreaInvoket(new com.master.ball.thread.CallBack() {
							@Override
							public void onCall() {
								if (index != ViewUtil.indexOf(tabs, tempView)) {
									index = ViewUtil.indexOf(tabs, tempView);
									selectTab(tabs, index);
								}
							}
						}).start();
					}
				});
			} catch (GameException e) {e.printStackTrace(); }
			table.addView(tabs[tabIndex], params);
			tabSub++;
			// From the fifth icon on, the row is scrolled after 500 ms of layout so the
			// highlighted icon is visible. The bounds check inside covers an index left over from
			// a longer chapter list.
			if (index >= 4) {
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						if (index < tabs.length) scroll.scrollTo(0, tabs[index].getTop());
					}
				}, 500);
			}
		}
		selectTab(tabs, index);
	}

	/**
	 * 
	 * @describe 选择分页
	 * @param tabs
	 * @param index
	 */
	private void selectTab(ImageView[] tabs, int index) {
		// Each icon's background is the drawable named by its chapter's stage image, with "_press"
		// appended for the selected one.
		SoundUtil.play(R.raw.sfx_wheel);
		for (int i = 0; i < tabs.length; i++) {
			if (i == index) ((View)tabs[i]).setBackgroundDrawable(Config.getController().getDrawable(listChapter.get(i).getStageBgImg() + "_press"));
			else ((View)tabs[i]).setBackgroundDrawable(Config.getController().getDrawable(listChapter.get(i).getStageBgImg()));
			((View)tabs[i]).setLayoutParams(params);
		}		
	}

	
	
	@Override
	protected ObjectAdapter getAdapter() { return pveAdapter; }
	@Override
	protected int getListResId() { return R.id.listView; }
	@Override
	protected View getPopupView() { return window; }
	
	@Override
	protected void getServerData(ResultPage resultPage) throws GameException {
		// Adds the current stage id to the list from getComplete, then keeps the chapter's stages
		// whose ids are in it, in listStage order. The page therefore shows completed stages plus
		// the one now being played.
		List<Integer> complete = curChapterMap.getComplete();
		complete.add(Account.pveInfo.getCurStage().getId());
		List<Stage> tempStage = new ArrayList<>();
		List<Stage> listStage = curChapterMap.getListStage();
		for (Stage stage : listStage) {
			if (complete.contains(stage.getId())) tempStage.add(stage);
		}
		resultPage.setResult(tempStage);
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Remembers the row so showUI can scroll back to it, and forwards the click to the adapter
		// via the row's listLine view.
		temp = view;
		pveAdapter.onClick(view.findViewById(R.id.listLine));
	}
	@Override
	public void handleItem(Object item) {}
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btnBack) {
			controller.goBack();
		} else if (v.getId() == R.id.btnMainWnd) {
			controller.backMainWindow();
		} else if (v.getId() == R.id.ranking){
			// The ranking alert uses the chapter of m_lastAreaId, not whichever icon is
			// highlighted.
			try { new PveRankingAlert(Account.pveInfo.getCurChapter(m_lastAreaId)).show(); } catch (GameException e) { e.printStackTrace(); }
		} else {
			// Any other click is taken as one of the three top tabs; re-clicking the selected tab
			// does nothing.
			int index = ViewUtil.indexOf(tab, v);
			if (tabIndex != index) {
				try {
					// The target event's open level comes from the first entry of the first stage
					// of its first chapter. If the user is below it, an alert is shown and the
					// current tab stays.
					int openLevel = CacheMgr.pveChapterCache.getContent(index + 1).get(0).getListStage().get(0).getLcp().get(0).getOpenLevel();
					if (Account.user.getLevel()<openLevel){
						controller.alert(openLevel + StringUtil.getResString(R.string.openpve));
						return;
					}
				} catch (GameException e) { e.printStackTrace(); }
				select(index);
				// select switches the local state first; the sync then confirms it from the
				// server.
				new AreaInvoket(null).start();
			}
		}
    }
	
	@Override
	protected void destory() {
		super.destory();
		pveAdapter.clear();
		table.removeAllViews();
		window.removeAllViews();
		scroll.removeAllViews();
		temp = null;
		// The loop body is empty.
		for (ImageButton button : tab) {
		}
		controller.removeContent(window);
		UmengUtil.getInstance().onPaperEnd("pvewindow");
	}
	
	/**
	 * Exposed for guide steps: the first visible list row and the adapter's guide views.
	 */
	public View getGuide() {
		return listView.getChildAt(0);
	}
	public View getGuideAlert() {
		return pveAdapter.getGuideAlert();
	}
	public View getBtn() {
		return pveAdapter.getGuide();
	}
	
	/**
	 * Runs the stage-data sync for m_lastAreaId through BaseInvoker, showing the loading text
	 * while it runs and the failure text when it fails.
	 */
	class AreaInvoket extends BaseInvoker {
		com.master.ball.thread.CallBack call;
		public AreaInvoket(com.master.ball.thread.CallBack call) {
			this.call = call;
		} 
		@Override
		protected void fire() throws GameException {
			GameBiz.getInstance().syncDataStageData(m_lastAreaId, this);
		}
		@Override
		protected void onOK() {
			// The optional callback runs before the window reloads its own state.
			if (call!=null) call.onCall();
			// Stores the account's current chapter id as the last area of that chapter's event.
			try { Account.user.setM_lastAreaId(Account.pveInfo.getCurChapter().getEvent(), Account.pveInfo.getCurChapter().getId());} catch (GameException e) { e.printStackTrace();  }
			PVEWindow.this.updateAccountInfo();
			// curChapterMap was just reset by updateAccountInfo, so the tab follows the account's
			// current chapter.
			PVEWindow.this.select(curChapterMap.getEvent()-1);
			PVEWindow.this.firstPage();
			PVEWindow.this.startAnim();
		}
		@Override
		protected String failMsg() {
			// Resets the sync target to the stored area so a failed chapter click is not retried
			// on the next sync.
			m_lastAreaId = Account.user.getM_lastAreaId();
			return PVEWindow.this.resStr(R.string.continued_efforts);
		}
		@Override
		protected String loadingMsg() {
			return PVEWindow.this.resStr(R.string.hazard_loding);
		}
	}
}
