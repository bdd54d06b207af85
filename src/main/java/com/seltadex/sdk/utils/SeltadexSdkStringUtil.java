package com.seltadex.sdk.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Map;

public class SeltadexSdkStringUtil {

	/**
	 * The address without its query string.
	 */
	public static String getURI(String url) {
		if (url == null) {
			return "";
		}
		int q = url.indexOf('?');
		return q < 0 ? url : url.substring(0, q);
	}

	/**
	 * The query string of the address, without "?"; "" when there is none.
	 */
	public static String getQueryString(String url) {
		if (url == null) {
			return "";
		}
		int q = url.indexOf('?');
		return q < 0 ? "" : url.substring(q + 1);
	}

	/**
	 * Adds the pairs of "a=1&b=2" to map, URL-decoded.
	 */
	public static void transformStrToMap(String str, Map<String, String> map) {
		if (str == null) {
			return;
		}
		for (String pair : str.split("&")) {
			if (pair.length() == 0) {
				continue;
			}
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			map.put(decode(key), decode(value));
		}
	}

	private static String decode(String s) {
		try {
			return URLDecoder.decode(s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return s;
		} catch (IllegalArgumentException e) {
			return s;
		}
	}
}
