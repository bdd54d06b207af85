package com.elsavik.garvavex;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.beans.utils.JYBMapToUrlUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Shared by the community tests: calls to the API stand-in (TestSupport, group "community"), a
 * signed-in account, and finding texts in screens and lists.
 */
final class CommunityTestSupport {

	private CommunityTestSupport() {
	}

	/** Calls the stand-in directly (as the app would sign it) and returns the parsed JSON. */
	@SuppressWarnings("unchecked")
	static Map<String, Object> call(String... kv) throws Exception {
		Map<String, String> map = new LinkedHashMap<String, String>();
		for (int i = 0; i + 1 < kv.length; i += 2) {
			map.put(kv[i], kv[i + 1]);
		}
		return new Gson().fromJson(TestSupport.get(JYBMapToUrlUtils.getUrl(map)), Map.class);
	}

	/** Registers a new account on the stand-in and stores its session as the app's login does. */
	@SuppressWarnings("unchecked")
	static String signIn() throws Exception {
		TestSupport.startApi("community");
		String mobile = TestSupport.newMobile();
		call("method", "jh.user.getcode", "mobile", mobile);
		Map<String, Object> reg = call("method", "jh.user.reg", "user_name", mobile, "password", "pw123456",
				"code", TestSupport.lastCode("community", mobile));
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

	/** The first row the adapter builds that shows text containing part (null: none). */
	static View row(android.widget.ListAdapter adapter, String part) {
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, null);
			if (shows(row, part)) {
				return row;
			}
		}
		return null;
	}

	/** A picture on this machine (one of the app's own drawables), as the file address Glide and Picasso load. */
	static String picture(String name) {
		return new java.io.File("src/main/res/drawable/" + name + ".png").toURI().toString();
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
