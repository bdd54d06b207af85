/*
 * Stand-in for Umeng analytics internals (com.umeng.*), which no registry serves. Written from
 * the calls of the app's com.umeng.analytics.a.c.a_2 (the page-path aggregator): nothing is sent
 * anywhere.
 */
package com.umeng.analytics.a.b;

/** Receives aggregation results; a() tells whether it needs no more. */
public abstract class a_2 {
	public abstract boolean a();

	public abstract void a(Object result, boolean done);
}
