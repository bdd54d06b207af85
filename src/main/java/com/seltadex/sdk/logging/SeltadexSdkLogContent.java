/*
 * Holds one log record: priority, tag, message, optional throwable, and the calling code's file
 * and line, captured at construction. The throwable-only constructor uses the stack trace text as
 * the message. getMessageEx joins level name, source and message, and throws
 * IllegalArgumentException for a priority outside 2 to 7.
 */
package com.seltadex.sdk.logging;

import android.annotation.SuppressLint;
import android.util.Log;

import java.util.Locale;

public class SeltadexSdkLogContent {

	private int priority = -1;
	private String tag = "";
	private String message = "";
	private String source = "";
	private Throwable throwable;

	public SeltadexSdkLogContent(int priority, String tag, String message) {
		this.priority = priority;
		this.tag = tag;
		this.message = message;
		this.throwable = null;
		this.initSource();
	}

	public SeltadexSdkLogContent(int priority, String tag, String message,
			Throwable throwable) {
		this.priority = priority;
		this.tag = tag;
		this.message = message;
		this.throwable = throwable;
		this.initSource();
	}

	public SeltadexSdkLogContent(int priority, String tag, Throwable throwable) {
		this.priority = priority;
		this.tag = tag;
		this.message = Log.getStackTraceString(throwable);
		this.throwable = throwable;
		this.initSource();
	}

	public final String getMessage() {
		return this.message;
	}

	@SuppressLint("DefaultLocale")
	public final String getMessageEx() {
		return String.format(Locale.getDefault(), "[%s] %s - %s",
				SeltadexSdkLogLevelName.name(this.priority), this.source,
				this.message);
	}

	public final int getPriority() {
		return this.priority;
	}

	public final String getSource() {
		return this.source;
	}

	public final String getTag() {
		return this.tag;
	}

	public final Throwable getThrowable() {
		return this.throwable;
	}

	protected void initSource() {
		try {
			// Index 3 skips initSource, this constructor and the logger method that built the
			// record, which lands on that method's caller. A shorter stack throws, the exception
			// is ignored, and source stays empty.
			StackTraceElement element = new Throwable().getStackTrace()[3];
			this.source = String.format("[%s:%d]", element.getFileName(),
					element.getLineNumber());
		} catch (Exception ex) {
			// ignored exception
		}
	}
}
