/*
 * Hosts the whole game UI: onCreate registers the activity with Config as the GameController, so
 * screens and alerts reach images, cached views, dialogs, sound and navigation through it. Popup
 * windows are tracked in a stack whose top is the visible window, and back presses, lifecycle
 * sound handling and refreshes all act on that top. Images are looked up first as drawable
 * resources and then as files from FileAccess, and decoded bitmaps are kept in BitmapCache.
 * Startup runs in order: onCreate opens Home, initCache must run before any image or cached-view
 * lookup, and openMainWindow then replaces Home with MainWindow, which most refresh methods
 * dereference.
 */
package com.master.ballui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.master.ball.access.FileAccess;
import com.master.ball.activity.BaseActivity;
import com.master.ball.cache.BitmapCache;
import com.master.ball.cache.ViewCache;
import com.master.ball.config.Config;
import com.master.ball.config.Setting;
import com.master.ball.controller.GameController;
import com.master.ball.thread.CallBack;
import com.master.ball.thread.CallBackParam;
import com.master.ball.ui.BaseUI;
import com.master.ball.ui.alert.Alert;
import com.master.ball.ui.alert.CustomToast;
import com.master.ball.ui.alert.LoadingTip;
import com.master.ball.ui.alert.MsgAlert;
import com.master.ball.ui.alert.MsgConfirm;
import com.master.ball.ui.window.PopupUI;
import com.master.ball.ui.window.PopupWindow;
import com.master.ball.utils.ImageUtil;
import com.master.ball.utils.SoundUtil;
import com.master.ball.utils.StringUtil;
import com.master.ball.utils.ViewUtil;
import com.master.ballui.R;
import com.master.ballui.invoker.CheckVer;
import com.master.ballui.invoker.LoadConfigInvoker;
import com.master.ballui.invoker.LogoutInvoker;
import com.master.ballui.model.Account;
import com.master.ballui.model.BackpackItem;
import com.master.ballui.model.DailyResetTimer;
import com.master.ballui.model.PvpObject;
import com.master.ballui.model.Stage;
import com.master.ballui.model.SyncDataSet;
import com.master.ballui.model.Talk;
import com.master.ballui.model.Team;
import com.master.ballui.ui.Home;
import com.master.ballui.ui.UpdateUI;
import com.master.ballui.ui.alert.CardDetailAlert;
import com.master.ballui.ui.alert.ChargeGuideAlert;
import com.master.ballui.ui.alert.ChatSystemAlert;
import com.master.ballui.ui.alert.CheckUserTeamInfoAlert;
import com.master.ballui.ui.alert.ExceptionAlert;
import com.master.ballui.ui.alert.FightResultAlertNew;
import com.master.ballui.ui.alert.FriendListAlert;
import com.master.ballui.ui.alert.GainPlayerEquipAlert;
import com.master.ballui.ui.alert.GamePreludeAlert;
import com.master.ballui.ui.alert.LoginAlert;
import com.master.ballui.ui.alert.MailSystemAlert;
import com.master.ballui.ui.alert.PayPromptAlert;
import com.master.ballui.ui.alert.PhysicalNotEnoughAlert;
import com.master.ballui.ui.alert.PvpResultPreviewAlert;
import com.master.ballui.ui.alert.SearchNickNameAlert;
import com.master.ballui.ui.alert.SecretaryAlert;
import com.master.ballui.ui.alert.SettingAlert;
import com.master.ballui.ui.alert.UpgradeTip;
import com.master.ballui.ui.window.ActivateWindow;
import com.master.ballui.ui.window.ArenaWindow;
import com.master.ballui.ui.window.BackpackWindow;
import com.master.ballui.ui.window.BigWinnerWindow;
import com.master.ballui.ui.window.ChallengeWindow;
import com.master.ballui.ui.window.ChargeMoneyWindow;
import com.master.ballui.ui.window.DailyTaskWindow;
import com.master.ballui.ui.window.FightWindow;
import com.master.ballui.ui.window.FightingPreludeAlert;
import com.master.ballui.ui.window.LeagueWindow;
import com.master.ballui.ui.window.MainWindow;
import com.master.ballui.ui.window.MeetWindow;
import com.master.ballui.ui.window.PlayerFormWindow;
import com.master.ballui.ui.window.PoachingWindow;
import com.master.ballui.ui.window.ShopWindow;
import com.master.ballui.ui.window.StageWindow;
import com.master.ballui.ui.window.StarUpgradeWindow;
import com.master.ballui.ui.window.VipWindow;
import com.master.ballui.ui.window.WorldBossWindow;
import com.master.ballui.ui.window.XunlianWindow;
import com.master.ballui.utils.UmengUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Stack;

