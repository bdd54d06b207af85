package com.garvavex.jyb.beans.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

/**
 * 请求地址: the API address with its parameters and signature.
 * <p>
 * The base address is the system property {@code jyb.api}, by default the app's own
 * {@code https://api.example/index.php}. Every request carries guid and sess_id (from the saved
 * session) and ct=2, v=5.2.5, ver=1, unless the map already has them. The parameters go in key
 * order; sign is the MD5 (lower-case hex) of every key followed by its value in that order, then
 * the secret, and comes last:
 * {@code <base>?ct=2&guid=...&method=jh.x&sess_id=...&v=5.2.5&ver=1&sign=<md5>}.
 */
public class JYBMapToUrlUtils {

	/** The app's own API address, used when jyb.api is not set. */
	public static final String DEFAULT_API = "https://api.example/index.php";

	/** Appended to the signed text. */
	private static final String SIGN_SECRET = "YOUR_SIGN_SECRET";

	/**
	 * The API base address: the system property jyb.api, else the app's own address.
	 */
	public static String getBaseUrl() {
		String api = System.getProperty("jyb.api");
		return api == null || api.trim().length() == 0 ? DEFAULT_API : api.trim();
	}

	/**
	 * The request address for the parameters in map (which must hold "method").
	 */
	public static String getUrl(Map<String, String> map) {
		return buildUrl(getBaseUrl(), map);
	}

	/**
	 * Request address for the 定期宝 (type 105) products; it goes to the same API.
	 */
	public static String getBaoYaUrl(Map<String, String> map) {
		return buildUrl(getBaseUrl(), map);
	}

	private static String buildUrl(String base, Map<String, String> map) {
		TreeMap<String, String> params = new TreeMap<String, String>();
		for (Map.Entry<String, String> entry : map.entrySet()) {
			if (entry.getKey() != null) {
				params.put(entry.getKey(), entry.getValue() == null ? "" : String.valueOf(entry.getValue()));
			}
		}
		putDefault(params, "guid", JYBConversionUtils.getDataFromSharedPrefer("guid"));
		putDefault(params, "sess_id", JYBConversionUtils.getDataFromSharedPrefer("sess_id"));
		putDefault(params, "ct", "2");
		putDefault(params, "v", "5.2.5");
		putDefault(params, "ver", "1");
		params.remove("sign");

		StringBuilder url = new StringBuilder(base);
		url.append(base.indexOf('?') >= 0 ? '&' : '?');
		StringBuilder signText = new StringBuilder();
		boolean first = true;
		for (Map.Entry<String, String> entry : params.entrySet()) {
			if (!first) {
				url.append('&');
			}
			first = false;
			url.append(entry.getKey()).append('=').append(encode(entry.getValue()));
			signText.append(entry.getKey()).append(entry.getValue());
		}
		url.append("&sign=").append(getMD5Str(signText.toString() + SIGN_SECRET));
		return url.toString();
	}

	private static void putDefault(Map<String, String> params, String key, String value) {
		if (!params.containsKey(key)) {
			params.put(key, value == null ? "" : value);
		}
	}

	private static String encode(String value) {
		try {
			return URLEncoder.encode(value, "utf-8");
		} catch (UnsupportedEncodingException e) {
			return value;
		}
	}

	/**
	 * MD5 of the UTF-8 bytes of str as 32 lower-case hex digits.
	 */
	public static String getMD5Str(String str) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] digest = md.digest(str.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
