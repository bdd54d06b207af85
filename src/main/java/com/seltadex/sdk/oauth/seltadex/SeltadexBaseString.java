package com.seltadex.sdk.oauth.seltadex;

import java.util.Map;
import java.util.TreeMap;

/**
 * The string a login signature is computed over: the parameters sorted by name, "k=v" joined
 * with "&".
 */
class SeltadexBaseString {
	private final Map<String, String> params = new TreeMap<String, String>();

	void addParamsMap(Map<String, String> map) {
		params.putAll(map);
	}

	String getBaseString() {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> e : params.entrySet()) {
			if (sb.length() > 0) {
				sb.append('&');
			}
			sb.append(e.getKey()).append('=').append(e.getValue());
		}
		return sb.toString();
	}
}
