package com.seltadex.sdk.oauth;

import android.util.Base64;

import com.seltadex.sdk.utils.SeltadexSdkObjectParamUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * OAuth 1.0 signing (HMAC-SHA1) of the SDK's requests.
 */
public class OAuthUtils {

	private static final String CHARS = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
	private static final SecureRandom RANDOM = new SecureRandom();

	public static String getRandomString(int length) {
		StringBuilder sb = new StringBuilder(length);
		for (int i = 0; i < length; i++) {
			sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
		}
		return sb.toString();
	}

	/**
	 * Seconds since the epoch.
	 */
	public static String getTimestamp() {
		return String.valueOf(System.currentTimeMillis() / 1000);
	}

	/**
	 * Base64 HMAC-SHA1 of baseString under key.
	 */
	public static String getSignature(String baseString, String key) {
		try {
			Mac mac = Mac.getInstance("HmacSHA1");
			mac.init(new SecretKeySpec(key.getBytes("UTF-8"), "HmacSHA1"));
			byte[] raw = mac.doFinal(baseString.getBytes("UTF-8"));
			return Base64.encodeToString(raw, Base64.NO_WRAP);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Fills nonce, timestamp, method and version into param and signs the request: method, address
	 * and the sorted OAuth and payload parameters, under consumer secret & token secret.
	 */
	public static void sign(OAuthParamBase param, String httpMethod, String url, Object payload) {
		param.OAuthNonce = getRandomString(32);
		param.OAuthTimestamp = getTimestamp();
		param.OAuthSignatureMethod = "HMAC-SHA1";
		param.OAuthVersion = "1.0";
		param.OAuthSignature = null;

		Map<String, String> all = new TreeMap<String, String>();
		all.putAll(SeltadexSdkObjectParamUtil.toMap(param));
		all.putAll(SeltadexSdkObjectParamUtil.toMap(payload));
		StringBuilder params = new StringBuilder();
		for (Map.Entry<String, String> e : all.entrySet()) {
			if (params.length() > 0) {
				params.append('&');
			}
			params.append(encode(e.getKey())).append('=').append(encode(e.getValue()));
		}
		String baseString = httpMethod.toUpperCase() + "&" + encode(url) + "&" + encode(params.toString());
		String key = encode(nz(param.OAuthConsumerKeySecret)) + "&" + encode(nz(param.OAuthTokenSecret));
		param.OAuthSignature = getSignature(baseString, key);
	}

	private static String nz(String s) {
		return s == null ? "" : s;
	}

	static String encode(String s) {
		try {
			return URLEncoder.encode(s, "UTF-8").replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
