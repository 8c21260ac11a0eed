// Stand-in for the UC game SDK: init and sign-in succeed with a new session id, pay answers unpaid (pay screen left), exit answers confirmed; float button and reports do nothing.
package cn.uc.gamesdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import org.json.JSONObject;

public class UCGameSDK {
	private static UCGameSDK instance;
	private static int sessions;
	private String sid;

	public static UCGameSDK defaultSDK() {
		if (instance == null) {
			instance = new UCGameSDK();
		}
		return instance;
	}

	/** The session id of the last sign-in. */
	public String getSid() {
		return sid;
	}

	public void setLogoutNotifyListener(UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
	}

	public void setOrientation(UCOrientation orientation) {
	}

	public void setLoginUISwitch(UCLoginFaceType faceType) {
	}

	public void initSDK(Context context, UCLogLevel logLevel, boolean debugMode, GameParamInfo gameParamInfo,
			UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		answer(listener, 0, "init success");
	}

	public void login(Activity activity, UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		sid = "ucsid" + (++sessions);
		answer(listener, 0, "login success");
	}

	public void login(Activity activity, UCCallbackListener<String> listener, IGameUserLogin gameUserLogin,
			String gameAccountTitle) throws UCCallbackListenerNullException {
		login(activity, listener);
	}

	public void logout() throws UCCallbackListenerNullException {
	}

	public void createFloatButton(Activity activity, UCCallbackListener<String> listener)
			throws UCCallbackListenerNullException, UCFloatButtonCreateException {
	}

	public void showFloatButton(Activity activity, double x, double y, boolean visible)
			throws UCCallbackListenerNullException {
	}

	public void destoryFloatButton(Activity activity) {
	}

	/** -500: the player left the pay screen without paying. */
	public void pay(Context context, PaymentInfo paymentInfo, UCCallbackListener<OrderInfo> listener)
			throws UCCallbackListenerNullException {
		answer(listener, -500, null);
	}

	/** -702: the player confirmed leaving the game. */
	public void exitSDK(Activity activity, UCCallbackListener<String> listener) {
		answer(listener, -702, "exit");
	}

	public void notifyZone(String zoneName, String roleId, String roleName) {
	}

	public void submitExtendData(String type, JSONObject data) {
	}

	/** The real SDK answers on the UI thread, after its own screen. */
	private static <T> void answer(final UCCallbackListener<T> listener, final int code, final T data) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.callback(code, data);
			}
		});
	}
}
