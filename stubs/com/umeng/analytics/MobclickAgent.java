/*
 * Stand-in for Umeng analytics (com.umeng.analytics.MobclickAgent), which no registry serves.
 * Written from the app's calls. Nothing is sent anywhere: page resumes, pauses and events are
 * only counted in memory.
 */
package com.umeng.analytics;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

public class MobclickAgent {
	private static final Map<String, Integer> EVENTS = new LinkedHashMap<String, Integer>();
	private static int resumed;

	public static void onResume(Context context) {
		resumed++;
	}

	public static void onPause(Context context) {
		if (resumed > 0) {
			resumed--;
		}
	}

	public static synchronized void onEvent(Context context, String eventId) {
		Integer n = EVENTS.get(eventId);
		EVENTS.put(eventId, n == null ? 1 : n + 1);
	}

	public static void setDebugMode(boolean debug) {
	}
}
