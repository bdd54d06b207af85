/*
 * Stand-in for the fraudmetrix device-fingerprint SDK (cn.fraudmetrix.android.FMAgent), which no
 * registry serves. Written from the app's calls: init starts it, onEvent gives the "black box"
 * string the app sends with a request. Here the black box is a random id made once per process
 * (nothing is collected from the device); before init it is empty.
 */
package cn.fraudmetrix.android;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class FMAgent {
	private static String blackBox;

	/** @param production true for the production service, false for the test one */
	public static synchronized void init(Context context, boolean production) {
		if (blackBox == null) {
			String raw = (production ? "p:" : "t:") + UUID.randomUUID();
			blackBox = Base64.encodeToString(raw.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
		}
	}

	public static synchronized String onEvent() {
		return blackBox == null ? "" : blackBox;
	}

	public static String onEvent(Context context) {
		return onEvent();
	}
}
