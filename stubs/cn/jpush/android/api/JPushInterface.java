/*
 * Stand-in for the JPush SDK (cn.jpush.android.api), which no registry serves. Written from the
 * app's calls. No push service here: the alias and tags are kept in memory only, and the
 * callback is told it succeeded (code 0).
 */
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public class JPushInterface {
	private static String alias;
	private static Set<String> tags;
	private static boolean stopped;

	public static void init(Context context) {
		stopped = false;
	}

	public static void setDebugMode(boolean debug) {
	}

	public static void setAlias(Context context, String newAlias, TagAliasCallback callback) {
		alias = newAlias;
		if (callback != null) {
			callback.gotResult(0, alias, tags);
		}
	}

	public static void setAliasAndTags(Context context, String newAlias, Set<String> newTags, TagAliasCallback callback) {
		alias = newAlias;
		tags = newTags;
		if (callback != null) {
			callback.gotResult(0, alias, tags);
		}
	}

	public static String getAlias() {
		return alias;
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void stopPush(Context context) {
		stopped = true;
	}

	public static void resumePush(Context context) {
		stopped = false;
	}

	public static boolean isPushStopped(Context context) {
		return stopped;
	}
}
