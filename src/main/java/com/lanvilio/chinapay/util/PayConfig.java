/*
 * Static state of the payment in progress, shared by the plugin's screens and tasks: terminal and
 * plugin identity, the merchant order, server configuration, session data, and the post in flight
 * with its reply.
 */
package com.lanvilio.chinapay.util;

import android.os.Build;

import com.lanvilio.chinapay.core.PostTask;
import com.lanvilio.chinapay.core.TaskExecutor;

/**
 * State of the payment in progress: the terminal, the order being paid, and the exchange with the
 * payment server.
 */
public class PayConfig {
	/**
	 * Null makes getResourceId look resources up in the context's own package.
	 */
	public static String hostPackageName;

	public static String version = "1.0.0";
	public static String pluginVersion = "1.0.0";
	public static String terminalModel = Build.MODEL;
	public static String terminalOs = "Android " + Build.VERSION.RELEASE;
	public static String pluginSerialNo = "";
	public static String terminalPhysicalNo = "";

	public static String merchantId = "";
	public static String merchantOrderId = "";
	public static String merchantOrderTime = "";
	public static String orderKey = "";
	public static String sign = "";

	public static String configData;
	public static String configSign;

	public static String sessionId = "";
	public static String cookie = "";

	public static TaskExecutor taskExecutor;
	/**
	 * postTask and response are volatile because verify sets and reads them on a background
	 * thread.
	 */
	public static volatile PostTask postTask;
	public static volatile String response;
}
