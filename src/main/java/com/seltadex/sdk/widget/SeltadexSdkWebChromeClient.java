package com.seltadex.sdk.widget;

import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

import com.seltadex.sdk.logging.SeltadexSdkLogger;

/**
 * Passes the pages' console output to the SDK log.
 */
public class SeltadexSdkWebChromeClient extends WebChromeClient {

	@Override
	public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
		SeltadexSdkLogger.getInstance().log(Log.DEBUG, SeltadexSdkWebChromeClient.class.getName(),
				"%s [%s:%d]", consoleMessage.message(), consoleMessage.sourceId(), consoleMessage.lineNumber());
		return true;
	}
}
