package com.master.ball.onekey_v5;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

/**
 * The host's phone for the game running in Robolectric: it starts the stand-in game server, grants
 * what the manifest asks for, gives the phone a device id, starts the launcher and follows the
 * activities it starts, runs the main looper while the app's threads work, reads what the screen
 * shows and takes taps, typed text and the back key by view id.
 */
public class Phone {
	public Activity activity;

	public Phone() throws Exception {
		server.GameServer.start();
		Application app = RuntimeEnvironment.getApplication();
		String[] asked = app.getPackageManager().getPackageInfo(app.getPackageName(),
				PackageManager.GET_PERMISSIONS).requestedPermissions;
		shadowOf(app).grantPermissions(asked);
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(86_400_000, 0));
	}

	/** The phone's device id and its Wi-Fi connection, as each context's services see them. */
	private static void equip(Context context) {
		shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
		ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
		WifiInfo station = ShadowWifiInfo.newInstance();
		shadowOf(station).setBSSID("02:00:00:00:00:01");
		shadowOf(station).setSSID("home");
		shadowOf((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(station);
	}

	private static boolean started;

	/** Starts the launcher and follows the activities it hands on to, up to the game's main one. */
	public Phone start() {
		if (started) {
			// The game started by an earlier test of this JVM keeps its connector's socket to the stopped
			// server: it is dropped, so that the game connects anew.
			com.master.ball.network.NIOSocketConnector c = com.master.ball.network.NIOSocketConnector.getInstance();
			try {
				java.nio.channels.SocketChannel s = ReflectionHelpers.getField(c, "socket");
				if (s != null)
					s.close();
			} catch (java.io.IOException e) {
			}
			ReflectionHelpers.setField(c, "socket", null);
			ReflectionHelpers.setField(c, "isRunning", true);
		}
		started = true;
		equip(RuntimeEnvironment.getApplication());
		activity = Robolectric.buildActivity(WX_SplashActivity.class).setup().get();
		for (int i = 0; i < 3 && !(activity instanceof V5MainActivity); i++) {
			run(1500);
			Intent next = shadowOf(activity).getNextStartedActivity();
			if (next == null)
				break;
			activity = Robolectric.buildActivity(classOf(next), next).setup().get();
			equip(activity);
		}
		return this;
	}

	@SuppressWarnings("unchecked")
	private static Class<? extends Activity> classOf(Intent intent) {
		try {
			return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Sets the server's clock, which the game takes at login, to this time of today. */
	public Phone at(java.time.LocalTime time) {
		long then = java.time.LocalDate.now().atTime(time).atZone(java.time.ZoneId.systemDefault()).toEpochSecond();
		server.GameServer.world().world.set("clock", String.valueOf(then - System.currentTimeMillis() / 1000));
		return this;
	}

	/** Starts as the known account of world.txt (球场新星, level 10), up to its main window, the bench-slot notice closed. */
	public Phone startAsTester() {
		return startAs("tester");
	}

	/** Starts as an account of world.txt with a role, bound to the first SDK user, up to its main window, the bench-slot notice closed. */
	public Phone startAs(String acct) {
		server.GameServer.world().byAcct("g100001").set("sdk", "");
		server.GameServer.world().byAcct(acct).set("sdk", "v5ucsid1");
		start();
		if (!waitFor("btnStartGame", 10000))
			throw new AssertionError(screen());
		tap("btnStartGame");
		if (!waitFor("new_main_scene_account_name: " + server.GameServer.world().byAcct(acct).get("nickname", ""), 15000))
			throw new AssertionError(screen());
		if (waitFor("恭喜！球队新开放了", 2000))
			back();
		return this;
	}

	/** Runs the main looper for ms of real time, its clock kept in step, while the app's threads work. */
	public Phone run(long ms) {
		long end = System.currentTimeMillis() + ms;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return this;
			}
		}
		return this;
	}

	/** Runs until the screen shows text, or ms have passed. */
	public boolean waitFor(String text, long ms) {
		long end = System.currentTimeMillis() + ms;
		while (System.currentTimeMillis() < end) {
			run(100);
			if (screen().contains(text))
				return true;
		}
		return false;
	}

	/** The window roots on the screen, bottom first. */
	@SuppressWarnings("unchecked")
	List<View> roots() {
		try {
			Field views = WindowManagerGlobal.class.getDeclaredField("mViews");
			views.setAccessible(true);
			List<View> all = new ArrayList<View>((List<View>) views.get(WindowManagerGlobal.getInstance()));
			all.removeIf(v -> !v.isShown());
			return all;
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** What the screen shows: each visible text with its view id, window by window. */
	public String screen() {
		StringBuilder sb = new StringBuilder();
		for (View root : roots()) {
			sb.append("--\n");
			print(root, sb);
		}
		return sb.toString();
	}

	private void print(View v, StringBuilder sb) {
		if (!v.isShown())
			return;
		if (v instanceof TextView) {
			CharSequence text = ((TextView) v).getText();
			if (text.length() > 0 || v instanceof EditText || v.hasOnClickListeners())
				sb.append(name(v)).append(": ").append(text).append('\n');
		} else if (v.hasOnClickListeners() && v.getId() != View.NO_ID) {
			sb.append('[').append(name(v)).append("]\n");
		}
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				print(((ViewGroup) v).getChildAt(i), sb);
	}

	private static String name(View v) {
		try {
			return v.getId() == View.NO_ID ? "-" : v.getResources().getResourceEntryName(v.getId());
		} catch (Resources.NotFoundException e) {
			return "#" + v.getId();
		}
	}

	/** The shown views with this id name, bottom window first. */
	public List<View> all(String id) {
		List<View> out = new ArrayList<View>();
		for (View root : roots())
			collect(root, id, out);
		return out;
	}

	private static void collect(View v, String id, List<View> out) {
		if (!v.isShown())
			return;
		if (v.getId() != View.NO_ID && id.equals(name(v)))
			out.add(v);
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				collect(((ViewGroup) v).getChildAt(i), id, out);
	}

	/** Taps the n-th shown view with this id name, as a player can: only when it is enabled. */
	public Phone tap(String id, int n) {
		View v = all(id).get(n);
		if (!v.isEnabled())
			throw new AssertionError(id + "#" + n + " disabled:\n" + screen());
		v.performClick();
		return run(300);
	}

	/** The shown view with this id name, topmost window first. */
	public View find(String id) {
		List<View> roots = roots();
		for (int i = roots.size() - 1; i >= 0; i--) {
			View v = find(roots.get(i), id);
			if (v != null)
				return v;
		}
		throw new AssertionError("no view " + id + " on the screen:\n" + screen());
	}

	private static View find(View v, String id) {
		if (!v.isShown())
			return null;
		if (v.getId() != View.NO_ID && id.equals(name(v)))
			return v;
		if (v instanceof ViewGroup)
			for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
				View found = find(((ViewGroup) v).getChildAt(i), id);
				if (found != null)
					return found;
			}
		return null;
	}

	public Phone tap(String id) {
		find(id).performClick();
		return run(300);
	}

	public Phone type(String id, String text) {
		((EditText) find(id)).setText(text);
		return run(100);
	}

	/** The back key, to the topmost window that takes keys. */
	public Phone back() {
		List<View> roots = roots();
		roots.removeIf(v -> (((WindowManager.LayoutParams) v.getLayoutParams()).flags
				& WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) != 0);
		View top = roots.get(roots.size() - 1);
		long now = SystemClock.uptimeMillis();
		top.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
		top.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0));
		return run(300);
	}
}
