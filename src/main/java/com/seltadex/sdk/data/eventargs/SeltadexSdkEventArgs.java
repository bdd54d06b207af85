package com.seltadex.sdk.data.eventargs;

import java.util.HashMap;
import java.util.Map;

/**
 * The parameters of an event the trading pages send. The args are the parameter map itself; the
 * notification tag that named the event is kept beside it, not among the parameters.
 */
public class SeltadexSdkEventArgs extends HashMap<String, String> {
	private static final long serialVersionUID = 1L;

	private String notificationTag;

	public SeltadexSdkEventArgs(Map<String, String> params) {
		if (params != null) {
			putAll(params);
		}
	}

	public String getNotificationTag() {
		return notificationTag;
	}

	public void setNotificationTag(String notificationTag) {
		this.notificationTag = notificationTag;
	}

	/**
	 * The value under key, or defValue when the key is absent or holds null.
	 */
	public String getValue(String key, String defValue) {
		String value = get(key);
		return value == null ? defValue : value;
	}

	protected int getIntValue(String key, int defValue) {
		String value = get(key);
		if (value == null) {
			return defValue;
		}
		try {
			return Integer.parseInt(value.trim());
		} catch (NumberFormatException e) {
			return defValue;
		}
	}
}
