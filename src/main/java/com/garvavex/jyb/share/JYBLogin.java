/*
 * Starts third-party login through ShareSDK for QQ, QQ Zone or WeChat, and sends every result to
 * the listener given at construction.
 */
package com.garvavex.jyb.share;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;

public class JYBLogin {
	
	private PlatformActionListener platformActionListener;
	
	public JYBLogin(PlatformActionListener platformActionListener) {
		this.platformActionListener = platformActionListener;
	}

	public void qqZoneLogin() {
		Platform qzone = ShareSDK.getPlatform(QZone.NAME);
		authorize(qzone);
	}
	
	public void wechatLogin() {
		Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
		authorize(wechat);
	}
	
	/**
	 * Does nothing for a null platform. Otherwise it attaches the shared listener, turns on single
	 * sign-on and asks for the user's info, and the outcome arrives on that listener.
	 */
	private void authorize(Platform plat) {
		if (plat != null) {
			plat.setPlatformActionListener(platformActionListener);
			boolean SSOSetting = true;
			plat.SSOSetting(SSOSetting);
			plat.showUser(null);
		}
	}

	/**
	 * QQ is built straight from a Context, while the other two platforms are fetched from
	 * ShareSDK.
	 */
	public void qqLogin(Context context) {
		QQ qq = new QQ(context);
		authorize(qq);
	}
}
