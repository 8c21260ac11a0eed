/*
 * Bridges a generic game-SDK proxy base to the UC game SDK, handling init, login, role data,
 * payment, float button and exit. applicationInit loads config from the manifest and assets.
 * doLogin runs ucSdkInit if needed, and the init callback then logs in. The UC login sid is traded
 * for account data through WX_UCLoginUserInfoTask, which ends in onLoginSuccess. Payment reuses
 * that task with an empty token to create a server order, then calls UC pay. All steps share
 * mActivity, mUCUserInfoVo and the pay fields on the one instance, so login and setExtData must
 * come before doStartPay.
 */
package cn.ELRITIA;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;

import cn.ELRITIA.utils.APNUtil;
import cn.ELRITIA.utils.UCSdkConfig;
import cn.uc.gamesdk.GameUserLoginResult;
import cn.uc.gamesdk.IGameUserLogin;
import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCFloatButtonCreateException;
import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.UCLogLevel;
import cn.uc.gamesdk.UCLoginFaceType;
import cn.uc.gamesdk.UCOrientation;
import cn.uc.gamesdk.info.FeatureSwitch;
import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import com.wx.onekeysdk.proxy.PayCallBack;
import com.wx.onekeysdk.proxy.SdkAccountListener;
import com.wx.onekeysdk.proxy.WXExitCallback;
import com.wx.onekeysdk.proxy.WXPayParams;
import com.wx.onekeysdk.proxy.WXUser;
import com.wx.onekeysdk.proxy.WXUtils;
import com.wx.onekeysdk.proxy.WX_PayInfo;
import com.wx.onekeysdk.proxy.WX_UserInfoListener;
import com.wx.onekeysdk.proxy.WX_UserInfoParser;
import com.wx.onekeysdk.proxy.WX_UserInfoVo;
import com.wx.onekeysdk.proxy.WX_UserManagerBase;
import com.wx.onekeysdk.proxy.utils.CallBackResult;
import com.wx.onekeysdk.proxy.utils.DataFromAssets;
import com.wx.onekeysdk.proxy.utils.HttpUtils_2;
import com.wx.onekeysdk.proxy.utils.IJsonParse;
import com.wx.onekeysdk.proxy.utils.JsonGenerator;
import com.wx.onekeysdk.proxy.utils.MLog;
import com.wx.onekeysdk.proxy.utils.ProgressUtil;
import com.wx.onekeysdk.proxy.utils.ResponseResultVO;
import com.wx.onekeysdk.proxy.utils.TRANSTYPE;
import com.wx.onekeysdk.proxy.utils.ToastUtils;
import com.wx.onekeysdk.proxy.utils.UrlRequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class ELRITIA_UserManagerImpl extends WX_UserManagerBase implements
		SdkAccountListener, WX_UserInfoListener {

	private static final String TAG = "WX";
	/**
	 * Single shared instance; every SDK callback writes into its fields, so callers must always
	 * use getInstance.
	 */
	private static ELRITIA_UserManagerImpl instance;

	/**
	 * Opaque game object from the last doLogin or doLogout, handed back unchanged to every
	 * login-listener call.
	 */
	private static Object customParams;

	/**
	 * Result object rebuilt on each custom-account login attempt and read back by verifyGameUser.
	 */
	private GameUserLoginResult galr;

	/**
	 * Set by doLogout and cleared by UC login codes 0 and -600; while true, doStartPay refuses to
	 * pay.
	 */
	private boolean isLogout = false;

	// 是否支持横屏
	protected boolean mIsLandscape;

	/**
	 * Created anew on each UC login success; doStartPay treats a null value as "not logged in", so
	 * cancelling the progress dialog also blocks payment.
	 */
	private WX_UCLoginUserInfoTask mUserInfoTask;

	private Activity mActivity;
	private ProgressDialog mProgress;
	private WXUser localXMUser;
	// 初始化成功标志
	private boolean isInitSuccess = false;
	private WXPayParams mPayParsms;
	private PayCallBack mPayCallBack;
	private WX_PayInfo mUCPayInfo;
	/**
	 * Current account state: after login it holds the UC sid as token, then the server's account
	 * data, then the order ids after order creation. onGotError and a null server reply set it to
	 * null.
	 */
	private WX_UserInfoVo mUCUserInfoVo = new WX_UserInfoVo();

	// 游戏传入的角色信息
	private ElriTia_GameRole mGameRole;

	// dataFromAssets 用于获取 assets 下面的配置数据
	private DataFromAssets dataFromAssets;

	WXExitCallback mParamExitCallback;

	protected static boolean isAccessTokenValid = true;

	// 支付回调接口
	private UCCallbackListener<OrderInfo> payResultListener = new UCCallbackListener<OrderInfo>() {
		// Runs after UC pay finishes; only the codes listed below reach mPayCallBack, so code 0
		// (order submitted) is only logged.
		public void callback(int statudcode, OrderInfo orderInfo) {
			MLog.d(TAG, "UCSDK.pay-->resultCode:" + statudcode);
			// 根据支付回调结果进行相应逻辑处理
			if (statudcode == -10) {
				// 如果SDK没有初始化就进行了支付调用,需要再次初始化SDK,游戏重新调起支付
				applicationInit(mActivity);
				// The init success callback also calls ucSdkLogin, so this recovery path reopens
				// the login UI before the game retries payment.
				ucSdkInit();
				mPayCallBack.onPayCallback(1, "SDK未初始化，请重新支付");
			}
			if (statudcode == 0 && orderInfo != null) {
				// 支付订单已提交
				String ordereId = orderInfo.getOrderId();
				float orderAmount = orderInfo.getOrderAmount();
				int payWay = orderInfo.getPayWay();
				String payWayName = orderInfo.getPayWayName();

				MLog.d(TAG,
						" 成功提交支付订单，但并不一定支付：" + ordereId + "," + orderAmount
								+ "," + payWay + "," + payWayName);
			}
			// Only -10 and -2 (reported as 1, failed) and -500 (reported as -1, cancelled) reach
			// the game's pay callback. Other codes are only logged.
			if (statudcode == -2) {
				MLog.d(TAG, "失败充值");
				mPayCallBack.onPayCallback(1, "失败充值");
			}
			if (statudcode == -500) {
				MLog.d(TAG, "用户退出充值界面");
				mPayCallBack.onPayCallback(-1, "用户退出充值界面,取消支付");
			}
		}
	};

	UCCallbackListener<String> loginCallbackListener = new UCCallbackListener<String>() {
		// Receives UC login results; on code 0 the sid from the SDK starts server verification, so
		// the game's onLoginSuccess comes later from updateUserInfoUi, not from here.
		public void callback(int code, String msg) {
			MLog.d(TAG, "UCGameSdk登录接口返回数据:code=" + code + ",msg=" + msg);
			if (code == 0) {
				// 登录成功
				isLogout = false;
				// A fresh object drops any earlier account and order ids; only the new sid is set
				// before the login request is built from it.
				mUCUserInfoVo = new WX_UserInfoVo();
				mUCUserInfoVo.setToken(UCGameSDK.defaultSDK().getSid());
				onGotTokenInfo(mActivity);

				MLog.d(TAG, "登录成功,开始进入游戏界面");
				ucSdkCreateFloatButton();
				ucSdkShowFloatButton();
			}
			if (code == -10) {
				MLog.d(TAG, "没有初始化就进行登录调用，需要游戏调用SDK初始化方法");
                // Re-init's success callback logs in again, so no explicit retry is needed here.
                ucSdkInit();
			}
			if (code == -600) {
				// 此处为登录界面关闭，游戏需判断此时是否已登录成功进行相应操作
				isLogout = false;
				MLog.d(TAG, "登录界面关闭，游戏需判断此时是否已登录成功进行相应操作");
			}
		}
	};

	private ELRITIA_UserManagerImpl() {
	}

	/**
	 * Created lazily on the first call and then reused.
	 */
	public static ELRITIA_UserManagerImpl getInstance() {
		if (instance == null) {
			instance = new ELRITIA_UserManagerImpl();
		}
		return instance;
	}

	/**
	 * Must run before doLogin, because initSDKData fills UCSdkConfig and dataFromAssets, which
	 * ucSdkInit and getUCPay read.
	 */
	public void applicationInit(Activity paramActivity) {
		mActivity = paramActivity;
		MLog.d(TAG, "ELRITIA_UserManagerImpl-->applicationInit");
		initSDKData();
	}

	public void onCreate(Activity paramActivity) {
		MLog.d(TAG, "ELRITIA_UserManagerImpl-->onCreate");
		mActivity = paramActivity;
	}

	/**
	 * If init already succeeded, this logs in directly. Otherwise it re-inits, but only when the
	 * network is up, and login follows from the init callback. With no network, checkNetwork shows
	 * a dialog and the game must call doLogin again.
	 */
	public void doLogin(Activity paramActivity, Object paramObject) {
		MLog.d(TAG, "ELRITIA_UserManagerImpl-->doLogin");
		this.mActivity = paramActivity;
		customParams = paramObject;

		MLog.d(TAG, "login..." );
		if (isInitSuccess) {
			ucSdkLogin();
		} else {
			MLog.d(TAG, "九游UCSDK初始化失败，可能是访问UC服务器响应问题");
			
			if(checkNetwork()){
				ucSdkInit();
			}
		}
	}
	
	/**
	 * Shows a cancellable progress dialog, then posts the token to the server; cancelling only
	 * drops the task reference and does not stop a request already sent.
	 */
	protected void onGotTokenInfo(Activity paramActivity){
		mUserInfoTask = new WX_UCLoginUserInfoTask();
		mProgress = ProgressUtil.showByString(mActivity, "登录验证信息",
				"正在请求V5应用服务器，请稍候……", new DialogInterface.OnCancelListener() {
					public void onCancel(DialogInterface dialog) {
						if (mUserInfoTask != null) {
							mUserInfoTask = null;
						}
					}
				});
		
		// Checked again because the dialog's cancel listener may already have set the task to
		// null.
		if (mUserInfoTask != null) {
			MLog.d(TAG, ".....请求应用服务器，用AccessToken换取UserInfo");
			mUserInfoTask.startWork(paramActivity,mUCUserInfoVo.getToken(), this);
		}
	}

	/**
	 * The game's onLogout fires right after the UC logout call, without waiting for any SDK
	 * callback.
	 */
	public void doLogout(Activity paramActivity, Object paramObject) {
		MLog.d(TAG, "ELRITIA_UserManagerImpl-->logout");
		mActivity = paramActivity;
		customParams = paramObject;
		isLogout = true;
		ucSdkLogout();
		getUserListener().onLogout(paramObject);
	}

	public void onDestroy(Activity paramActivity) {
		MLog.d(TAG, "ELRITIA_UserManagerImpl-->onDestroy");
		mActivity = paramActivity;
		ucSdkDestoryFloatButton();
	}

	/**
	 * Final step of login: a null user is only logged, so the game gets no callback in that case.
	 */
	public void onGotAuthorizationCode(WXUser localXMUser) {
		MLog.d(TAG, "ELRITIA_UserManagerImpl-->onGotAuthorizationCode");
		if (localXMUser == null) {
			MLog.i("WX", "localXMUser:null");
		} else {
			MLog.i("WX", "localXMUser=" + localXMUser);
			getUserListener().onLoginSuccess(localXMUser, customParams);
		}
	}

	@Override
	protected void doStartPay(Activity activity, WXPayParams arg1) {
		MLog.d(TAG, "ELRITIA_UserManagerImpl-->doStartPay");
		mActivity = activity;
		mPayParsms = arg1;

		mPayCallBack = mPayParsms.getPayCallBack();
		if (isLogout) {
			MLog.d(TAG, "用户已经登出");
			ToastUtils.show(activity, "用户已经登出，请重新登录后再支付");
		} else {
			if (mUserInfoTask != null) {
				MLog.d(TAG, ".....请求应用服务器，开始pay支付");
				if (mUCUserInfoVo == null) {
					MLog.d(TAG, "V5服务器连接失败。。。  ");
					ToastUtils.show(mActivity, "V5服务器连接失败。。。");
				} else if (!TextUtils.isEmpty(mUCUserInfoVo.getUserId())) {
					// Skipped with only a log line if a previous request is still running
					// (isRunning).
					mUserInfoTask.startWork(activity, "",this);
				} else {
					MLog.d(TAG, "V5账号登录失败。。。  ");
					ToastUtils.show(mActivity, "V5账号登录失败。。。  ");
				}

				MLog.d(TAG, "已经开始进行支付了。。。。");
			} else {
				MLog.d(TAG, "用户没有登录，请重新登录后再支付");
				ToastUtils.show(activity, "用户没有登录，请重新登录后再支付");
			}
		}
	}

	/**
	 * Runs only after the server has created an order and mUCUserInfoVo holds its V5OrderId.
	 */
	private void startPayAfterGetOrder(Activity activity) {
		MLog.d(TAG, "startPayAfterGetOrder");
		PaymentInfo payOrderInfo = buildOrderInfo();
		{
			if (payOrderInfo != null) {
				MLog.d(TAG, "--->payOrderInfo:" + payOrderInfo.toString());
				try {
					UCGameSDK.defaultSDK().pay(mActivity, payOrderInfo,
							payResultListener);
				} catch (UCCallbackListenerNullException e) {
					mPayCallBack.onPayCallback(1, "支付时出现异常"
							+ e.toString());
				}
			}
		}
	}

	/**
	 * Reads mGameRole, so setExtData must have been called first. The amount arrives as an integer
	 * and is scaled by 0.01f, so 600 becomes a PaymentInfo amount of 6.0.
	 */
	private PaymentInfo buildOrderInfo() {

		MLog.d(TAG, "--->buildOrderInfo start");

		mUCPayInfo = getUCPay(mPayParsms.getAmount());

		PaymentInfo pInfo = new PaymentInfo();
		pInfo.setCustomInfo("v5order");// 拓展数据
		pInfo.setServerId(0);// 游戏区服id
		pInfo.setRoleId(mGameRole.getRoleId());// 角色id
		pInfo.setRoleName(mGameRole.getRoleName());// 角色名
		pInfo.setGrade(mGameRole.getRoleLevel());// 角色等级
		pInfo.setNotifyUrl(mUCPayInfo.getNotifyUri());// 支付结果服务器回调地址
		pInfo.setAmount(Float.valueOf(mUCPayInfo.getMoneyAmount())*0.01f);
		pInfo.setTransactionNumCP(mUCUserInfoVo.getV5OrderId());// 交易流水号

		MLog.d(TAG, "--->buildOrderInfo end");

		return pInfo;
	}

	/**
	 * Combines the account's token and channel ids, the assets config (exchange rate, product
	 * name, notify URI) and the app name. buildOrderInfo uses only the notify URI and the amount
	 * from the result.
	 */
	private WX_PayInfo getUCPay(int moneyAmount) {
		String accessToken = null;
		String qihooUserId = null;
		WX_PayInfo mBaiduPay = new WX_PayInfo();
		if (mUCUserInfoVo != null) {
			accessToken = mUCUserInfoVo.getToken();
		}
		if (mUCUserInfoVo != null) {
			qihooUserId = mUCUserInfoVo.getChannelUserId();
		}
		mBaiduPay.setAccessToken(accessToken);
		mBaiduPay.setQihooUserId(qihooUserId);
		mBaiduPay.setMoneyAmount(String.valueOf(moneyAmount));
		mBaiduPay.setExchangeRate(dataFromAssets.getExchangeRate());
		mBaiduPay.setProductName(dataFromAssets.getProductName());
		mBaiduPay.setNotifyUri(dataFromAssets.getNotifyUri());
		mBaiduPay.setAppName(WXUtils.getAppName(mActivity));

		mBaiduPay.setAppUserName(mUCUserInfoVo.getChannelUserName());
		mBaiduPay.setAppUserId(mUCUserInfoVo.getChannelUserId());
		mBaiduPay.setAppOrderId(mUCUserInfoVo.getV5OrderId());
		return mBaiduPay;
	}

	/**
	 * Only exit code -702 destroys the float button and calls the game's onExit; any other code
	 * leaves the game running without a callback.
	 */
	protected void doSdkQuit(Activity activity,
			final WXExitCallback paramExitCallback) {
		MLog.d(TAG, "ELRITIA_UserManagerImpl-->doSdkQuit");
		UCGameSDK.defaultSDK().exitSDK(mActivity,
				new UCCallbackListener<String>() {
					public void callback(int code, String msg) {
						if (-703 != code && -702 == code) {
							ucSdkDestoryFloatButton();
							paramExitCallback.onExit();
						}
					}

				});

	}

	// 销毁九游浮标
	private void ucSdkDestoryFloatButton() {
		// Posted to the UI thread, so it needs a live mActivity; onDestroy and doSdkQuit both
		// depend on this.
		mActivity.runOnUiThread(new Runnable() {
			public void run() {
				UCGameSDK.defaultSDK().destoryFloatButton(mActivity);
			}
		});
	};

	private void initSDKData() {
		// cpId and gameId are parsed outside the try below, so a non-numeric manifest value throws
		// out of applicationInit.
		dataFromAssets = new DataFromAssets(mActivity);

		// 读取AndroidManifest.xml中的值，初始化
		UCSdkConfig.cpId = Integer.parseInt(WXUtils.getManifestMeta(mActivity, "JIUYOUSDK_CPID"));
		UCSdkConfig.gameId = Integer.parseInt(WXUtils.getManifestMeta(mActivity, "JIUYOUSDK_GAMEID"));

		// 扩展参数：param2 登录UI样式，param3 浮标左边距，param4 浮标上边距
		dataFromAssets.setmExpandParam2("LoginUISwitch");
		dataFromAssets.setmExpandParam3("floatButtonLeftDistance");
		dataFromAssets.setmExpandParam4("floatButtonUpDistance");

		// 游戏账号登录框标题
		UCSdkConfig.gameAccountTitle = WXUtils.getAppName(mActivity);

		// Fields are assigned in order; if a distance fails to parse, the catch only logs, and the
		// fields after it keep their earlier values.
		try {
			mIsLandscape = dataFromAssets.ismIsLandscape();
			// UC游戏ID
			UCSdkConfig.uc_gameId = dataFromAssets.getmExpandParam1();
			// 是否使用默认登录UI
			UCSdkConfig.LoginUISwitch = dataFromAssets.getmExpandParam2();
			// 初始化浮标的左边距
			UCSdkConfig.floatButtonLeftDistance = Double
					.parseDouble(dataFromAssets.getmExpandParam3());
			// 初始化浮标的上边距
			UCSdkConfig.floatButtonUpDistance = Double
					.parseDouble(dataFromAssets.getmExpandParam4());
			MLog.d(TAG,
					"----------- getmExpandParam1:"
							+ dataFromAssets.getmExpandParam1()
							+ ", getmExpandParam2:"
							+ dataFromAssets.getmExpandParam2()
							+ ", getmExpandParam3:"
							+ dataFromAssets.getmExpandParam3()
							+ ", getmExpandParam4:"
							+ dataFromAssets.getmExpandParam4());
			MLog.d(TAG, "mIsLandscape:" + mIsLandscape + "-->初始化参数获取正常");
			MLog.d(TAG, dataFromAssets.toString());
		} catch (Exception e) {
			MLog.d(TAG, "初始化参数不能为空" + dataFromAssets.toString());
		}
	}

	@Override
	public void onGotUserInfo(WX_UserInfoVo paramQihooUserInfo) {
		ProgressUtil.dismiss(mProgress);

		this.mUCUserInfoVo = paramQihooUserInfo;
		if (paramQihooUserInfo == null) {
			MLog.d(TAG, "未获取到Qihoo UserInfo");
		} else if (!paramQihooUserInfo.isValid()) {
			if (TextUtils.isEmpty(paramQihooUserInfo.getErrorMessage())){
				MLog.d(TAG, "未获取到Qihoo UserInfo");
			}else{
				MLog.d(TAG, "getError:" + paramQihooUserInfo.getErrorMessage());
			}

		}

		updateUserInfoUi();
	}

	/**
	 * Builds the game-facing user from the server user id, the channel id and name, and the token,
	 * but only when the server marked the data valid.
	 */
	private void updateUserInfoUi() {
		MLog.d(TAG, "updateUserInfoUi.....");
		if (mUCUserInfoVo != null && mUCUserInfoVo.isValid()) {
			localXMUser = new WXUser(mUCUserInfoVo.getUserId(),
					mUCUserInfoVo.getChannelUserId(),
					mUCUserInfoVo.getChannelUserName(),
					mUCUserInfoVo.getToken());
			onGotAuthorizationCode(localXMUser);
		}

	}

	@Override
	public void onGotError(int paramInt) {
		MLog.d(TAG, "ELRITIA_UserManagerImpl-->onGotError");
		clearLoginResult();
	}

	/**
	 * With mUCUserInfoVo null, doStartPay reports a server failure instead of paying.
	 */
	private void clearLoginResult() {
		mUCUserInfoVo = null;
	}

	@Override
	public void applicationDestroy(Activity activity) {
		MLog.d(TAG, "ELRITIA_UserManagerImpl-->applicationDestroy");

	}

	@Override
	public void onPause(Activity activity) {
		MLog.d(TAG, "ELRITIA_UserManagerImpl-->onPause");

	}

	@Override
	public void onRestart(Activity activity) {
		MLog.d(TAG, "ELRITIA_UserManagerImpl-->onRestart");

	}

	@Override
	public void onResume(Activity activity) {
		MLog.d(TAG, "ELRITIA_UserManagerImpl-->onResume");

	}

	@Override
	public void onStop(Activity activity) {
		MLog.d(TAG, "ELRITIA_UserManagerImpl-->onStop");

	}

	/**
	 * Returns false and shows a dialog when offline. "Settings" opens the network settings and
	 * then the general settings screen; "Exit" ends the process. Neither button retries init.
	 */
	public boolean checkNetwork() {
		boolean result = true;
		if (!APNUtil.isNetworkAvailable(mActivity)) {
			AlertDialog.Builder ab = new AlertDialog.Builder(mActivity);
			ab.setMessage("网络未连接,请设置网络");
			ab.setPositiveButton("设置", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					APNUtil.openNetSetting(mActivity);
					Intent intent = new Intent(Settings.ACTION_SETTINGS);
					mActivity.startActivityForResult(intent, 0);
				}
			});
			ab.setNegativeButton("退出", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					System.exit(0);
				}
			});
			ab.show();
			result = false;
		}
		return result;
	}

	// 九游SDK初始化
	private void ucSdkInit() {
		try {
			UCGameSDK.defaultSDK().setLogoutNotifyListener(
					new UCCallbackListener<String>() {
						@Override
						public void callback(int statuscode, String msg) {
							String msgString = "游戏接收到用户退出通知:" + msg
									+ statuscode;
							MLog.d(TAG, msgString);
							// Logout notices: -10 re-inits, 0 removes the float button and reopens
							// login, -2 calls UC logout.
							if (statuscode == -10) {
                                ucSdkInit();
							}
							if (statuscode == 0) {
								ucSdkDestoryFloatButton();
								ucSdkLogin();
							}

							if (statuscode == -2) {
								ucSdkLogout();
							}
						}
					});
		} catch (UCCallbackListenerNullException e1) {
			MLog.d(TAG, "UCCallbackListenerNullException");
		}

		try {
			GameParamInfo gpi = new GameParamInfo();
			gpi.setCpId(UCSdkConfig.cpId);
			gpi.setGameId(UCSdkConfig.gameId);
			gpi.setServerId(UCSdkConfig.serverId);

			// FeatureSwitch 功能设置类
			FeatureSwitch mFeatureSwitch = new FeatureSwitch(true, false);
			gpi.setFeatureSwitch(mFeatureSwitch);
			UCGameSDK.defaultSDK().setOrientation(
					mIsLandscape ? UCOrientation.LANDSCAPE
							: UCOrientation.PORTRAIT);

			MLog.d(TAG, "--->CpId:"+gpi.getCpId()+",gameId:"+gpi.getGameId());
			MLog.d(TAG, "--->mIsLandscape:"+(mIsLandscape ? UCOrientation.LANDSCAPE : UCOrientation.PORTRAIT));

			// 登录界面样式
			if (UCSdkConfig.LoginUISwitch.equals("USE_WIDGET")) {
				UCGameSDK.defaultSDK().setLoginUISwitch(
						UCLoginFaceType.USE_WIDGET);
			} else {
				UCGameSDK.defaultSDK().setLoginUISwitch(
						UCLoginFaceType.USE_STANDARD);
			}

			// 调用SDK初始化接口,初始化过程中会读取gpi中的参数进行初始化
			// 初始化结果在回调中返回，成功后再进行登录
			UCGameSDK.defaultSDK().initSDK(mActivity, UCLogLevel.DEBUG,
					UCSdkConfig.debugMode, gpi,
					new UCCallbackListener<String>() {
						@Override
						public void callback(int code, String msg) {
							MLog.d(TAG, "UCGameSDK初始化接口返回数据 msg:" + msg
									+ ",code:" + code + ",debug:"
									+ UCSdkConfig.debugMode + "\n");
							switch (code) {
							case 0:
								MLog.d(TAG,
												"UCSDk 初始化成功,可以执行后续的登录充值操作");
								isInitSuccess = true;
								ucSdkLogin();
								break;

							default:
								MLog.d(TAG,
												"UCSDk 初始化失败，可能是访问UC服务器原因");
								isInitSuccess = false;
								break;
							}
						}
					});
		} catch (UCCallbackListenerNullException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Login must run on the UI thread, so the call is posted through mActivity.
	 */
	private void ucSdkLogin() {
		mActivity.runOnUiThread(new Runnable() {
			@SuppressWarnings("deprecation")
			@Override
			public void run() {
				// 九游自定义新账号登录 标识
				boolean isCustomAccountLogin = false;
				try {
					String account = UCSdkConfig.gameAccountTitle;
					if (isCustomAccountLogin) {
						MLog.d(TAG, "启用游戏老账号登录");
						IGameUserLogin igu = new IGameUserLogin() {
							public GameUserLoginResult process(
									String paramString1, String paramString2) {
								galr = new GameUserLoginResult();
								String sid = verifyGameUser(paramString1,
										paramString2);

								if (sid != null && sid != "" && sid.length() > 0) {
									galr.setSid(sid);
									galr.setLoginResult(0);
								} else {
									galr.setLoginResult(-201);
									galr.setSid("");
								}
								return galr;
							}
						};
						UCGameSDK.defaultSDK().login(mActivity,
								loginCallbackListener, igu, account);
					} else {
						MLog.d(TAG, "-->启用官方新账号登录");
						UCGameSDK.defaultSDK().login(mActivity,
								loginCallbackListener);
					}
				} catch (UCCallbackListenerNullException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * A listener exception is swallowed here, so callers cannot tell whether UC logout happened.
	 */
	private void ucSdkLogout() {
		try {
			UCGameSDK.defaultSDK().logout();
		} catch (UCCallbackListenerNullException e) {
		}
	}

	/**
	 * Create and show are posted to the UI thread one after the other, so the button exists before
	 * showFloatButton runs.
	 */
	private void ucSdkCreateFloatButton() {
		mActivity.runOnUiThread(new Runnable() {
			public void run() {
				try {
					UCGameSDK.defaultSDK().createFloatButton(mActivity,
							new UCCallbackListener<String>() {
								@Override
								public void callback(int statuscode, String data) {
									MLog.d(TAG, "statusCode == "
											+ statuscode + "  data == " + data);
								}
							});
				} catch (UCCallbackListenerNullException e) {
					e.printStackTrace();
				} catch (UCFloatButtonCreateException e) {
					e.printStackTrace();
				}
			}
		});
	}

	private void ucSdkShowFloatButton() {
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// 显示浮标
				try {
					// Offsets come from the assets config read in initSDKData; they stay at their
					// defaults if that parse failed.
					double leftDist = UCSdkConfig.floatButtonLeftDistance;
					double upDist = UCSdkConfig.floatButtonUpDistance;

					UCGameSDK.defaultSDK().showFloatButton(mActivity,
							leftDist, upDist, true);
				} catch (UCCallbackListenerNullException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Returns the sid held in galr only when both strings are equal, otherwise an empty string.
	 */
	private String verifyGameUser(String paramString1, String paramString2) {

		return paramString1.equals(paramString2) ? galr.getSid() : "";
	}

	@Override
	public void setExtData(Activity paramActivity, String paramString) {
		MLog.d(TAG, "ELRITIA_UserManagerImpl-->setExtData-->开始解析用户传入角色名等信息：" + paramString);
		mGameRole = new ElriTia_GameRole();
		try {
			mGameRole.parseJson(new JSONObject(paramString));
			// 未传入的角色信息用渠道账号信息补全
			if (mGameRole.getRoleId() == null) {
				mGameRole.setRoleId(mUCUserInfoVo.getChannelUserId());
			}
			if (mGameRole.getRoleName() == null) {
				mGameRole.setRoleName(String.valueOf(WXUtils.getAppName(mActivity))
						+ mUCUserInfoVo.getChannelUserName());
			}
			if (mGameRole.getZoneName() == null) {
				mGameRole.setZoneName(String.valueOf(WXUtils.getAppName(mActivity))
						+ mGameRole.getZoneId());
			}
			MLog.d(TAG, "Json解析格式success：" + mGameRole.toString());
		} catch (JSONException e) {
			MLog.e(TAG, "Json解析格式fail：" + paramString);
		}
		ucSdkNotifyZone();
		ucSdkSubmitExtendData();
	}

	private void ucSdkNotifyZone() {
		UCGameSDK.defaultSDK().notifyZone(mGameRole.getZoneName(),
				mGameRole.getRoleId(), mGameRole.getRoleName());
		MLog.d(TAG, "通知SDK用户进入游戏分区功能调用成功:" + mGameRole.getZoneName()
				+ "," + mGameRole.getRoleId() + "," + mGameRole.getRoleName());
	}

	/**
	 * Sends the five role fields as "loginGameRole" extend data; any failure, including JSON puts,
	 * is only logged.
	 */
	private void ucSdkSubmitExtendData() {
		try {
			JSONObject jsonExData = new JSONObject();
			jsonExData.put("roleId", mGameRole.getRoleId());
			jsonExData.put("roleName", mGameRole.getRoleName());
			jsonExData.put("roleLevel", mGameRole.getRoleLevel());
			jsonExData.put("zoneId", mGameRole.getZoneId());
			jsonExData.put("zoneName", mGameRole.getZoneName());
			UCGameSDK.defaultSDK().submitExtendData("loginGameRole", jsonExData);
			MLog.d(TAG, "提交游戏扩展数据功能调用成功-->jsonExData:" + jsonExData);
		} catch (Exception e) {
			MLog.d(TAG, "提交游戏扩展数据功能调用fail");
		}
	}

	/**
	 * Makes one server request per startWork: a login lookup when given a token, an order creation
	 * when given an empty one. It reports back through urlRequestEnd or urlRequestException on the
	 * outer instance's listeners and fields.
	 */
	class WX_UCLoginUserInfoTask implements
			UrlRequestCallBack {

		private Activity mContext;
		private String access_token;

		private WX_UserInfoListener userInfo_listener;

		private static final String TAG = "WX";
		/**
		 * Set only when the HTTP helper reports the request start, and cleared on end or
		 * exception; while set, startWork ignores new calls.
		 */
		public boolean isRunning = false;

        private JSONObject paramsJson;

		private HttpUtils_2 mHttpUtils = new HttpUtils_2();

		public WX_UCLoginUserInfoTask() {
		}

        public void startWork(Activity mActivity,String accessToken, WX_UserInfoListener userInfo) {
			if (!isRunning) {
				mContext = mActivity;
				access_token = accessToken;
				userInfo_listener = userInfo;
				JsonGenerator jsonObject = null;
				IJsonParse qh360_parser = new WX_UserInfoParser();
				// 有 token 时请求登录信息，否则请求创建订单
				if(!TextUtils.isEmpty(access_token)){
					jsonObject = HttpUtils_2.getLoginInfoRequest(mUCUserInfoVo);
				} else {
					jsonObject = HttpUtils_2.getPayInfoRequest(mPayParsms, mUCUserInfoVo);
				}
				try {
					// Copied through its string form into a org.json JSONObject, the type that
					// doPost accepts.
					paramsJson = new JSONObject(jsonObject.toString());
					mHttpUtils.doPost(mContext, "https://gateway.example/sdk_service/process", paramsJson,
							this, qh360_parser);
				} catch (JSONException e) {
					MLog.e(TAG, "WX_UCLoginUserInfoTask-->JSONException:" + e.toString());
				}
			} else {
				MLog.e("TAG", "登录重新获取工作正在进行");
			}
		}

		@Override
		public void urlRequestStart(CallBackResult paramCallBackResult) {
			isRunning = true;

		}

		@Override
		public void urlRequestEnd(CallBackResult paramCallBackResult) {
			
			isRunning = false;
			if (mProgress != null) {
				ProgressUtil.dismiss(mProgress);
				mProgress = null;
			}

			try {
				if (paramCallBackResult != null
						&& paramCallBackResult.obj != null) {
					ResponseResultVO rvo = (ResponseResultVO) paramCallBackResult.obj;
					if (rvo.transType.equals(TRANSTYPE.CREATE_USER.toString())){ 
						if (rvo.responseCode.equals("0000")) {
							if (rvo.obj != null && rvo.obj instanceof WX_UserInfoVo) {
								MLog.d(TAG, "登录接口返回success："
										+ rvo.message);
								// Set here and again by onGotUserInfo, which also receives the
								// same object.
								mUCUserInfoVo = (WX_UserInfoVo) rvo.obj;
								userInfo_listener.onGotUserInfo(mUCUserInfoVo);
							}
						}else{
							MLog.d(TAG, "登录接口返回fail：" + rvo.message);
							if (mProgress != null) {
								ProgressUtil.dismiss(mProgress);
								mProgress = null;
							}
							getUserListener().onLoginFailed(rvo.message, customParams);
						}
					}else if(rvo.transType.equals(TRANSTYPE.CREATE_ORDER.toString())){
						if (rvo.responseCode.equals("0000")) {
							if (rvo.obj != null && rvo.obj instanceof WX_UserInfoVo) {
								MLog.d(TAG, "支付接口返回success："
										+ rvo.message);
								WX_UserInfoVo temp_userInfoVo = (WX_UserInfoVo) rvo.obj;
								MLog.d(TAG,"v5订单号："+temp_userInfoVo.getV5OrderId()+"游戏订单号："+temp_userInfoVo.getGameOrderId()+"360账号："+mUCUserInfoVo.getChannelUserId());
								if(TextUtils.isEmpty(temp_userInfoVo.getV5OrderId())){
									MLog.d(TAG, "创建订单成功后-->V5服务端返回的游戏订单V5OrderId不成功订单成功，可能为null");
								}
								if(TextUtils.isEmpty(temp_userInfoVo.getGameOrderId())){
									MLog.d(TAG, "创建订单成功后-->V5服务端返回的游戏订单GameOrderId不成功订单成功，可能为null");
								}
								// Only the two order ids are copied into the existing account, so
								// the login token and channel ids carry over into the payment.
								mUCUserInfoVo.setV5OrderId(temp_userInfoVo.getV5OrderId());
								mUCUserInfoVo.setGameOrderId(temp_userInfoVo.getGameOrderId());
								MLog.d(TAG, "创建订单成功后-->mUCUserInfoVo："+mUCUserInfoVo.toString());
								
								startPayAfterGetOrder(mContext);
							}
						}else{
							MLog.d(TAG, "支付接口返回fail：" + rvo.message);
							if (mProgress != null) {
								ProgressUtil.dismiss(mProgress);
								mProgress = null;
							}
							mPayCallBack.onPayCallback(1,
									rvo.message);
						}
						
					}else{
						MLog.d(TAG, "接口传输不对，既不是登录也不是支付："
								+ rvo.message);
					}
				} else {
					MLog.e(TAG, "********************");
				}
			} catch (Exception e) {
				MLog.e(TAG, "网络异常，Exception:" + e.toString());
				e.printStackTrace();
				MLog.e(TAG, "网络异常，请稍后再试" + e.toString());
				if (TextUtils.isEmpty(access_token)) {
					mPayCallBack.onPayCallback(1, "支付时出现异常" + e.toString());
				} else {
					getUserListener().onLoginFailed("网络异常，请稍后再试", customParams);
				}
				ToastUtils.show(mActivity, "网络异常，请稍后再试");
			}
		}

		@Override
		public void urlRequestException(CallBackResult paramCallBackResult) {
			isRunning = false;

			ToastUtils.show(mActivity, "网络异常，请稍后再试");
			MLog.e(TAG, "urlRequestException" + paramCallBackResult.url + ","
					+ paramCallBackResult.param + ","
					+ paramCallBackResult.backString);
			getUserListener().onLoginFailed("亲，网络异常，请重新登录",
					customParams);

			if (mProgress != null) {
				ProgressUtil.dismiss(mProgress);
				mProgress = null;
			}
		}
	}
}
