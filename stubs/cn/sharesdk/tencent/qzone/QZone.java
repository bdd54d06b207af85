/*
 * Stand-in for ShareSDK (cn.sharesdk), which no registry serves. Written from the app's calls.
 * No platform client is installed here: sign-in (showUser, authorize) and sharing report
 * cancelled to the PlatformActionListener.
 */
package cn.sharesdk.tencent.qzone;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class QZone extends Platform {
	public static final String NAME = "QZone";

	public QZone(Context context) {
		super(context);
	}

	@Override
	public String getName() {
		return NAME;
	}
}
