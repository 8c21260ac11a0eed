/*
 * A loading screen that drives the startup sequence, with each step setting a status text and a
 * bar percentage before handing off. Steps chain through invoker callbacks, alerts and
 * MainActivity calls: URL addresses, version check, config, cache, server and GM lists, server
 * selection, login, and optional role creation, then account loading. SyncDataInvoker then syncs
 * one data section per callback through CallParam, pushing progress to 95 via a shared
 * ProRunnable. Its success runs init(0), which performs two UI stages on content's message queue,
 * opens the main window and removes this layout. LoginLogicInvoker trades a uid and token for game
 * credentials and then joins the same loginSuccess path.
 */
package com.master.ballui.ui;

import android.graphics.drawable.AnimationDrawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.master.ball.config.Config;
import com.master.ball.exception.GameException;
import com.master.ball.invoker.BaseInvoker;
import com.master.ball.thread.CallBackParam;
import com.master.ball.ui.window.PopupWindow;
import com.master.ball.utils.PublicUtil;
import com.master.ball.utils.ViewUtil;
import com.master.ballui.R;
import com.master.ballui.activity.MainActivity;
import com.master.ballui.biz.GameBiz;
import com.master.ballui.invoker.GmListInvoker;
import com.master.ballui.invoker.ServerListInvoket;
import com.master.ballui.invoker.UrlAdressInvoker;
import com.master.ballui.model.Account;
import com.master.ballui.model.SyncDataSet;
import com.master.ballui.network.HttpServerConnector;
import com.master.ballui.thread.HeartBeat;
import com.master.ballui.thread.WorldBossNotification;
import com.master.ballui.ui.alert.GameNoticeAlert;
import com.master.ballui.ui.alert.RoleCreateAlert;
import com.master.ballui.ui.alert.SelectServAlert;
import com.master.ballui.utils.ManifestUtil;
import com.master.ballui.utils.UmengUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Home extends PopupWindow {

	protected View homeLayout;
	private MainActivity main;
	private View loadingBar;
	private View loading;
	private View loadingP;
	private View loadingText;
	private View mainLayout;
	private View content;

	/**
	 * tip and percent are parallel arrays indexed by the stage number in init(int).
	 */
	private String[] tip = {
		    resStr(R.string.loding_game_frame_one),
		    resStr(R.string.loding_game_frame_two)
	};
	private int[] percent = { 95, 100 };
	
	private ProRunnable proRunnable ;
	/**
	 * The full bar length in scaled pixels, computed once when the class loads.
	 */
	private static final int offset = (int) (408*Config.scaleRate);	//进度条的总长度
	
	@Override
	protected void init() {
		// The layout is added to the activity's main container, and destory removes it again.
		this.content = controller.inflate(R.layout.home);
		this.mainLayout = controller.findViewById(R.id.main);
		((ViewGroup) mainLayout).addView(content);

		this.homeLayout = content.findViewById(R.id.home);
		imageHolder.setBg(homeLayout, R.drawable.logo_bg);
		this.loadingBar = content.findViewById(R.id.loadingBar);
		this.loading = content.findViewById(R.id.loading);
		this.loadingP = content.findViewById(R.id.loadingP);
		this.loadingText = content.findViewById(R.id.loadingText);
		
		// loadingP's background must be an AnimationDrawable or this cast fails.
		AnimationDrawable ad = (AnimationDrawable) loadingP.getBackground();
		ad.start();
		
		ViewUtil.setText(content.findViewById(R.id.version), "V " + getVerName());
		
		this.main = ((MainActivity) controller.getUIContext());

		// showLogin starts the sequence through enter, and the work continues asynchronously;
		// proRunnable is assigned right after.
		showLogin();
		
		proRunnable = new ProRunnable() ;
	}
	
	/**
	 * 获取版本名称
	 */
	private String getVerName(){
		// The name stays empty when the package lookup throws, and the error is dropped.
		String verName = "";
		try {
			verName = Config.getController().getUIContext().
					getPackageManager().getPackageInfo(Config.getController().getUIContext().
							getPackageName(), 0).versionName;
		} catch (Exception e) {
			
		}
		return verName;
	}

	/**
	 * 显示菜单并隐藏进度条
	 */
	public void showMenu() {
		ViewUtil.setVisible(content.findViewById(R.id.menu));
		ViewUtil.setGone(loadingBar);
	}

	public void hideLoadingBar() {
		ViewUtil.setHide(loadingBar);
	}
	
	public void visibleLoadingBar() {
		ViewUtil.setVisible(loadingBar);
	}

	private void showLogin() {
		ViewUtil.setGone(content.findViewById(R.id.menu));
		this.enter();
	}

	public void post(Runnable r) {
		content.post(r);
	}

	/**
	 * left = offset * p / 100, multiplied before dividing: offset 408 with p 30 gives 122. That
	 * value sets both the filled bar's width and the indicator's left margin; the width term added
	 * to it is always 0.
	 */
	public synchronized void setPercent(int p) {
		int width = 0;
		int left = offset * p / 100;
		ViewGroup.LayoutParams lp = loading.getLayoutParams();
		lp.width = left + (int) (Config.SCALE_FROM_HIGH * width);
		loading.setLayoutParams(lp);
		ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams) loadingP
				.getLayoutParams();
		mp.leftMargin = left + (int) (Config.SCALE_FROM_HIGH * width);
		
		loadingP.setLayoutParams(mp);
		loadingBar.invalidate();
	}

	public void setLoadingText(String msg) {
		ViewUtil.setText(loadingText, msg);
	}
	
	@Override
	public void destory() {
		((ViewGroup) mainLayout).removeView(content);
		UmengUtil.getInstance().onPaperEnd("home");
	}

	@Override
	protected View getPopupView() {
		return content;
	}

	public void enter() {
		ViewUtil.setVisible(loadingBar);
		ViewUtil.setText(loadingText, resStr(R.string.analysis_data));
		setPercent(1);
		new UrlAdressInvoker(new com.master.ball.thread.CallBack() {

			@Override
			public void onCall() {
				checkVer();
			}
		}).start();
	}

	public void checkVer() {
		ViewUtil.setText(loadingText, resStr(R.string.check_ver));
		// The server address combines the configured serverIp with the "path" entry of
		// Account.urls.
		Config.serverIp = Config.getConfig("serverIp").trim() + "/"
				+ Account.urls.get("path").getUrl() + "/";

		setPercent(5);
		main.checkVer();
	}

	public void loadConfig() {
		ViewUtil.setText(loadingText, resStr(R.string.loding_config));
		setPercent(10);
		main.unzipConfig();
	}

	public void loadCache() {
		ViewUtil.setText(loadingText, resStr(R.string.loding_data_cache));
		setPercent(20);
		main.initCache();
		loadUrlAddress();
	}

	public void loadUrlAddress() {
		ViewUtil.setText(loadingText, resStr(R.string.loding_line));
		setPercent(25);
		requestHttpSerList();
	}
	/**
	 * 获取httpServer-list
	 */
	public void requestHttpSerList() {
		ViewUtil.setText(loadingText, resStr(R.string.loding_ser_list));
		setPercent(30);
		// The GM list is requested only after the server list callback, and loadServer runs only
		// after both.
		new ServerListInvoket(new com.master.ball.thread.CallBack() {

			@Override
			public void onCall() {
				new GmListInvoker(new com.master.ball.thread.CallBack() {

					@Override
					public void onCall() {
						loadServer();
					}
				}).start();
			}
		}).start();
	}

	/**
	 * 获取服务器列表
	 */
	public void loadServer() {
		ViewUtil.setText(loadingText, resStr(R.string.select_ser_list));
		setPercent(40);
		
		showSelectServAlert();

		// The notice opens only when Config.post is 1. After it closes, serverErrorType 1 shows
		// Config.msgMerror and then navigates back.
		if (Config.post == 1) {
			// 获取公告
			new GameNoticeAlert().open(new com.master.ball.thread.CallBack() {

				@Override
				public void onCall() {
					if (Config.serverErrorType == 1) {
						controller.alert(Config.msgMerror, true,
								new com.master.ball.thread.CallBack() {
							
									@Override
									public void onCall() {
										controller.goBack() ;
									}
								});
					}
				}
			});
		}
	}
	
	SelectServAlert servAlert;
	public void showSelectServAlert() {
		// An alert that is still showing is dismissed before being replaced, so two never stack.
		if (servAlert != null && servAlert.isShow()) {
			servAlert.dismiss() ;
		}
		servAlert = new SelectServAlert() ;
		
		servAlert.open(new com.master.ball.thread.CallBack() {

			@Override
			public void onCall() {
				login();
			}
		});
	}
	
	/**
	 * 登录
	 */
	public void login() {
		ViewUtil.setText(loadingText, resStr(R.string.loging));
		setPercent(50);
		initLoginUI();
	}

	/**
	 * 登录界面初始化
	 */
	public void initLoginUI() {
		controller.openLoginAlert();
		controller.updateLoginAlert(new com.master.ball.thread.CallBack() {

			@Override
			public void onCall() {
				loginSuccess();
			}
		});
	}

	/**
	 * 登录成功后加载用户数据，没有昵称时先创建角色
	 */
	public void loginSuccess() {
		// A null nickname means no role yet: the prelude plays, then role creation, then
		// createRole shows the prelude again before loading the account.
		if (Account.user.getNickname() != null) {
			initAccount();
		} else {
			controller.openGamePreludeAlert(new com.master.ball.thread.CallBack() {
				
				@Override
				public void onCall() {
					new RoleCreateAlert().open(new com.master.ball.thread.CallBack() {
						
						@Override
						public void onCall() {	//创建角色成功后
							createRole();
						}
					});
				}
			});
		}
	}

	/**
	 * 创建角色
	 */
	public void createRole() {
		controller.openGamePreludeAlert(new com.master.ball.thread.CallBack() {
			
			@Override
			public void onCall() {
				initAccount();
			}
		});
	}

	/**
	 * 加载用户数据
	 */
	private void initAccount() {
		ViewUtil.setText(loadingText, resStr(R.string.load_user_info));
		setPercent(60);
		main.initAccount();
		// A new HeartBeat thread starts every time this runs.
		new HeartBeat().start();
	}
	
	public void init(final int i) {
		// Stage 0 shows 95% and calls initUI2, stage 1 shows 100% and calls initUI3, and stage 2
		// takes the else branch. Posting each stage lets the text and bar update before the next
		// one runs.
		if (i < tip.length) {
			ViewUtil.setText(loadingText, tip[i] + "...");
			setPercent(percent[i]);
			this.content.post(new Runnable() {
				public void run() {
					Log.e("home", tip[i]);
					
					switch (i) {
					case 0:
						main.initUI2();
						break;
					case 1:
						main.initUI3();
						break;
					}

					init(i + 1);
				}
			});
		} else {
			// This final step resets player scopes, opens the main window, starts the daily reset
			// and world-boss timers, and removes this screen.
			Account.team.resetAllPlayerADScope();
			controller.openMainWindow();
			controller.dailyResetStartTimer();
			new WorldBossNotification().NotificationTimer();
			destory();
		}
	}
	
	
	public class SyncDataInvoker extends BaseInvoker {
		private SyncDataSet syncData;

		private CallParam cParam = new CallParam();

		/**
		 * Read at construction, so Account.user must already be set when the invoker is created.
		 */
		private int userId = Account.user.getId();

		/**
		 * This counts sync steps: fire performs the team sync, and each empty callback increments
		 * flag before choosing the next request.
		 */
		private int flag = 1; //标识

		public SyncDataInvoker(SyncDataSet sds) {
			this.syncData = sds;
		}

		@Override
		protected String failMsg() {
			return Config.getController().getUIContext()
					.getString(R.string.load_data_failed);
		}

		@Override
		protected String loadingMsg() {
			return null ;
		}

		@Override
		protected void beforeFire() {

		}

		@Override
		protected void fire() throws GameException {
			Log.e("userId", "------------" + userId + "---------------");
			GameBiz.getInstance().syncDataTeamData(userId, syncData, cParam);
		}

		@Override
		protected void onOK() {
			Account.setSyncDataAll(syncData); // 所有信息的同步完成

			// Reached after the default branch hands this invoker, not cParam, to the last sync
			// call.
			init(0);
		}

		@Override
		protected void onFail(final GameException exception) {
			// On retry, flag returns to 1 and start() reruns from the team sync; on cancel, the
			// menu is shown instead.
			handler.post(new Runnable() {

				@Override
				public void run() {
					controller.confirm(failMsg() + exception.getMessage(),
							new com.master.ball.thread.CallBack() {

								@Override
								public void onCall() {
									flag = 1;
									start();
								}
							}, new com.master.ball.thread.CallBack() {

								@Override
								public void onCall() {
									showMenu();
								}
							});
				}
			});
		}

		// 回调参数为异常时是错误，无参数时继续同步下一项数据
		class CallParam implements CallBackParam {

			@Override
			public void onCall(Object... param) {
				// A callback with arguments is treated as a failure only if its first argument is
				// a GameException; any other argument is ignored.
				if (param.length > 0) {
					if (param[0] instanceof GameException) {
						onFail((GameException) param[0]);
					}
				} else {
					try {
						flag++;
						// Trace: flag 2 syncs quests at 66%, and each later case goes up to 11,
						// the first-pay gift at 88%. Any value of 12 or more takes the default
						// branch at 95%, which passes SyncDataInvoker.this and so ends the chain.
						switch (flag) {
						case 1:	
							proRunnable.setPro(64);
							break;
						case 2:
							GameBiz.getInstance().syncDataQuestList(userId,
									syncData, cParam);
							proRunnable.setPro(66);
							break;
						case 3:
							GameBiz.getInstance().syncDataBackpack(userId,
									syncData, cParam);
							proRunnable.setPro(68);
							break;
						case 4:
							GameBiz.getInstance().syncDataContactList(userId,
									syncData, cParam);
							proRunnable.setPro(70);
							break;
						case 5:// 同步邮件信息
							GameBiz.getInstance().syncDataMailHeaderList(
									userId, syncData, cParam);
							proRunnable.setPro(72);
							break;
						case 6:// 同步限时数据
							GameBiz.getInstance().activityScheduleData(
									syncData, cParam);
							proRunnable.setPro(74);
							break;
						case 7:// 获取累计登录天数信息
							GameBiz.getInstance().queryAccumlateLoginInfo(
									syncData, cParam);
							proRunnable.setPro(76);
							break;
						case 8:
							// 同步每日任务信息
							GameBiz.getInstance().syncDailyTasksDate(userId,
									syncData, cParam);
							proRunnable.setPro(78);
							break;
						case 9:	// 同步每日工作数据
							GameBiz.getInstance().getEverydayWorkData(userId, syncData, cParam);
							proRunnable.setPro(80);
							break;
						case 10://升级礼包信息
							GameBiz.getInstance().upgradePackageInfo(syncData, cParam);
							proRunnable.setPro(82);
							break;
						case 11:// 首冲礼包信息
							GameBiz.getInstance().queryFirstPayGift(cParam);
							proRunnable.setPro(88);
							break;
						default: // 连续登录信息
							GameBiz.getInstance().syncDataEverydayLoginData(
									userId, syncData, SyncDataInvoker.this);
							proRunnable.setPro(95);
							break;
						}
						// One ProRunnable instance is shared, so if several posts queue up before
						// running, they all apply the latest percentage.
						handler.post(proRunnable) ;
					} catch (GameException e) {
						onFail(e);
					}
				}
			}
		}
	}
	
	/**
	 * Carries a percentage so setPercent can be run later through a handler post.
	 */
	class ProRunnable implements Runnable {

		private int pro ;
		
		public void setPro(int pro){
			this.pro = pro ;
		}
		
		@Override
		public void run() {
			setPercent(pro);
		}
		
	}

	public class LoginLogicInvoker extends BaseInvoker {
		private JSONObject jsn;
		private String uid;
		private String token;
		private String url;

		public LoginLogicInvoker(String uid, String token) {
			this.uid = uid;
			this.token = token;
		}

		public LoginLogicInvoker(String uid, String token, String url) {
			this.uid = uid;
			this.token = token;
			this.url = url;
		}

		@Override
		protected void fire() throws GameException {
			Map<String, String> map = new HashMap<String, String>();
			map.put("platform", Config.channel);
			map.put("acct", uid);
			map.put("pass", token);
			map.put("code", ManifestUtil.getWXChannel(Config.getController().getUIContext()));
			
			// Without url, the request is a GET to the "login" entry of Account.urls with the map
			// as parameters. With url, the query string built from the map comes first and url is
			// appended after it.
			if (null == url) {
				jsn = HttpServerConnector.getGetResult(Account.urls.get("login")
						.getUrl(), map);
			} else {
				String mapUrl = HttpServerConnector.buildHttpQuery(map);
				jsn = HttpServerConnector.getGetResult(mapUrl + url);
			}

			try {
				int code = jsn.getInt("code");
				// A nonzero code is a failure; a desc containing "timed" is replaced with the
				// localized timeout text.
				if (code != 0) {
					String desc = jsn.getString("desc");
					if (desc.contains("timed")) {
						desc = resStr(R.string.login_out_time);
					}
					throw new GameException(desc);
				}
				
				// On success, desc is an object holding acct and pass for the game login. The uid
				// and token are saved to shared preferences first, and this invoker is the login
				// callback.
				final String acct = jsn.getJSONObject("desc").getString("acct");
				final String pass = jsn.getJSONObject("desc").getString("pass");
				PublicUtil.writeDataToSharedPreferences("lechao_basketball_account", uid);
				PublicUtil.writeDataToSharedPreferences("lechao_basketball_password", token);
				GameBiz.getInstance().login(acct, pass, this);
			} catch (JSONException e) {
				e.printStackTrace();
				// JSON errors are rethrown as GameException, the only checked exception fire
				// declares.
				throw new GameException(e.getMessage());
			}
		}
		
		@Override
		protected void onOK() {
			// This joins the same path as the login alert's callback, so role creation or account
			// loading follows.
			Home.this.loginSuccess();
		}
		
		@Override
		protected String loadingMsg() {
			return resStr(R.string.login_verify) ;
		}
		
		@Override
		protected String failMsg() {
			return resStr(R.string.login_verify_failure) ;
		}
	}

}
