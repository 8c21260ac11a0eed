/*
 * Declares the single controller through which non-UI code drives the game's screens. It covers
 * opening, updating and closing windows and alerts, and showing text, alerts and confirmations
 * with CallBack hooks. It also adds and removes content views in the main layouts and looks up
 * resources such as bitmaps, drawables, resource ids, inflated views and system services. Callers
 * get it from Config.getController(): BaseInvoker uses getLoading() around each server call and
 * alert(String) for failures, and NIOSocketConnector calls updateUI(null) when it closes its
 * connection.
 */
package com.master.ball.controller;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;

import com.master.ball.access.FileAccess;
import com.master.ball.thread.CallBack;
import com.master.ball.thread.CallBackParam;
import com.master.ball.ui.BaseUI;
import com.master.ball.ui.alert.Alert;
import com.master.ball.ui.alert.LoadingTip;
import com.master.ball.ui.window.PopupUI;
import com.master.ball.ui.window.PopupWindow;

public interface GameController {
	void dailyResetStartTimer();
	void dailyResetStopTimer();
	void updateMap();
	void updateMailIcon();
	void removeAnimContent(View v);
	void addAnimContent(View v);
	void removeContentFullScreen(View v);
	void addContentFullScreen(View v);
	
	
	void updateTaskList();
	Alert getTaskList();
	void updateWindow();
	void closeUpgrideGift();
	void openUpgradeWindow(Object cardObj);
	void openChallengeWindow(short nowChapter);
	void OpenStarUpgradeWindow(Object cardObj);
	/**
	 * 修改按键状态
	 * @param isKey 是否是手机按键
	 */
	void isKey(boolean isKey);
	PopupUI getCurPopupUI();
	void openSetting();
	void deleteMail(int mailId);
	void openChatSystem(Object chatMsg);
	void showSystemNotice();
	void updateChatSystem();
	void loginoutSdk(); 
	void updateEnergy();
	void openGamePreludeAlert(CallBack callback);
	void backMainWindow();
	PopupWindow getFightingWindow(); 
	PopupWindow getWorldBossWindow();
	void openPlayersWindow();
	void openArenaWindow();
	void openMainWindow();
	void openPvpResultPreviewAlert(short result, Object data);
	void openChargeMoneyWindow(); 
	void openVipWindow(int toV); 
	void openUpgradeTip();
	void openShopWindow(int shopIndex);
	void openActivateWindow(int defaultTab);
	void openBigWinnerWindow();
	View getCachedView(int layout);
	void openStageWindow(Object stageInfo);
	BaseUI getFightingPreludeWindow();
	Alert getFightingResultAlert();
	void updateLoginAlert(CallBack onOKCallBack);
	void showText(String content);
	/**
	 * The three alert overloads go from message only, to message plus close flag, to both plus a
	 * CallBack for OK. BaseInvoker.onFail uses the message-only form, joining its fail text and
	 * the exception's error message with " : ".
	 */
	void alert(String content);
	void alert(String content, boolean isClose);
	void alert(String content, boolean isClose, CallBack onOKCallBack);
	/**
	 * The two confirm overloads differ only by an optional title; each takes separate CallBacks
	 * for OK and for cancel.
	 */
	void confirm(String content, CallBack onOKCallBack, CallBack onCancelCallBack);
	void confirm(String title,String content, CallBack onOKCallBack, CallBack onCancelCallBack);
	void openBackpackWindow(int tab);
	void openMailSystem();
	void openPoachingWindow();
	Alert getCardDetailAlert();
	void openMeetWindow();
	void openFriendListWindow();
	void openChargeGuide();
	void startMarquee();
	void openExceptionAlert();

	/**
	 * 更新好友window
	 */
	void updateFriendListWindow();
	/**
	 * 打开查询昵称窗口
	 */
	void openSearchNickName(CallBackParam callBack, int type);
	void openTaskWindow();
	void openLoginAlert();
	void openPhysicalNotEnough();
	Alert getGainPlayerAlert();
	void setVisibleBar();
	void setGoneBar();
	void openPayAlertWindow();
	/**
	 * NIOSocketConnector.closeConnect calls this with null after each close attempt, including one
	 * whose socket close threw.
	 */
	void updateUI(Object showUIInfo);
	void registerWindow(PopupUI w);
	Context getUIContext();
	boolean hasPic(String name);
	View findViewById(int id);
	Bitmap getBitmap(String name);
	Drawable getDrawable(String name);
	Drawable getDrawableById(int id);
	FileAccess getFileAccess();
	View inflate(int resource);
	void goBack();
	int findResId(String name);
	Drawable getDrawable(String name, int size);
	Drawable getDrawable(String name, boolean isCut);
	Handler getHandler();
	void addContent(View v);
	void removeContent(View v);
	Object getSystemService(String name);
	Resources getResources();
	void openSecretary(int secretaryId);
	/**
	 * BaseInvoker shows this tip in beforeFire with its loadingMsg text and dismisses it in
	 * afterFire once the call's first result has been handled.
	 */
	LoadingTip getLoading();
	View getGameMainLayout();
	Object getMainWindow();
	void startPay(Object cardShopInfo, int size, int buyCount, int i); 
	void startPay(Object costCash,int costCash2, int buyCount,int goldCardType,int days);
	FrameLayout getMainLayout();
	void addBuildContent(View view);
	void removeBuildContent(View view);
	void openOtherUserInfo(Object frienDBean);
	void updateFormatBar();
	void updateAccountInfo();
	void openDialogue(int missionID, int type, CallBack callBack);
}
