package com.elsavik.garvavex;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvavex.jyb.apistub.JYBApiServer;
import com.garvavex.jyb.basedata.LoginSession;
import com.garvavex.jyb.beans.RetJhUserLogin;
import com.garvavex.jyb.beans.utils.JYBAllMethodUrl;
import com.google.gson.Gson;

import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Shared by all the app's tests: the API stand-ins on 127.0.0.1 (one per group of tests, the app
 * pointed at it through jyb.api), accounts made at a stand-in, plain HTTP GETs, waiting for work
 * that comes back to the main looper, and reading what a screen shows.
 */
public final class TestSupport {
	/**
	 * How long the wait helpers wait for their condition (they end as soon as it holds): a bound that
	 * a machine busy with other builds meets.
	 */
	public static final long WAIT = 120000;
	/** The password accounts are made with. */
	static final String PASSWORD = "secret1";
	/** The API stand-in of each group of tests (start, fund, account, ...): their users stay apart. */
	private static final Map<String, JYBApiServer> apis = new HashMap<String, JYBApiServer>();

	private static int mobiles;

	private TestSupport() {
	}

	/** A mobile number that no test of this run has used yet. */
	static synchronized String newMobile() {
		return "137" + String.format("%08d", ++mobiles);
	}

	/** Starts the API stand-in of group once per run and points the app at it. */
	static synchronized JYBApiServer startApi(String group) throws IOException {
		JYBApiServer api = apis.get(group);
		if (api == null) {
			api = JYBApiServer.start(0);
			apis.put(group, api);
		}
		// set each time: other groups point the app at their own server
		System.setProperty("jyb.api", api.baseUrl());
		return api;
	}

	/** The last SMS code the stand-in of group sent to mobile (null if none). */
	static synchronized String lastCode(String group, String mobile) {
		return apis.get(group).state().lastCode(mobile);
	}

	/** Registers mobile with PASSWORD at the stand-in of group; the app keeps no session. */
	static RetJhUserLogin register(String group, String mobile) throws IOException {
		startApi(group);
		get(JYBAllMethodUrl.getCetCode(mobile, "1", ""));
		RetJhUserLogin login = new Gson().fromJson(get(JYBAllMethodUrl.getRegister("", PASSWORD,
				lastCode(group, mobile), mobile, "")), RetJhUserLogin.class);
		if (login == null || login.code != 0 || login.data == null) {
			fail("sign-up at the API stand-in failed: " + (login == null ? "no answer" : login.msg));
		}
		return login;
	}

	/** Registers mobile at the stand-in of group and keeps the session as the app's login does. */
	static RetJhUserLogin signUp(String group, String mobile) throws IOException {
		RetJhUserLogin login = register(group, mobile);
		LoginSession.saveLogin(login);
		return login;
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

	/** Runs the main looper (advancing its clock) until check gives a non-null, non-false value (up to WAIT). */
	static <T> T await(String what, Callable<T> check) throws Exception {
		long end = System.currentTimeMillis() + WAIT;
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

	/** Runs the main looper for millis of real time, so that replies from the API come in. */
	static void idle(long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(20);
		}
	}

	/** Waits until every request of queue has had its reply (cancelAll's filter only counts them). */
	static void awaitReplies(String what, com.android.volley.RequestQueue queue) throws Exception {
		int[] open = new int[1];
		await(what, () -> {
			open[0] = 0;
			queue.cancelAll(request -> ++open[0] < 0);
			return open[0] == 0;
		});
	}

	/** The next activity the app started, waiting up to WAIT for it. */
	static Intent awaitStarted(String what) throws Exception {
		return await(what, () -> {
			Intent next;
			// system screens (e.g. the permission request) have no component in the app: passed by
			while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
				if (next.getComponent() != null) {
					return next;
				}
				System.out.println("(system screen: " + next.getAction() + ")");
			}
			return null;
		});
	}

	/** The texts shown under root, in drawing order (views that are shown and not empty). */
	static List<String> visibleTexts(View root) {
		List<String> texts = new ArrayList<String>();
		collect(root, texts);
		return texts;
	}

	private static void collect(View view, List<String> texts) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			if (text != null && text.toString().trim().length() > 0) {
				texts.add(text.toString().trim());
			}
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), texts);
			}
		}
	}

	static List<String> visibleTexts(Activity activity) {
		return visibleTexts(activity.getWindow().getDecorView());
	}
}
