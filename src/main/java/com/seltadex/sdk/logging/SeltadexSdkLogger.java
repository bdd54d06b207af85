/*
 * Process-wide log dispatcher: callers post records, and each registered SeltadexSdkLogHandler
 * receives them through Observable notification and filters them by its own threshold. Any failure
 * while logging is swallowed.
 */
package com.seltadex.sdk.logging;

import java.util.Observable;
import java.util.Observer;

/**
 * seltadex sdk logger，将信息通知给监听者
 * 
 */
public final class SeltadexSdkLogger extends Observable {
	private static SeltadexSdkLogger mInstance;

	private SeltadexSdkLogger() {
	}

	/**
	 * Created lazily; synchronized so concurrent first calls share one instance.
	 */
	public static synchronized SeltadexSdkLogger getInstance() {
		if (mInstance == null) {
			mInstance = new SeltadexSdkLogger();
		}

		return mInstance;
	}

	/**
	 * For example, Foo.class gives logger.com.seltadex.Foo.
	 */
	public static String getLogger(Class<?> cls) {
		return "logger.com.seltadex." + cls.getSimpleName();
	}

	/**
	 * 新增监听者
	 * 
	 * @param observer
	 */
	@Override
	public void addObserver(Observer observer) {
		// Other observer types are silently dropped.
		if (observer instanceof SeltadexSdkLogHandler)
			super.addObserver(observer);
	}

	/**
	 * 消息
	 * 
	 * @param priority
	 * @param tag
	 * @param message
	 */
	public void log(int priority, String tag, String message) {
		try {
			// setChanged must come first, or notifyObservers sends nothing.
			this.setChanged();
			this.notifyObservers(new SeltadexSdkLogContent(priority, tag, message));
		} catch (Exception e) {
		}
	}

	/**
	 * 消息
	 * 
	 * @param priority
	 * @param tag
	 * @param message
	 * @param args
	 */
	public void log(int priority, String tag, String message, Object... args) {
		try {
			// A bad format string or mismatched args throws here, and the record is dropped
			// without notice.
			String _message = String.format(message, args);
			this.setChanged();
			this.notifyObservers(new SeltadexSdkLogContent(priority, tag, _message));
		} catch (Exception e) {
		}
	}

	/**
	 * 堆栈信息
	 * 
	 * @param priority
	 * @param tag
	 * @param throwable
	 */
	public void logThrowable(int priority, String tag, Throwable throwable) {
		try {
			this.setChanged();
			this.notifyObservers(new SeltadexSdkLogContent(priority, tag, throwable));
		} catch (Exception e) {
		}
	}
}