public class MainActivity extends BaseActivity implements GameController {
	public Home home;
	protected MainWindow mainWindow;
	private FrameLayout mainLayout;
	private Handler mHandler;
	/**
	 * Navigation history of popup windows, with the shown window on top. registerWindow pushes
	 * onto it, goBack and backMainWindow pop from it, and getCurPopupUI reads its top.
	 */
	private Stack<PopupUI> windowStack = new Stack<PopupUI>();

	/**
	 * bitmapCache and cache stay null until initCache runs; they are not created in onCreate.
	 */
	private BitmapCache bitmapCache;
	private ViewCache cache;
	private SyncDataSet syncData;

	private LoadingTip loadingTip;
	private MsgConfirm msgConfirm;
	private MsgAlert msgAlert;
	/**
	 * Created by initAccount, or lazily by updateUI(Object) if that runs first.
	 */
	private UpdateUI updateUI;
	private FileAccess fileAccess;
	private ChatSystemAlert chatSystemAlert;
	private MailSystemAlert mailSystemAlert;
	private FriendListAlert friendListAlert;
	/**
	 * Dialogue overlay found by initUI1; while it is visible, goBack ignores back presses.
	 */
	private View div;
	private CustomToast customToast;
	private CheckUserTeamInfoAlert checkFriendUserTeamInfoAlert;
	private DailyResetTimer dailyReset;
	private ExceptionAlert exceptionAlert;
	private LoginAlert loginAlert;
	private UpgradeTip upgradeTip;
	private PvpResultPreviewAlert resultPreviewAlert;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mainLayout = (FrameLayout) inflate(R.layout.main);
		setContentView(mainLayout);

		Config.WifiNeverDormancy(this);

		// Registers this activity as the controller before any UI object below is built.
		Config.setController(this);
		SoundUtil.initSounds();

		// initUI1 must follow setContentView because it looks up the dialogue view inside the
		// inflated layout.
		initUI1();
		fileAccess = new FileAccess();
		msgAlert = new MsgAlert();
		mHandler = new Handler();

