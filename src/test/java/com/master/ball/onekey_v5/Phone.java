package com.master.ball.onekey_v5;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

/**
 * The host's phone for the game running in Robolectric: it starts the stand-in game server, grants
 * what the manifest asks for, mounts its storage, gives the phone a device id, starts the launcher and
 * follows the activities it starts, runs the main looper while the app's threads work, draws the shown
 * windows, notes the toasts, hands on the SMS the server sends, closes a finished activity, reads what
 * the screen shows and takes taps, row taps, touches, drags, typed text and the back key by view id.
 */
public class Phone {
	public Activity activity;
	private ActivityController<? extends Activity> controller;

	public Phone() throws Exception {
		server.GameServer.start();
		Application app = RuntimeEnvironment.getApplication();
		String[] asked = app.getPackageManager().getPackageInfo(app.getPackageName(),
				PackageManager.GET_PERMISSIONS).requestedPermissions;
		shadowOf(app).grantPermissions(asked);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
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

	/** How long a hand-on from one activity to the next may take: far above a start on a quiet machine. */
	static final long HAND_ON = 60000;

	/**
	 * Starts the launcher and follows the activities it hands on to, up to the game's main one, each
	 * hand-on as soon as the next activity starts.
	 */
	public Phone start() {
		if (started) {
			// The game started by an earlier test of this JVM keeps its connector's socket to the stopped
			// server: it is closed as the game closes it, its reader threads ending, so that the game
			// connects anew.
			com.master.ball.network.NIOSocketConnector c = com.master.ball.network.NIOSocketConnector.getInstance();
			if (ReflectionHelpers.getField(c, "socket") != null)
				c.closeConnect();
		}
		started = true;
		equip(RuntimeEnvironment.getApplication());
		controller = Robolectric.buildActivity(WX_SplashActivity.class).setup();
		activity = controller.get();
		closed = false;
		for (int i = 0; i < 3 && !(activity instanceof V5MainActivity); i++) {
			Intent next = nextStarted();
			if (next == null)
				break;
			controller = Robolectric.buildActivity(classOf(next), next).setup();
			activity = controller.get();
			closed = false;
			equip(activity);
		}
		return this;
	}

	/** Runs until the activity asks the phone to start another, HAND_ON at most: what it asked for, else null. */
	public Intent nextStarted() {
		Intent next = null;
		for (long end = System.currentTimeMillis() + HAND_ON; next == null && System.currentTimeMillis() < end;)
			next = shadowOf(run(100).activity).getNextStartedActivity();
		return next;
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
		if (!waitFor("btnStartGame", HAND_ON))
			throw new AssertionError(screen());
		tap("btnStartGame");
		if (!waitFor("new_main_scene_account_name: " + server.GameServer.world().byAcct(acct).get("nickname", ""), HAND_ON))
			throw new AssertionError(screen());
		if (waitFor("恭喜！球队新开放了", 2000))
			back();
		return this;
	}

	/**
	 * Runs the main looper for ms of real time, in steps that each move its clock on by 20 ms and sleep
	 * 20 ms, while the app's threads work; the SMS the server sent arrive, a toast shown is noted, a
	 * finishing activity is closed, and the shown windows are drawn.
	 */
	public Phone run(long ms) {
		long end = System.currentTimeMillis() + ms;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			for (; toasted < ShadowToast.shownToastCount(); toasted++)
				toasts.add(text(ShadowToast.getLatestToast()));
			for (String[] sms : server.GameServer.sms)
				if (System.currentTimeMillis() >= Long.parseLong(sms[2]) + 5000) {
					server.GameServer.sms.remove(sms);
					receiveSms(sms[1]);
				}
			if (activity.isFinishing() && !closed)
				close();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return this;
			}
		}
		draw();
		return this;
	}

	/** Destroys the finishing activity and takes its windows off the screen, as the phone's system does. */
	private void close() {
		closed = true;
		if (!activity.isDestroyed())
			controller.pause().stop().destroy();
		ReflectionHelpers.callInstanceMethod(WindowManagerGlobal.getInstance(), "closeAll",
				ReflectionHelpers.ClassParameter.from(android.os.IBinder.class, ReflectionHelpers.getField(activity, "mToken")),
				ReflectionHelpers.ClassParameter.from(String.class, activity.getClass().getName()),
				ReflectionHelpers.ClassParameter.from(String.class, "Activity"));
	}

	private boolean closed;

	/** Whether the game's activity has closed (it finished), as when the game leaves the screen. */
	public boolean closed() {
		return closed;
	}

	/** Draws each shown window that is laid out into a bitmap of its size, as the phone's screen does. */
	private void draw() {
		for (View root : roots())
			if (!root.isLayoutRequested() && root.getWidth() > 0 && root.getHeight() > 0)
				root.draw(new Screen(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
	}

	/** The screen's canvas: as a device's software canvas, it leaves out the views of no area. */
	private static class Screen extends Canvas {
		Screen(Bitmap bitmap) {
			super(bitmap);
		}

		@Override
		public boolean quickReject(float left, float top, float right, float bottom) {
			return left >= right || top >= bottom || super.quickReject(left, top, right, bottom);
		}
	}

	/** The texts of the SMS the phone received, in order. */
	public final List<String> inbox = new ArrayList<String>();

	/**
	 * An SMS from the server's gateway number, five seconds after the server sent it, handed to the app as
	 * the phone's radio does: an SMS_RECEIVED broadcast of a PDU.
	 */
	private void receiveSms(String text) {
		inbox.add(text);
		Intent intent = new Intent("android.provider.Telephony.SMS_RECEIVED");
		intent.putExtra("pdus", new Object[] { pdu("10690000", text) });
		intent.putExtra("format", "3gpp");
		RuntimeEnvironment.getApplication().sendOrderedBroadcast(intent, null);
	}

	/** An SMS-DELIVER PDU (UCS2 text) from the number. */
	private static byte[] pdu(String from, String text) {
		ByteArrayOutputStream pdu = new ByteArrayOutputStream();
		pdu.write(0); // no SMSC
		pdu.write(0x04); // SMS-DELIVER
		pdu.write(from.length());
		pdu.write(0x81);
		String digits = from.length() % 2 == 0 ? from : from + "F";
		for (int i = 0; i < digits.length(); i += 2)
			pdu.write(Integer.parseInt("" + digits.charAt(i + 1) + digits.charAt(i), 16));
		pdu.write(0); // protocol
		pdu.write(0x08); // UCS2
		for (int i = 0; i < 7; i++)
			pdu.write(i == 0 ? 0x62 : 0x11); // time stamp
		byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
		pdu.write(body.length);
		pdu.write(body, 0, body.length);
		return pdu.toByteArray();
	}

	/** The texts of the toasts the game showed, in order (the game reuses one toast for all). */
	public final List<String> toasts = new ArrayList<String>();
	private int toasted;

	private static String text(android.widget.Toast t) {
		if (t.getView() == null)
			return ShadowToast.getTextOfLatestToast();
		return texts(t.getView()).trim();
	}

	private static String texts(View v) {
		String s = v instanceof TextView ? ((TextView) v).getText() + " " : "";
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			s += texts(((ViewGroup) v).getChildAt(i));
		return s;
	}

	/**
	 * Runs until the screen shows text, or ms have passed and the phone's clock has moved on by half of
	 * that (a step of run takes 40 ms of a quiet machine for 20 ms of the phone's clock): a busy machine,
	 * whose steps take longer, gets room in step with it.
	 */
	public boolean waitFor(String text, long ms) {
		long end = System.currentTimeMillis() + ms, phoneEnd = SystemClock.uptimeMillis() + ms / 2;
		while (System.currentTimeMillis() < end || SystemClock.uptimeMillis() < phoneEnd) {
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

	/**
	 * What the screen shows, window by window: each visible text with its view id, "[ID]" for a view
	 * that takes taps ("[ID] touch" for one that takes only touches), "[ID] rows F-L" for a list or
	 * grid that takes row taps. A view with no id is named by the nearest view with one and the child
	 * indexes down to it ("tab/2"), which the commands take back.
	 */
	public String screen() {
		StringBuilder sb = new StringBuilder();
		for (View root : roots()) {
			sb.append("--\n");
			print(root, null, sb);
		}
		return sb.toString();
	}

	private void print(View v, String path, StringBuilder sb) {
		if (!v.isShown())
			return;
		String name = v.getId() != View.NO_ID ? name(v) : path;
		boolean touch = !v.hasOnClickListeners()
				&& ReflectionHelpers.getField(v, "mListenerInfo") != null
				&& ReflectionHelpers.getField(ReflectionHelpers.getField(v, "mListenerInfo"), "mOnTouchListener") != null;
		if (v instanceof TextView) {
			CharSequence text = ((TextView) v).getText();
			if (text.length() > 0 || v instanceof EditText || v.hasOnClickListeners())
				sb.append(name == null ? "-" : name).append(": ").append(text).append('\n');
		} else if ((v.hasOnClickListeners() || touch) && name != null) {
			sb.append('[').append(name).append(touch ? "] touch\n" : "]\n");
		} else if (v instanceof AdapterView && ((AdapterView<?>) v).getOnItemClickListener() != null && name != null) {
			int first = ((AdapterView<?>) v).getFirstVisiblePosition();
			sb.append('[').append(name).append("] rows ").append(first).append('-')
					.append(first + ((AdapterView<?>) v).getChildCount() - 1).append('\n');
		}
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				print(((ViewGroup) v).getChildAt(i), name == null ? null : name + "/" + i, sb);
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

	/**
	 * The view of a name the screen prints: an id name ("tab") or an id name and child indexes
	 * ("tab/2"), in the topmost window that shows it (n < 0) or in the n-th shown view with that id.
	 */
	public View view(String name, int n) {
		String[] p = name.split("/");
		List<View> all = all(p[0]);
		if (n >= all.size())
			throw new AssertionError("no view " + p[0] + " " + n + " on the screen:\n" + screen());
		View v = n < 0 ? find(p[0]) : all.get(n);
		for (int i = 1; i < p.length; i++) {
			v = v instanceof ViewGroup ? ((ViewGroup) v).getChildAt(Integer.parseInt(p[i])) : null;
			if (v == null)
				throw new AssertionError("no view " + name + " on the screen:\n" + screen());
		}
		return v;
	}

	/** Taps the n-th shown view with this name, as a player can: only when it is enabled. */
	public Phone tap(String id, int n) {
		View v = view(id, n);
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
		view(id, -1).performClick();
		return run(300);
	}

	/** Taps row n (its adapter position) of the shown list or grid with this name, as a finger on the row does. */
	public Phone row(String id, int n) {
		AdapterView<?> list = (AdapterView<?>) view(id, -1);
		View row = list.getChildAt(n - list.getFirstVisiblePosition());
		if (row == null)
			throw new AssertionError("no row " + n + " of " + id + " on the screen:\n" + screen());
		list.performItemClick(row, n, list.getItemIdAtPosition(n));
		return run(300);
	}

	/**
	 * A finger down and up at the centre of the view with this name (of the n-th such view when n >= 0),
	 * or near the top left corner of the topmost window when id is null, through its window as the
	 * screen hands a touch on.
	 */
	public Phone touch(String id, int n) {
		List<View> roots = roots();
		View v = id == null ? roots.get(roots.size() - 1) : view(id, n);
		int[] at = new int[2];
		v.getLocationInWindow(at);
		float x = id == null ? 5 : at[0] + v.getWidth() / 2f, y = id == null ? 5 : at[1] + v.getHeight() / 2f;
		long now = SystemClock.uptimeMillis();
		v.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		v.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
		return run(500);
	}

	/**
	 * A finger down at the left of the view with this name (of the n-th such view when n >= 0), moved
	 * across its width at half its height and lifted at its right, through its window.
	 */
	public Phone drag(String id, int n) {
		View v = view(id, n);
		int[] at = new int[2];
		v.getLocationInWindow(at);
		float y = at[1] + v.getHeight() / 2f;
		long now = SystemClock.uptimeMillis();
		v.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0] + 1, y, 0));
		for (int i = 1; i <= 10; i++)
			v.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 20 * i, MotionEvent.ACTION_MOVE,
					at[0] + 1 + (v.getWidth() - 2) * i / 10f, y, 0));
		v.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 220, MotionEvent.ACTION_UP, at[0] + v.getWidth() - 1, y, 0));
		return run(500);
	}

	public Phone type(String id, String text) {
		((EditText) view(id, -1)).setText(text);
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
