/*
 * Maps Android log priority numbers to level names; name returns the constant's name for 2 through
 * 7 and throws IllegalArgumentException for any other value.
 */
package com.seltadex.sdk.logging;

public enum SeltadexSdkLogLevelName {

	VERBOSE(2), DEBUG(3), INFO(4), WARN(5), ERROR(6), ASSERT(7);

	private int logLevel;

	private SeltadexSdkLogLevelName(int logLevel) {
		this.logLevel = logLevel;
	}

	public static String name(int logLevel) {
		for (SeltadexSdkLogLevelName _value : values()) {
			if (logLevel == _value.value())
				return _value.toString();
		}
		throw new IllegalArgumentException();
	}

	public int value() {
		return this.logLevel;
	}
}
