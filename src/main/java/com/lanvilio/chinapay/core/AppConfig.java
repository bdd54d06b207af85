package com.lanvilio.chinapay.core;

/**
 * The payment server and the last error of the exchange with it. The server address is read from
 * the system property "chinapay.server" (default https://mobilepay.chinapay.example).
 */
public class AppConfig {
	public static String serverUrl = System.getProperty("chinapay.server", "https://mobilepay.chinapay.example");
	public static String errorCode;
	public static String errorMessage;
}
