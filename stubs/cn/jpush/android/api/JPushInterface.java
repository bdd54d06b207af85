/*
 * Stand-in for the JPush SDK (cn.jpush.android.api), which no registry serves. Written from the
 * app's calls. No push service here: the callback is told that setting the alias succeeded
 * (code 0).
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
	public static void init(Context context) {
	}

	public static void setDebugMode(boolean debug) {
	}

	public static void setAlias(Context context, String newAlias, TagAliasCallback callback) {
		if (callback != null) {
			callback.gotResult(0, newAlias, null);
		}
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

}
