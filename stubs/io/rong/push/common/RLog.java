/*
 * Stand-in for the RongCloud chat SDK (io.rong.*), which no registry serves. Written from the
 * app's calls. The chat runs on a local in-memory store (see RongIMClient): a message sent goes
 * into its conversation and to the receive listener; nothing leaves the device.
 */
package io.rong.push.common;

import android.util.Log;

/** The SDK's log, written to the Android log. */
public class RLog {
	public static int d(String tag, String msg) {
		return Log.d(tag, String.valueOf(msg));
	}

	public static int i(String tag, String msg) {
		return Log.i(tag, String.valueOf(msg));
	}

	public static int w(String tag, String msg) {
		return Log.w(tag, String.valueOf(msg));
	}

	public static int e(String tag, String msg) {
		return Log.e(tag, String.valueOf(msg));
	}
}
