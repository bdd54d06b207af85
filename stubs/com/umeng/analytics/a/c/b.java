/*
 * Stand-in for Umeng analytics internals (com.umeng.*), which no registry serves. Written from
 * the calls of the app's com.umeng.analytics.a.c.a_2 (the page-path aggregator): nothing is sent
 * anywhere.
 */
package com.umeng.analytics.a.c;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** The aggregate of one page path: count, total duration, last time and labels. */
public class b implements Serializable {
	private static final long serialVersionUID = 1L;

	private long count;
	private long duration;
	private long time;
	private final List<String> labels = new ArrayList<String>();

	/** Adds the item and tells cb. */
	public void a(com.umeng.analytics.a.b.a_2 cb, e item) {
		a(item);
		cb.a(this, false);
	}

	public void a(e item) {
		count++;
		duration += item.b();
		time = System.currentTimeMillis();
		if (item.c() != null) {
			a(item.c());
		}
	}

	public void a(String label) {
		labels.add(label);
	}

	public void a(long time) {
		this.time = time;
	}

	public void b(long duration) {
		this.duration = duration;
	}

	public void c(long count) {
		this.count = count;
	}

	public List<String> d() {
		return labels;
	}

	public long e() {
		return time;
	}

	public long f() {
		return duration;
	}

	public long g() {
		return count;
	}
}
