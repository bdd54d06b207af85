/*
 * Base for log sinks registered on SeltadexSdkLogger. update passes a SeltadexSdkLogContent to log
 * only when its priority is at or above the handler's threshold, which defaults to VERBOSE.
 * Exceptions are printed and swallowed, so later observers are still notified.
 */
package com.seltadex.sdk.logging;

import android.util.Log;

import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class SeltadexSdkLogHandler implements Observer {
	private AtomicInteger logPriority = new AtomicInteger(Log.VERBOSE);

	public int getLogPriority() {
		return this.logPriority.get();
	}

	public abstract void log(SeltadexSdkLogContent logContent);

	public void setLogPriority(int priority) {
		this.logPriority.set(priority);
	}

	public void update(Observable observable, Object data) {
		try {
			if (!(data instanceof SeltadexSdkLogContent))
				return;
			SeltadexSdkLogContent logContent = (SeltadexSdkLogContent) data;
			if (logContent.getPriority() < this.getLogPriority())
				return;
			this.log(logContent);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