		// Home is opened only after msgAlert and mHandler exist.
		initSDK();
		UmengUtil.getInstance().initUmeng(this);
	}

	@Override
	protected void finalize() throws Throwable {
		super.finalize();
	}

	/**
	 * Overridable hook; the Home kept here is later closed and cleared by openMainWindow.
	 */
	protected void initSDK() {
		// 游戏主入口
		home = new Home();
		home.doOpen();
		UmengUtil.getInstance().onPaperStart("home");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 战斗界面显示时恢复战斗音效，否则播放背景音乐
		if (getCurPopupUI() instanceof FightWindow
				&& ((FightWindow) getCurPopupUI()).isPopup()) {
			SoundUtil.fightingStart();
		} else {
			SoundUtil.playBackgroundMusic();
		}
		UmengUtil.getInstance().onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// 战斗界面显示时暂停战斗音效，否则暂停背景音乐
		if (getCurPopupUI() instanceof FightWindow
				&& ((FightWindow) getCurPopupUI()).isPopup()) {
			SoundUtil.fightingPause();
		} else {
			SoundUtil.pause();
		}
		UmengUtil.getInstance().onPause(this);
	}

	/**
	 * Extracts the configuration first, then starts LoadConfigInvoker to load it.
	 */
	public void unzipConfig() {
		Config.unzipConfig();
		new LoadConfigInvoker().start();
	}

	/**
	 * Starts Home's inner SyncDataInvoker with a fresh SyncDataSet; the inner-class creation needs
	 * home to be non-null, so this must run before openMainWindow clears it.
	 */
	public void initAccount() {
		updateUI = new UpdateUI();
		syncData = new SyncDataSet();
		home.new SyncDataInvoker(syncData).start();
	}

	public void initCache() {
		bitmapCache = new BitmapCache();
		cache = new ViewCache();
	}

	@Override
	public Handler getHandler() {
		return mHandler;
	}

	public void initUI1() {
		loadingTip = new LoadingTip();
		msgConfirm = new MsgConfirm();
		div = findViewById(R.id.dialogueWindow);
	}

	public void initUI2() {
		chatSystemAlert = new ChatSystemAlert();
	}

	public void initUI3() {

	}

	@Override
	public void startMarquee() {

	}

	/**
	 * Restarts the activity with its own intent. Zero transitions around finish and startActivity,
	 * plus FLAG_ACTIVITY_NO_ANIMATION, suppress the close and open animations.
	 */
	public void reload() {
		Intent intent = getIntent();
		overridePendingTransition(0, 0);
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		finish();
		overridePendingTransition(0, 0);
		startActivity(intent);
	}

	/**
	 * Registering the window that is already on top does nothing, so reopening it adds no
	 * duplicate entry. Otherwise the old top is only hidden, not closed, so goBack can show it
	 * again. Example: with stack [Main], registering Shop hides Main and gives [Main, Shop]. Only
	 * the top is compared, so a window deeper in the stack is pushed a second time.
	 */
	@Override
	public void registerWindow(PopupUI popup) {
		if (windowStack.isEmpty() || windowStack.peek() != popup) {
			if (!windowStack.isEmpty()) {
				PopupUI top = windowStack.peek();
				top.hideUI();
			}
			windowStack.push(popup);
		}
	}

	@Override
	public void isKey(boolean flag) {
		this.flag = flag;
	}

	/**
	 * Quits when there is no main window, the main window itself is showing, or the stack is
	 * empty. Otherwise it closes the top and walks down the stack, dropping entries whose isInit
	 * is false and showing the first initialized one. Example: [Main, Shop (not initialized),
	 * Stage] closes Stage, pops Shop and shows Main.
	 */
	@Override
	public void goBack() {
		if (ViewUtil.isVisible(div)) {
			return;
		}
		if (mainWindow == null || mainWindow.isPopup() || windowStack.isEmpty()) {
			quit();
		} else {
			PopupUI closetTop = windowStack.pop();
			closetTop.doClose();
			while (!windowStack.isEmpty()) {
				PopupUI ui = windowStack.peek();
				if (ui.isInit()) {
					ui.showUI();
					break;
				} else {
					windowStack.pop();
				}
			}
		}
	}

	/**
	 * Returns null when no window is registered; callers use instanceof checks, which are false
	 * for null.
	 */
	@Override
	public PopupUI getCurPopupUI() {
		PopupUI popup = null;
		if (!windowStack.isEmpty()) {
			popup = windowStack.peek();
		}
		return popup;
	}
	
	/**
	 * When StringUtil.isNull accepts the network check result, an error is shown and the Home menu
	 * is brought back instead of starting the version check.
	 */
	public void checkVer() {
		if(StringUtil.isNull(Config.checkNetwork())){
			alert(getResources().getString(R.string.checkNet_error_msg));
			home.showMenu();
		}else{
			new CheckVer().start();
		}
	}

	/**
	 * Without a main window the process ends at once, with no confirmation. When the main window
	 * is showing, the user is asked to confirm; the timer stop, SDK hook, finish and process kill
	 * run only in LogoutInvoker's callback, after logout. If the main window exists but is not
	 * showing, nothing happens.
	 */
	public void quit() {
		if (mainWindow == null) {
			finish();
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(0);
		}
		if (mainWindow.isPopup()) {
			confirm(getResources().getString(R.string.exit_warning),
					new CallBack() {
						@Override
						public void onCall() {
							new LogoutInvoker(new CallBack() {
								@Override
								public void onCall() {
									Log.e("out", "GameOut");
									dailyResetStopTimer();
									destroySdk();
									finish();
									android.os.Process.killProcess(android.os.Process.myPid());
									System.exit(0);
								}
							}).start();
						}
					}, null);
		}
	}

	/**
	 * Shows the logout message, then waits 2000 ms and runs the same cleanup as quit's logout
	 * path, ending with System.exit. new Handler() binds to the calling thread's Looper, so this
	 * must be called on a thread that has one.
	 */
	@Override
	public void loginoutSdk() {
		alert(getResources().getString(R.string.loginout_txt));
		// 延迟两秒后退出
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				dailyResetStopTimer();
				destroySdk();
				finish();
				System.exit(0);
			}
		}, 2000);

	}

	/**
	 * Empty here; both exit paths call it before finish.
	 */
	protected void destroySdk() {
	}

	@Override
	public void openUpgradeTip() {
		if (upgradeTip == null) {
			upgradeTip = new UpgradeTip();
		}
		if (Setting.getLevel(Account.user.getId()) < Account.user.getLevel()) {
			upgradeTip.open();
			mainWindow.getFormBar().updateTeamNum();
			mainWindow.getCenterBar().updateUpgradeGift();
		}

	}

	/**
	 * The account bar is always refreshed. Beyond that, only the window on top of the stack is
	 * refreshed, and only if it is one of the listed types. Requires mainWindow to be set.
	 */
	@Override
	public void updateAccountInfo() {
		mainWindow.getAccountBar().postUpdate();
		if (getCurPopupUI() instanceof ShopWindow) {
			((ShopWindow) getCurPopupUI()).updateAccountInfo();
		}

		if (getCurPopupUI() instanceof ActivateWindow) {
			((ActivateWindow) getCurPopupUI()).updateAccountInfo();
		}

		if (getCurPopupUI() instanceof MeetWindow) {
			((MeetWindow) getCurPopupUI()).updateAccountInfo();
		}

		if (getCurPopupUI() instanceof StarUpgradeWindow) {
			((StarUpgradeWindow) getCurPopupUI()).updateAccountInfo();
		}

		if (getCurPopupUI() instanceof VipWindow) {
			((VipWindow) getCurPopupUI()).updateAccountInfo();
		}
		if (getCurPopupUI() instanceof ChargeMoneyWindow) {
			((ChargeMoneyWindow) getCurPopupUI()).updateAccountInfo();
		}

		if (getCurPopupUI() instanceof DailyTaskWindow) {
			((DailyTaskWindow) getCurPopupUI()).updateAccountInfo();
		}
		if (getCurPopupUI() instanceof BigWinnerWindow) {
			((BigWinnerWindow) getCurPopupUI()).updateAccountInfo();
		}
		if (getCurPopupUI() instanceof LeagueWindow) {
			((LeagueWindow) getCurPopupUI()).updateAccountInfo();
		}
	}

	@Override
	public void updateUI(Object data) {
		if (updateUI == null) {
			updateUI = new UpdateUI();
		}
		updateUI.post((SyncDataSet) data);
	}

	@Override
	public void setGoneBar() {
	}

	@Override
	public void setVisibleBar() {
	}

	/**
	 * Inflates without a parent, so the caller attaches the view itself, for example through the
	 * add*Content methods.
	 */
	@Override
	public View inflate(int id) {
		return getLayoutInflater().inflate(id, null);
	}

	@Override
	public Context getUIContext() {
		return this;
	}

	@Override
	public LoadingTip getLoading() {
		return loadingTip;
	}

	/**
	 * Inflates each layout id once, then returns that same View on every later call. Since an
	 * Android View can have only one parent, a cached view can be attached in only one place at a
	 * time.
	 */
	@Override
	public View getCachedView(int id) {
		View v = cache.get(id);
		if (v == null) {
			v = inflate(id);
			cache.save(id, v);
		}
		return v;
	}

	/**
	 * Wraps the bitmap with this activity's resources so density is applied; returns null when
	 * getBitmap finds no image.
	 */
	@Override
	public Drawable getDrawable(String imgName) {
		Bitmap bmp = getBitmap(imgName);
		if (bmp != null) {
			return new BitmapDrawable(this.getResources(), bmp);
		} else {
			return null;
		}
	}

	@Override
	public Drawable getDrawable(String imgName, boolean reload) {
		if (reload) {
			bitmapCache.remove(imgName);
		}
		return getDrawable(imgName);
	}

	/**
	 * scale is a percentage, and the result is cached under the name plus "_" plus scale. Example:
	 * "ball.png" at 50 is stored as "ball.png_50", at half the width and height. The unscaled
	 * source stays cached too, through getBitmap, and filtering is enabled for a smoother result.
	 */
	@Override
	public Drawable getDrawable(String imgName, int scale) {
		String newName = imgName + "_" + scale;
		Bitmap bmp = bitmapCache.get(newName);
		if (bmp != null) {
			return new BitmapDrawable(this.getResources(), bmp);
		} else {
			bmp = getBitmap(imgName);
			if (bmp == null) {
				return null;
			}
			int s = bmp.getWidth();
			int w = bmp.getHeight();
			Matrix matrix = new Matrix();
			matrix.postScale(scale / 100f, scale / 100f); // 长和宽放大缩小的比例
			bmp = Bitmap.createBitmap(bmp, 0, 0, s, w, matrix, true);
			if (bmp != null) {
				bitmapCache.save(newName, bmp);
				return new BitmapDrawable(this.getResources(), bmp);
			}
			return null;
		}
	}

	/**
	 * True when a drawable resource matches; otherwise it checks whether FileAccess's image file
	 * exists.
	 */
	@Override
	public boolean hasPic(String imgName) {
		int id = findResId(imgName);
		if (id > 0) {
			return true;
		} else {
			File f = fileAccess.readImage(imgName);
			return f.exists();
		}
	}

	/**
	 * Order of lookup: cache, then drawable resource, then file. On the low-memory setting the
	 * bitmap is reduced by ImageUtil.lowerBitmap before caching, so the reduced copy is what later
	 * calls receive. Images that fail to decode are not cached, so a later call tries again. The
	 * resource stream is closed in finally even if decoding throws.
	 */
	@Override
	public Bitmap getBitmap(String imgName) {
		Bitmap bitmap = null;
		Bitmap bmp = bitmapCache.get(imgName);
		if (bmp != null) {
			bitmap = bmp;
		} else {
			// 优先读取 res 中的图片，否则从 SD 卡读取
			int id = findResId(imgName);
			if (id > 0) {
				InputStream is = this.getResources().openRawResource(id);
				try {
					bmp = BitmapFactory.decodeStream(is, null, ImageUtil.opts);
				} finally {
					try {
						is.close();
					} catch (IOException e) {
						Log.e("MainActivity", "close failed", e);
					}
				}
			} else {
				bmp = getSDCardImage(imgName);
			}
			if (bmp != null) {
				if (Setting.lowMemery()) {
					bmp = ImageUtil.lowerBitmap(bmp);
				}
				bitmapCache.save(imgName, bmp);
				bitmap = bmp;
			}
		}
		return bitmap;
	}

	/**
	 * getIdentifier returns 0 when nothing matches, which is why callers test id > 0. Example:
	 * "icon.bg.png" is looked up as drawable "icon".
	 */
	@Override
	public int findResId(String imgName) {
		Resources res = this.getResources();
		// 资源名取第一个点之前的部分
		String drawName = imgName;
		int i = imgName.indexOf(".");
		if (i != -1) {
			drawName = imgName.substring(0, i);
		}
		return res.getIdentifier(getPackageName() + ":drawable/" + drawName,
				null, null);
	}

	/**
	 * Any exception is logged and the method returns null, as it does when the file does not
	 * exist.
	 */
	private Bitmap getSDCardImage(String imgName) {
		try {
			File f = fileAccess.readImage(imgName);
			if (f.exists()) {
				String path = f.getAbsolutePath();
				return BitmapFactory.decodeFile(path, ImageUtil.opts);
			}
		} catch (Exception e) {
			Log.e("MapActivity", e.getMessage(), e);
		}
		return null;
	}

	/**
	 * Each add/remove pair targets its own container in the main layout: build content,
	 * full-screen content, the content window and the animation window.
	 */
	@Override
	public void addBuildContent(View v) {
		ViewUtil.addView(v, R.id.buildContent);
	}

	@Override
	public void removeBuildContent(View v) {
		ViewUtil.removeView(v, R.id.buildContent);
	}

	@Override
	public void addContentFullScreen(View v) {
		ViewUtil.addView(v, R.id.contentFullScreen);
	}

	@Override
	public void removeContentFullScreen(View v) {
		ViewUtil.removeView(v, R.id.contentFullScreen);
	}

	@Override
	public void addContent(View v) {
		ViewUtil.addView(v, R.id.contentWindow);
	}

	@Override
	public void removeContent(View v) {
		ViewUtil.removeView(v, R.id.contentWindow);
	}

	@Override
	public void addAnimContent(View v) {
		ViewUtil.addView(v, R.id.animWindow);
	}

	@Override
	public void removeAnimContent(View v) {
		ViewUtil.removeView(v, R.id.animWindow);
	}

	@Override
	public void alert(String msg) {
		// The alert overloads share the single MsgAlert from onCreate; the confirm overloads use
		// the MsgConfirm created by initUI1.
		msgAlert.show(msg);
	}

	@Override
	public void alert(String msg, boolean ok) {
		msgAlert.show(msg, ok);
	}

	@Override
	public void alert(String msg, boolean ok, CallBack call) {
		msgAlert.show(msg, ok, call);
	}

	@Override
	public void confirm(String msg, CallBack okCall, CallBack dismissCall) {
		msgConfirm.show(msg, okCall, dismissCall);
	}

	@Override
	public void confirm(String topMsg, String msg, CallBack okCall,
			CallBack dismissCall) {
		msgConfirm.show(topMsg, msg, okCall, dismissCall);
	}

	@Override
	public View findViewById(int id) {
		return super.findViewById(id);
	}

	@Override
	public Drawable getDrawableById(int resId) {
		return getResources().getDrawable(resId);
	}

	@Override
	public void updateMap() {
		mainWindow.updataUI();
	}

	@Override
	public FileAccess getFileAccess() {
		return fileAccess;
	}

	@Override
	public void openDialogue(int type, int taskId, CallBack call) {

	}

	@Override
	public View getGameMainLayout() {
		return mainLayout;
	}

	@Override
	public void openFriendListWindow() {
		(friendListAlert = new FriendListAlert()).open();
	}

	@Override
	public void openMailSystem() {
		if (mailSystemAlert == null) {
			mailSystemAlert = new MailSystemAlert();
		}
		mailSystemAlert.open();
	}

	@Override
	public void showText(String string) {
		if (customToast == null) {
			customToast = new CustomToast();
		}
		customToast.showToast(string);
	}

	/**
	 * Order of checks: an open chat alert is refreshed; otherwise an open friend list updates its
	 * chat info; otherwise the toolbar's chat entry is triggered. chatSystemAlert exists only
	 * after initUI2 has run.
	 */
	@Override
	public void updateChatSystem() {
		if (chatSystemAlert.isShow()) {
			chatSystemAlert.postUpdateUI();
		} else if (friendListAlert != null && friendListAlert.isShow()) {
			friendListAlert.updateChatInfo();
		} else {
			mainWindow.getToolBar().openChat();
		}

	}

	@Override
	public void openChatSystem(Object data) {
		Talk talk = (Talk) data;
		chatSystemAlert.open(talk);
	}

	@Override
	public void openOtherUserInfo(Object data) {
		if (checkFriendUserTeamInfoAlert == null) {
			checkFriendUserTeamInfoAlert = new CheckUserTeamInfoAlert();
		}
		checkFriendUserTeamInfoAlert.open((Team) data);
	}

	@Override
	public void updateFriendListWindow() {
		if (friendListAlert != null && friendListAlert.isShow()) {
			friendListAlert.select();
		}
	}

	/**
	 * An open mailbox refreshes its list; otherwise the toolbar's mail entry is triggered instead.
	 */
	@Override
	public void updateMailIcon() {
		if (mailSystemAlert != null && mailSystemAlert.isShow()) {
			mailSystemAlert.newMailUpdateUI();
		} else {
			mainWindow.getToolBar().openMail();
		}
	}

	/**
	 * The toast appears even when the mailbox is closed.
	 */
	@Override
	public void deleteMail(int id) {
		if (mailSystemAlert != null && mailSystemAlert.isShow()) {
			mailSystemAlert.deleteMailUpdateUI(id);
		}
		showText(getResources().getString(R.string.mail_out));
	}

	@Override
	public void openArenaWindow() {
		new ArenaWindow().open();
	}

	@Override
	public void openShopWindow(int id) {
		new ShopWindow().open(id);
	}

	/**
	 * The timer is created on first start and reused; stopping before any start does nothing.
	 */
	@Override
	public void dailyResetStartTimer() {
		if (dailyReset == null) {
			dailyReset = new DailyResetTimer();
		}
		dailyReset.startTimer();
	}

	@Override
	public void dailyResetStopTimer() {
		if (dailyReset != null) {
			dailyReset.stopTimer();
		}
	}

	@Override
	public void openActivateWindow(int type) {
		new ActivateWindow().open(type);
	}

	/**
	 * Each of these getters returns a new instance per call, and nothing here keeps a reference to
	 * it.
	 */
	@Override
	public BaseUI getFightingPreludeWindow() {
		return new FightingPreludeAlert();
	}

	@Override
	public PopupWindow getFightingWindow() {
		return new FightWindow();
	}

	@Override
	public void openBackpackWindow(int tabSelectIndex) {
		new BackpackWindow().open(tabSelectIndex);
	}

	@Override
	public void openPlayersWindow() {
		new PlayerFormWindow().doOpen();
	}

	@Override
	public Alert getFightingResultAlert() {
		return new FightResultAlertNew();
	}

	@Override
	public void openChargeMoneyWindow() {
		new ChargeMoneyWindow().open();
	}

	@Override
	public void openPayAlertWindow() {
		new PayPromptAlert().open();
	}

	@Override
	public void openSecretary(int level) {
		new SecretaryAlert().open(level);
	}

	@Override
	public void openChargeGuide() {
		new ChargeGuideAlert().open();
	}

	@Override
	public FrameLayout getMainLayout() {
		return mainLayout;
	}

	@Override
	public void openStageWindow(Object stageObj) {
		Stage stage = (Stage) stageObj;
		new StageWindow().show(stage);
	}

	@Override
	public Alert getTaskList() {
		return null;
	}

	@Override
	public Alert getGainPlayerAlert() {
		return new GainPlayerEquipAlert();
	}

	@Override
	public void openExceptionAlert() {
		if (exceptionAlert == null) {
			exceptionAlert = new ExceptionAlert();
		}
		exceptionAlert.open();
	}

	@Override
	public void openMeetWindow() {
		new MeetWindow().doOpen();
	}

	@Override
	public void openGamePreludeAlert(CallBack gamePreludeCall) {
		new GamePreludeAlert().open(gamePreludeCall);
	}

	@Override
	public void openUpgradeWindow(Object obj) {
		if (obj instanceof BackpackItem) {
			new XunlianWindow().open((BackpackItem) obj);
		}

	}

	@Override
	public void updateFormatBar() {
		mainWindow.getFormBar().updateAttOrDefValue();
	}

	@Override
	public void openTaskWindow() {
	}

	@Override
	public void showSystemNotice() {
		mainWindow.getAccountBar().showMsg();
	}

	@Override
	public void openChallengeWindow(short index) {
		new ChallengeWindow().open(index);
	}

	@Override
	public void openPoachingWindow() {
		new PoachingWindow().doOpen();
	}

	@Override
	public void openSearchNickName(CallBackParam callBackParam, int Type) {
		new SearchNickNameAlert().open(callBackParam, Type);
	}

	@Override
	public void openLoginAlert() {
		if (loginAlert == null) {
			loginAlert = new LoginAlert();
		}
		loginAlert.open();
	}

	/**
	 * A non-null homeCall is attached to the existing login alert, so openLoginAlert must have run
	 * first. A null homeCall drops the instance, so the next openLoginAlert builds a new one.
	 */
	@Override
	public void updateLoginAlert(CallBack homeCall) {
		if (homeCall != null) {
			loginAlert.setHomeCall(homeCall);
		} else {
			loginAlert = null;
		}

	}

	@Override
	public Alert getCardDetailAlert() {
		return new CardDetailAlert();
	}

	@Override
	public void openPhysicalNotEnough() {
		new PhysicalNotEnoughAlert().open();
	}

	@Override
	public void OpenStarUpgradeWindow(Object item) {
		new StarUpgradeWindow().open((BackpackItem) item);
	}

	/**
	 * Energy is refreshed only when the top window is a MeetWindow that is showing.
	 */
	@Override
	public void updateEnergy() {
		if (getCurPopupUI() instanceof MeetWindow
				&& ((MeetWindow) getCurPopupUI()).isPopup()) {
			((MeetWindow) getCurPopupUI()).updateEnergy();
		}

	}

	@Override
	public void openPvpResultPreviewAlert(short groupType, Object temp) {
		if (resultPreviewAlert == null) {
			resultPreviewAlert = new PvpResultPreviewAlert();
		}
		resultPreviewAlert.open(groupType, (PvpObject) temp);
	}

	@Override
	public void updateTaskList() {
		mainWindow.getToolBar().openTask();
	}

	/**
	 * After this, home is null, so methods that dereference it (initAccount, and the offline
	 * branch of checkVer) can no longer run. The main window is created once and reused.
	 */
	@Override
	public void openMainWindow() {
		home.doClose();
		home = null;
		if (mainWindow == null) {
			mainWindow = new MainWindow();
		}
		mainWindow.doOpen();
	}

	@Override
	public Object getMainWindow() {
		return mainWindow;
	}

	/**
	 * Pops and closes each window above the first MainWindow found, then shows that window.
	 * Example: [Main, Shop, Stage] closes Stage and Shop and shows Main. If no MainWindow is
	 * registered, every window is closed and the stack ends empty.
	 */
	@Override
	public void backMainWindow() {
		while (!windowStack.isEmpty()) {
			PopupUI temp = windowStack.peek();
			if (temp instanceof MainWindow) {
				windowStack.peek().showUI();
				return;
			} else {
				PopupUI ui = windowStack.pop();
				ui.doClose();
			}
		}
		while (!windowStack.isEmpty()) {
			PopupUI temp = windowStack.peek();
			if (temp instanceof MainWindow) {
				windowStack.peek().showUI();
				break;
			} else {
				PopupUI ui = windowStack.pop();
				ui.doClose();
				if (windowStack.isEmpty()) {
					break;
				}
			}
		}

	}

	@Override
	public PopupWindow getWorldBossWindow() {
		return new WorldBossWindow();
	}

	@Override
	public void openVipWindow(int type) {
		new VipWindow().open(type);
	}

	@Override
	public void openSetting() {
		new SettingAlert().open();
	}

	/**
	 * Delegates with a buyId of 0.
	 */
	@Override
	public void startPay(Object orderid, int price, int diamond, int type) {
		startPay(orderid, price, diamond, type, 0);
	}
	
	@Override
	public void startPay(Object orderid, int price, int diamond, int type,int buyId) {
		// Builds a new ChargeMoneyWindow only to start the payment, without opening it.
		new ChargeMoneyWindow().startPay(orderid, price, diamond, type,buyId);
	}

	/**
	 * Shows the top window again; does nothing when the stack is empty.
	 */
	@Override
	public void updateWindow() {
		PopupUI ui = getCurPopupUI();
		if (ui != null) {
			ui.showUI();
		}
	}

	@Override
	public void closeUpgrideGift() {
		mainWindow.getCenterBar().closeUpgrade();
	}

	@Override
	public void openBigWinnerWindow() {
		new BigWinnerWindow().doOpen();
	}
}
