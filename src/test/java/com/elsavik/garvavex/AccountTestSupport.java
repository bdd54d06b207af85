package com.elsavik.garvavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.garvavex.jyb.apistub.JYBApiServer;
import com.garvavex.jyb.basedata.LoginSession;
import com.garvavex.jyb.beans.RetJhUserLogin;
import com.garvavex.jyb.beans.utils.JYBAllMethodUrl;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.google.gson.Gson;
import com.wujay.fund.widget.GestureContentView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * Shared by the account tests: the API stand-in on 127.0.0.1 (jyb.api points the app at it),
 * accounts made at the stand-in, waiting for replies on the main looper, and drawing a gesture
 * on the lock as a finger does.
 */
final class AccountTestSupport {
	static final String PASSWORD = "secret1";
	private static JYBApiServer api;
	private static int users;

	private AccountTestSupport() {
	}

	static synchronized JYBApiServer startApi() throws IOException {
		if (api == null) {
			api = JYBApiServer.start(0);
		}
		System.setProperty("jyb.api", api.baseUrl());
		// the app drops a toast equal to the last one within 2 s: start each test from another text
		JYBConversionUtils.showToast("account test " + System.nanoTime());
		return api;
	}

	/** A mobile number no account has yet. */
	static synchronized String newMobile() {
		return "1370" + String.format("%07d", (++users * 7919 + System.nanoTime() / 1000) % 10000000);
	}

	/** Registers mobile at the stand-in with PASSWORD; the app keeps no session. */
	static RetJhUserLogin register(String mobile) throws IOException {
		startApi();
		get(JYBAllMethodUrl.getCetCode(mobile, "1", ""));
		RetJhUserLogin login = new Gson().fromJson(get(JYBAllMethodUrl.getRegister("", PASSWORD,
				api.state().lastCode(mobile), mobile, "")), RetJhUserLogin.class);
		assertEquals("sign-up: " + login.msg, 0, login.code);
		return login;
	}

	/** A new account, logged in as the login screen keeps it. */
	static RetJhUserLogin loggedIn() throws IOException {
		RetJhUserLogin login = register(newMobile());
		LoginSession.saveLogin(login);
		prefs("userPsw", PASSWORD);
		return login;
	}

	static String lastCode(String mobile) {
		return api.state().lastCode(mobile);
	}

	static void prefs(String key, String value) {
		java.util.Map<String, String> map = new java.util.HashMap<String, String>();
		map.put(key, value);
		JYBConversionUtils.saveToSharedPrefer(map);
	}

	static String pref(String key) {
		return JYBConversionUtils.getDataFromSharedPrefer(key);
	}

	/** Runs the main looper until check gives a non-null, non-false value. */
	static <T> T await(String what, Callable<T> check) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			T value = check.call();
			if (value != null && !Boolean.FALSE.equals(value)) {
				return value;
			}
			Thread.sleep(20);
		}
		fail("timed out waiting for " + what);
		return null;
	}

	static void awaitToast(final String text) throws Exception {
		await("toast " + text, () -> ShadowToast.showedToast(text));
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper for millis of real time, so that replies from the API come in. */
	static void idle(long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(20);
		}
	}

	/** The next activity started, waiting for it. */
	static android.content.Intent awaitStarted(String what) throws Exception {
		return await(what, () -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	/** Draws code (digits 1..9, row by row) on the lock shown in container. */
	static void draw(ViewGroup container, String code) {
		GestureContentView content = null;
		for (int i = 0; i < container.getChildCount(); i++) {
			if (container.getChildAt(i) instanceof GestureContentView) {
				content = (GestureContentView) container.getChildAt(i);
			}
		}
		if (content == null) {
			fail("no gesture lock in " + container);
		}
		View lock = content.getChildAt(0);
		if (lock.getWidth() == 0) {
			lock.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
			lock.layout(0, 0, lock.getMeasuredWidth(), lock.getMeasuredHeight());
		}
		float cell = Math.min(lock.getWidth(), lock.getHeight()) / 3f;
		long t = SystemClock.uptimeMillis();
		for (int i = 0; i < code.length(); i++) {
			int p = code.charAt(i) - '1';
			float x = cell * (p % 3) + cell / 2, y = cell * (p / 3) + cell / 2;
			int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
			lock.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, action, x, y, 0));
			if (i == code.length() - 1) {
				lock.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10 + 5, MotionEvent.ACTION_UP, x, y, 0));
			}
		}
		idle();
	}

	static String get(String address) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
		try (InputStream in = connection.getInputStream()) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			return new String(out.toByteArray(), StandardCharsets.UTF_8);
		} finally {
			connection.disconnect();
		}
	}
}
