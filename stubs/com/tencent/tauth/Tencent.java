/*
 * Stand-in for the QQ open SDK (com.tencent.tauth), which no registry serves. Written from the
 * app's calls. QQ is never installed here: sharing and sign-in report an error saying so.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Tencent {
	/** Error code given when QQ is not on the device. */
	public static final int ERROR_QQ_NOT_INSTALLED = -6;

	private final String appId;

	private Tencent(String appId) {
		this.appId = appId;
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent(appId);
	}

	public int login(Activity activity, String scope, IUiListener listener) {
		notInstalled(listener);
		return -1;
	}

	public void logout(Context context) {
	}

	public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
		notInstalled(listener);
	}

	private static void notInstalled(IUiListener listener) {
		if (listener != null) {
			listener.onError(new UiError(ERROR_QQ_NOT_INSTALLED, "QQ is not installed", null));
		}
	}
}
