package com.seltadex.sdk.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Turns a request object into its parameters: a Map as it is, any other object by its JSON
 * fields (serialized names, null fields left out).
 */
public class SeltadexSdkObjectParamUtil {

	@SuppressWarnings("unchecked")
	public static Map<String, String> toMap(Object obj) {
		Map<String, String> result = new LinkedHashMap<String, String>();
		if (obj == null) {
			return result;
		}
		if (obj instanceof Map) {
			for (Map.Entry<Object, Object> e : ((Map<Object, Object>) obj).entrySet()) {
				if (e.getKey() != null && e.getValue() != null) {
					result.put(e.getKey().toString(), e.getValue().toString());
				}
			}
			return result;
		}
		JsonElement tree = new Gson().toJsonTree(obj);
		if (tree.isJsonObject()) {
			JsonObject o = tree.getAsJsonObject();
			for (Map.Entry<String, JsonElement> e : o.entrySet()) {
				JsonElement v = e.getValue();
				if (v == null || v.isJsonNull()) {
					continue;
				}
				result.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
			}
		}
		return result;
	}

	/**
	 * The parameters as a URL-encoded query: "a=1&b=x%20y".
	 */
	public static String toContent(Object obj) {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> e : toMap(obj).entrySet()) {
			if (sb.length() > 0) {
				sb.append('&');
			}
			sb.append(encode(e.getKey())).append('=').append(encode(e.getValue()));
		}
		return sb.toString();
	}

	static String encode(String s) {
		try {
			return URLEncoder.encode(s, "UTF-8").replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
