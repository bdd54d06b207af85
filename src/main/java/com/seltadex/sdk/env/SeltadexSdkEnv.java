package com.seltadex.sdk.env;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import java.io.File;

/**
 * Where the trading SDK talks to and where it keeps its plugin pages.
 *
 * The trading server's address is read from the system property "seltadex.server" (default
 * https://sdk.seltadex.example/); every server address of the SDK is built on it.
 */
public final class SeltadexSdkEnv {

	public static final String SERVER_PROPERTY = "seltadex.server";
	static final String DEFAULT_SERVER = "https://sdk.seltadex.example/";
	static final String PLUGIN_DIR = "seltadex-sdk";

	private static Context sContext;
	private static String sConsumer = "";
	private static volatile int sWBPluginVersion = 1;
	private static volatile boolean sSeperateWebView = false;
	private static volatile boolean sUseAlternate = false;

	private SeltadexSdkEnv() {
	}

	public static void init(Context context) {
		sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		sConsumer = sContext.getPackageName();
	}

	static Context context() {
		if (sContext == null) {
			throw new IllegalStateException("SeltadexSdkInitializer.init has not run");
		}
		return sContext;
	}

	public static String getServerURL() {
		String server = System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER);
		return server.endsWith("/") ? server : server + "/";
	}

	public static String getFundApiURL() {
		return getServerURL() + "fundapi/";
	}

	public static String getOpenApiURL() {
		return getServerURL() + "openapi/";
	}

	public static String getMyFundOpenApi() {
		return getServerURL() + "myfund/";
	}

	public static String getOauthApiURL() {
		return getServerURL() + "oauth/";
	}

	public static String getFinancialDataUrl() {
		return getServerURL() + "financialdata/";
	}

	public static String getSeltadexLogServerURL() {
		return getServerURL() + "log";
	}

	public static String getUpdateURL() {
		return getServerURL() + "update.android.manifest";
	}

	/**
	 * The name the SDK reports itself under: the host app's package.
	 */
	public static String getSdkConsumer() {
		return sConsumer;
	}

	/**
	 * The plugin directory in use: the primary one (external storage when it is mounted, else the
	 * app's own files) until getBaseDir(true) switched to the other.
	 */
	public static String getBaseDir() {
		return dir(sUseAlternate);
	}

	/**
	 * The primary plugin directory (alternate false) or the other one (alternate true), which then
	 * becomes the one in use; empty when that storage is not there.
	 */
	public static String getBaseDir(boolean alternate) {
		sUseAlternate = alternate;
		return dir(alternate);
	}

	private static String dir(boolean alternate) {
		boolean externalFirst = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
		boolean external = externalFirst != alternate;
		File root = external ? context().getExternalFilesDir(null) : context().getFilesDir();
		if (root == null) {
			return "";
		}
		return new File(root, PLUGIN_DIR).getAbsolutePath() + "/";
	}

	/**
	 * Whether the plugin directory is there, creating it when missing.
	 */
	public static boolean existBaseDir() {
		String baseDir = getBaseDir();
		if (baseDir.length() == 0) {
			return false;
		}
		File dir = new File(baseDir);
		return dir.isDirectory() || dir.mkdirs();
	}

	public static int getWBPluginVersion() {
		return sWBPluginVersion;
	}

	public static void setWBPluginVersion(int version) {
		sWBPluginVersion = version;
	}

	public static boolean isSeperateWebView() {
		return sSeperateWebView;
	}

	public static void setSeperateWebView(boolean seperate) {
		sSeperateWebView = seperate;
	}

	/**
	 * The pages need JavaScript interfaces that are safe to expose: Android 4.2 and later.
	 */
	public static boolean isSdkPluginSupported() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
	}
}
