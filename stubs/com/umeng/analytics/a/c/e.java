/*
 * Stand-in for Umeng analytics internals (com.umeng.*), which no registry serves. Written from
 * the calls of the app's com.umeng.analytics.a.c.a_2 (the page-path aggregator): nothing is sent
 * anywhere.
 */
package com.umeng.analytics.a.c;

import java.util.ArrayList;
import java.util.List;

/** One recorded page path: its ids, how long it took and a label. */
public class e {
	private final List<String> ids;
	private final long duration;
	private final String label;

	public e(List<String> ids, long duration, String label) {
		this.ids = ids == null ? new ArrayList<String>() : ids;
		this.duration = duration;
		this.label = label;
	}

	public List<String> a() {
		return ids;
	}

	long b() {
		return duration;
	}

	String c() {
		return label;
	}
}
