/*
 * Stand-in for Google Play Services' certificate holder (com.google.android.gms.common.e of
 * play-services-basement), which no registry serves under this name. Written from the calls of
 * the app's com.google.android.gms.common tables: a certificate given as a Latin-1 string.
 */
package com.google.android.gms.common;

import java.nio.charset.Charset;

abstract class e {

	/** The bytes of a certificate written as a Latin-1 string. */
	static byte[] a(String s) {
		return s.getBytes(Charset.forName("ISO-8859-1"));
	}
}
