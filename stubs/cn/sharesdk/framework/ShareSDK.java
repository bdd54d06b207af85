/*
 * Stand-in for ShareSDK (cn.sharesdk), which no registry serves. Written from the app's calls.
 * No platform client is installed here: sign-in (showUser, authorize) and sharing report
 * cancelled to the PlatformActionListener.
 */
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {
	private static Context appContext;

	public static void initSDK(Context context) {
		appContext = context == null ? null : context.getApplicationContext();
	}

	public static void initSDK(Context context, String appKey) {
		initSDK(context);
	}

	/** The platform of that name, or null for a name it does not know. */
	public static Platform getPlatform(String name) {
		if (QQ.NAME.equals(name)) {
			return new QQ(appContext);
		}
		if (QZone.NAME.equals(name)) {
			return new QZone(appContext);
		}
		if (Wechat.NAME.equals(name)) {
			return new Wechat(appContext);
		}
		if (WechatMoments.NAME.equals(name)) {
			return new WechatMoments(appContext);
		}
		if (SinaWeibo.NAME.equals(name)) {
			return new SinaWeibo(appContext);
		}
		return null;
	}

	public static Platform getPlatform(Context context, String name) {
		if (appContext == null) {
			initSDK(context);
		}
		return getPlatform(name);
	}
}
