package com.elsavik.garvavex;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvavex.jyb.apistub.JYBApiServer;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.beans.utils.JYBMapToUrlUtils;
import com.google.gson.Gson;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.Callable;

/**
 * Shared by the community tests: the API stand-in (started once, the app pointed at it through
 * jyb.api), a signed-in account, and waiting for replies that come back on the main looper.
 */
final class CommunityTestSupport {
	private static JYBApiServer server;
	private static int accounts;

	private CommunityTestSupport() {
	}

	static synchronized JYBApiServer api() throws Exception {
		if (server == null) {
			server = JYBApiServer.start(0);
		}
		System.setProperty("jyb.api", server.baseUrl());
		return server;
	}

	/** Calls the stand-in directly (as the app would sign it) and returns the parsed JSON. */
	@SuppressWarnings("unchecked")
	static Map<String, Object> call(String... kv) throws Exception {
		Map<String, String> map = new LinkedHashMap<String, String>();
		for (int i = 0; i + 1 < kv.length; i += 2) {
			map.put(kv[i], kv[i + 1]);
		}
		HttpURLConnection c = (HttpURLConnection) new URL(JYBMapToUrlUtils.getUrl(map)).openConnection();
		try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, StandardCharsets.UTF_8.name())) {
			return new Gson().fromJson(s.useDelimiter("\\A").next(), Map.class);
		}
	}

	/** Registers a new account on the stand-in and stores its session as the app's login does. */
	@SuppressWarnings("unchecked")
	static String signIn() throws Exception {
		api();
		String mobile = String.valueOf(13900000000L + ++accounts);
		call("method", "jh.user.getcode", "mobile", mobile);
		Map<String, Object> reg = call("method", "jh.user.reg", "user_name", mobile, "password", "pw123456",
				"code", server.state().lastCode(mobile));
		Map<String, Object> data = (Map<String, Object>) reg.get("data");
		if (data == null) {
			throw new IllegalStateException("sign-up failed: " + reg);
		}
		Map<String, String> prefs = new HashMap<String, String>();
		for (String k : new String[] { "user_id", "sess_id", "nick_name" }) {
			Object v = data.get(k);
			prefs.put(k, v instanceof Double ? String.valueOf(((Double) v).longValue()) : String.valueOf(v));
		}
		JYBConversionUtils.saveToSharedPrefer(prefs);
		return prefs.get("user_id");
	}

	/** The stored session (user_id, sess_id, nick_name), to switch back to it with use(). */
	static Map<String, String> session() {
		Map<String, String> prefs = new HashMap<String, String>();
		for (String k : new String[] { "user_id", "sess_id", "nick_name" }) {
			prefs.put(k, JYBConversionUtils.getDataFromSharedPrefer(k));
		}
		return prefs;
	}

	static void use(Map<String, String> session) {
		JYBConversionUtils.saveToSharedPrefer(session);
	}

	/** Runs the main looper until check gives a non-null, non-false value (20 s at most). */
	static <T> T await(String what, Callable<T> check) throws Exception {
		long end = System.currentTimeMillis() + 20000;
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

	/** Whether a row the list's adapter builds shows text containing part. */
	static boolean listShows(android.widget.AbsListView list, String part) {
		android.widget.ListAdapter adapter = (android.widget.ListAdapter) list.getAdapter();
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			if (adapter.getItemViewType(i) != android.widget.AdapterView.ITEM_VIEW_TYPE_HEADER_OR_FOOTER
					&& shows(adapter.getView(i, null, list), part)) {
				return true;
			}
		}
		return false;
	}

	/** Whether some TextView under root shows text containing part. */
	static boolean shows(View root, String part) {
		if (root instanceof TextView && String.valueOf(((TextView) root).getText()).contains(part)) {
			return true;
		}
		if (root instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) root;
			for (int i = 0; i < group.getChildCount(); i++) {
				if (shows(group.getChildAt(i), part)) {
					return true;
				}
			}
		}
		return false;
	}
}
