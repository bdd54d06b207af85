/*
 * Stand-in for ShareSDK (cn.sharesdk), which no registry serves. Written from the app's calls.
 * No platform client is installed here: sign-in (showUser, authorize) and sharing report
 * cancelled to the PlatformActionListener.
 */
package cn.sharesdk.tencent.qq;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {
	public static final String NAME = "QQ";

	public QQ(Context context) {
		super(context);
	}

	@Override
	public String getName() {
		return NAME;
	}
}
