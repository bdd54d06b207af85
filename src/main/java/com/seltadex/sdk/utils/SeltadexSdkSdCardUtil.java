package com.seltadex.sdk.utils;

import android.content.Context;

import com.seltadex.sdk.env.SeltadexSdkEnv;

import java.io.File;

/**
 * The plugin directory as the web view sees it.
 */
public class SeltadexSdkSdCardUtil {

	static final String HTML_NOT_EXIST = "android_asset_html_not_exist/";

	public static boolean existBaseDir(Context context) {
		SeltadexSdkEnv.init(context);
		return SeltadexSdkEnv.existBaseDir();
	}

	public static String getBaseDir(Context context) {
		SeltadexSdkEnv.init(context);
		return SeltadexSdkEnv.getBaseDir();
	}

	/**
	 * file:// address of the plugin directory, ending in "/"; when there is no plugin directory,
	 * a path starting with "android_asset_html_not_exist".
	 */
	public static String locateHtmlFilePath(Context context) {
		if (!existBaseDir(context)) {
			return HTML_NOT_EXIST;
		}
		return "file://" + new File(getBaseDir(context)).getAbsolutePath() + "/";
	}
}
