/*
 * Holds app-wide static state and helpers built around one GameController. setController must run
 * first: it wraps the controller in a dynamic proxy driven by ControllerHandler, loads key/value
 * settings from the raw config resource, records display metrics, builds the notice, help and
 * address URLs, then calls Setting.init. Later URL helpers join the serverIp field with paths read
 * from those properties. unzipConfig and checkCfg unpack zipped config files into private app
 * storage, either from the bundled resource or by download when the local "ver" number is below
 * resVer. The network and SIM helpers query system services through the controller.
 */
package com.master.ball.config;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.master.ball.R;
import com.master.ball.aop.ControllerHandler;
import com.master.ball.controller.GameController;
import com.master.ball.exception.GameException;
import com.master.ball.network.HttpConnector;
import com.master.ball.utils.StringUtil;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class Config {
	/**
	 * densityDpi divided by 240, set in setController; for example 480 dpi gives 2.0.
	 */
	public static float SCALE_FROM_HIGH ;
	
	public static long lastUpdateTime = System.currentTimeMillis();
	public static int stepId = 0;
	private static GameController controller = null;
	private static GameController proxy = null;
	private static Properties prop = null;
	public static int densityDpi;
	public static float scaleRate;
	public static float screenDensity = 0f;
	public static int screenWidth;
	public static int screenHeight;
	public static int contentHeight;
	public static boolean isReqMaterial = false;
	public static boolean isGuide = true;
	public static boolean isTark = false;
	public static boolean isBateActivity = true;
	public static String serverIp;
	public static String helpUrl;
	public static String noticeUrl;
	public static int serverErrorType;
	public static short verifiCode = 0;
	public static int resVer;
	public static String configUrl;
	public static int post;
	public static String channel;
	public static String urlAddressUrl;
	public static String gmList;
	public static String PhoneVersion;
	public static String userPhoneType;
	public static String msgMerror;
	
	public static String PhoneTypeNull="null";
	public static String PhoneTypeMobile="YD";
	public static String PhoneTypeUnicom="LT";
	public static String PhoneTypeTelecom="DX";
	
	/**
	 * Local clock shifted by timeOffset; with local 1000 and offset 250 it returns 1250, and it
	 * equals the local clock until timeOffset is changed from 0.
	 */
	public static long serverTime(){
		return System.currentTimeMillis() + timeOffset;
	}
	
	public static long timeOffset = 0;

	/**
	 * 设置采用java代理调用GameController封装类来调用GameController方法
	 * 
	 * @param controller
	 */
	public static void setController(GameController controller) {
		Config.controller = controller;
		InvocationHandler h = new ControllerHandler(controller);
		// The proxy implements the interfaces of the controller's superclass, not of its own
		// class, so the cast works only if GameController is one of them; every call on it goes
		// through ControllerHandler.
		Config.proxy = (GameController) Proxy.newProxyInstance(controller
				.getClass().getClassLoader(), controller.getClass()
				.getSuperclass().getInterfaces(), h);
		// Properties must be loaded here, before the getConfig calls below, or getConfig would
		// dereference a null prop.
		loadProperty(controller.getUIContext());
		DisplayMetrics dm = controller.getResources().getDisplayMetrics();
		densityDpi = dm.densityDpi;
		// dpi relative to the 160 baseline; 320 dpi gives 2.0.
		scaleRate = densityDpi / 160f;
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		contentHeight = screenHeight;
		SCALE_FROM_HIGH = densityDpi/240f;
		screenDensity = dm.density;
		// getConfig returns null for a missing key, so a missing "serverIp" throws on trim(),
		// while a missing path key is appended as the text "null".
		noticeUrl = getConfig("serverIp").trim() + getConfig("noticeUrl");
		helpUrl = getConfig("serverIp").trim() + getConfig("helpUrl");
		urlAddressUrl = getConfig("serverIp").trim()
				+ getConfig("urlAddressUrl").trim();
		channel = Config.getConfig("channle");
		// Setting.init reads getController(), which works because proxy was assigned above.
		Setting.init();
	}

	/**
	 * Uses the serverIp field, not the property; if the field is still null the result starts with
	 * "null".
	 */
	public static String serverList() {
		return serverIp + getConfig("serverList");
	}

	public static String downloadUrl() {
		return serverIp + getConfig("downloadUrl");
	}

	public static String resURl() {
		return serverIp + getConfig("resUrl").trim();
	}

	public static String gmList() {
		return serverIp + getConfig("gmList").trim();
	}

	public static String imgUrl() {
		// Chains onto resURl(), so the path is serverIp + resUrl + imgUrl.
		return resURl() + getConfig("imgUrl");
	}

	public static String versionUrl() {
		return resURl() + getConfig("verUrl");
	}

	public static String configUrl() {
		return resURl() + getConfig("configUrl");
	}

	public static GameController getController() {
		// Hands out the proxy rather than the raw controller, so callers' calls pass through
		// ControllerHandler.
		return Config.proxy;
	}

	/**
	 * On an IOException the error is only printed and prop stays empty but not null, so later
	 * getConfig calls return null.
	 */
	public static void loadProperty(Context c) {
		prop = new Properties();
		InputStream in = null;
		try {
			in = c.getResources().openRawResource(R.raw.config);
			prop.load(in);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 获取类中指定的属性对象
	 * 
	 * @param vn
	 * @param uiContext
	 * @return
	 */
	public static Object getGameUI(String vn, Object uiContext) {
		Object obj = null;
		try {
			// Looks up the field named vn declared on the class passed as uiContext and reads it
			// from the stored controller; any failure leaves null.
			Field f = ((Class<?>) uiContext).getDeclaredField(vn);
			f.setAccessible(true);
			obj = f.get(controller);
		} catch (Exception e) {
		}
		return obj;
	}

	public static String getConfig(String key) {
		return prop.getProperty(key);
	}

	public static int getIntConfig(String key) {
		// Integer.valueOf throws NumberFormatException when the key is missing or its value is not
		// numeric.
		return Integer.valueOf(prop.getProperty(key));
	}

	public static void unzipConfig() {
		List<String> list = controller.getFileAccess().readLocal("ver");
		// The bundled data is extracted only when no local "ver" content exists, so an existing
		// local version is never overwritten here.
		if (list == null || list.size() == 0) {
			try {
				unzipcfg(controller.getResources()
						.openRawResource(R.raw.data));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Each zip entry is written to a private file named exactly as the entry, in mode 0, replacing
	 * any file of that name.
	 */
	private static void unzipcfg(InputStream inputStream) throws IOException {
		ZipInputStream inZip = new ZipInputStream(inputStream);
		ZipEntry zipEntry;
		String szName = "";

		try {
			while ((zipEntry = inZip.getNextEntry()) != null) {
				szName = zipEntry.getName();
				BufferedOutputStream fOut = new BufferedOutputStream(controller
						.getUIContext().openFileOutput(szName, 0));
				try {
					byte[] buffer = new byte[4096];
					int count = 0;
					// Copies the current entry in 4096-byte chunks until read reports its end.
					while ((count = inZip.read(buffer)) != -1) {
						fOut.write(buffer, 0, count);
					}
				} finally {
					fOut.close();
				}
				inZip.closeEntry();
			}
		} finally {
			inZip.close();
		}
	}

	public static int getCfgVer() {
		List<String> list = controller.getFileAccess().readLocal("ver");
		// Parses the first line of "ver"; -1 when it is absent, so any non-negative resVer forces
		// an update.
		return (list == null || list.size() == 0) ? -1 : Integer.valueOf(list
				.get(0));
	}

	public static void checkCfg() throws GameException {
		int localVer = getCfgVer();
		// With local 3 and resVer 5 it downloads; with local 5 or more it returns at once.
		if (localVer >= resVer)
			return;
		int i = 0;
		// Up to three attempts, and only IOException is retried; after the third failure a
		// GameException is thrown.
		while (i < 3) {
			try {
				InputStream in = HttpConnector.httpGetStream(Config.configUrl());
				Config.unzipcfg(in);
				return;
			} catch (IOException e) {
				e.printStackTrace();
				i++;
			}
		}
		throw new GameException("更新配置文件失败，请升级版本");
	}

	public static String checkNetwork() {
		ConnectivityManager conn = (ConnectivityManager) controller
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo net = conn.getActiveNetworkInfo();
		// Null when no network is connected, otherwise the type name such as "WIFI".
		return (net != null && net.isConnected()) ? net.getTypeName() : null;
	}

	public static String getNetworkInfo() {
		ConnectivityManager conn = (ConnectivityManager) controller
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo net = conn.getActiveNetworkInfo();
		if (net != null && net.isConnected()) {
			// On Wi-Fi the type name is returned; on mobile data the subtype name, for example
			// "LTE".
			return "WIFI".equals(net.getTypeName()) ? net.getTypeName()
					: net.getSubtypeName();
		}
		return null;
	}

	public static boolean is2GNet() {
		ConnectivityManager conn = (ConnectivityManager) controller
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo net = conn.getActiveNetworkInfo();
		if (net != null && net.isConnected()
				&& !"WIFI".equals(net.getTypeName())) {
			// Only these three subtype names count as 2G; any other mobile subtype returns false.
			return "CDMA - 1xRTT".equalsIgnoreCase(net.getSubtypeName())
					|| "EDGE".equalsIgnoreCase(net.getSubtypeName())
					|| "GPRS".equalsIgnoreCase(net.getSubtypeName());
		}
		return false;
	}

	public static void WifiNeverDormancy(Context mContext) {
		ContentResolver mContentResolver = mContext.getContentResolver();
		// Reads the current policy, treating an unset value as 0.
		int value = Settings.System.getInt(mContentResolver,
				Settings.System.WIFI_SLEEP_POLICY, 0);
		SharedPreferences userAccountPreference = PreferenceManager.getDefaultSharedPreferences(mContext);
		SharedPreferences.Editor editor = userAccountPreference.edit();
		editor.commit();
		// Writes the never-sleep policy only when the current value differs.
		if (Settings.System.WIFI_SLEEP_POLICY_NEVER != value) {
			Settings.System.putInt(mContentResolver,
					Settings.System.WIFI_SLEEP_POLICY,
					Settings.System.WIFI_SLEEP_POLICY_NEVER);
		}
		System.out.println("wifi value:" + value);
	}

	public static String getUserPhoneType(){
		TelephonyManager iPhone;
		String operator = "";
		// The service is obtained through the proxy, so this needs setController to have run.
		iPhone = (TelephonyManager) getController().getSystemService(Context.TELEPHONY_SERVICE);
		String strMobileSerial = iPhone.getSubscriberId();
		PhoneVersion=android.os.Build.VERSION.RELEASE;
		if(StringUtil.isNull(strMobileSerial)){
			operator=PhoneTypeNull;
	    }else{
	    	  // At least five characters are required because substring(3, 5) reads indices 3 and
	    	  // 4.
	    	  if(strMobileSerial.trim().length()<5){
	    		  operator=PhoneTypeNull;
	    	  }else{
	    		  // IMSI 第4、5位为运营商网络号
	    		  String strChk=strMobileSerial.substring(3, 5);
	    		  // A subscriber id whose indices 3 and 4 hold "06" yields PhoneTypeUnicom, "LT";
	    		  // unmatched codes yield "null".
	    		  if (strChk.equals("00")|| strChk.equals("02") || strChk.equals("07")) { 
	  	        	operator = PhoneTypeMobile; // 中国移动
	  	              }
	 	              //联通的国际识别号46001/46006
	 	            else if (strChk.equals("01")|| strChk.equals("06")){ 
	 	            	operator = PhoneTypeUnicom; //中国联通
	 	              }
	 	              // 电信的国际识别号46003/46005
	 	             else if (strChk.equals("03")|| strChk.equals("05")){ 
	 	            	operator = PhoneTypeTelecom; //中国电信
	 	              }else{
	 	            	operator=PhoneTypeNull;
	 	              }
	    	  }
	      }
		return operator;
	}
	

	public static void setChannel(String channel) {
		Config.channel = channel;
	}
}
