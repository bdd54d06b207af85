/*
 * Stand-in for Google Play Services' certificate entry (com.google.android.gms.common.bg of
 * play-services-basement), which no registry serves under this name. Written from the calls of
 * the app's com.google.android.gms.common tables: holds one certificate, b() gives the other.
 */
package com.google.android.gms.common;

abstract class bg extends e {
	private final byte[] a;

	bg(byte[] bytes) {
		this.a = bytes;
	}

	protected abstract byte[] b();
}
