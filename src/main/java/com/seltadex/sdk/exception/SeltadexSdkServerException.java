package com.seltadex.sdk.exception;

/**
 * The trading server did not answer as expected.
 */
public class SeltadexSdkServerException extends Exception {
	private static final long serialVersionUID = 1L;

	public SeltadexSdkServerException(String message) {
		super(message);
	}
}
