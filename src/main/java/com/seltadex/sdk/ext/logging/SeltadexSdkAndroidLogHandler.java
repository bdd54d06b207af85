package com.seltadex.sdk.ext.logging;

import android.util.Log;

import com.seltadex.sdk.logging.SeltadexSdkLogContent;
import com.seltadex.sdk.logging.SeltadexSdkLogHandler;
import com.seltadex.sdk.logging.SeltadexSdkLogger;

/**
 * Writes the SDK's log to the Android log.
 */
public class SeltadexSdkAndroidLogHandler extends SeltadexSdkLogHandler {

	private static SeltadexSdkAndroidLogHandler instance;

	/**
	 * Registers the handler with the SDK logger once; with enabled false it is removed again.
	 */
	public static synchronized void init(boolean enabled) {
		if (enabled) {
			if (instance == null) {
				instance = new SeltadexSdkAndroidLogHandler();
				SeltadexSdkLogger.getInstance().addObserver(instance);
			}
		} else if (instance != null) {
			SeltadexSdkLogger.getInstance().deleteObserver(instance);
			instance = null;
		}
	}

	@Override
	public void log(SeltadexSdkLogContent logContent) {
		Log.println(logContent.getPriority(), logContent.getTag(), logContent.getMessageEx());
	}
}
