package com.seltadex.sdk.exception;

/**
 * The plugin files could not be read or written on the storage.
 */
public class SeltadexSdkSDCardException extends Exception {
	private static final long serialVersionUID = 1L;

	public SeltadexSdkSDCardException(String message) {
		super(message);
	}
}
