/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.sdk), which no registry serves. Written from
 * the app's calls. WeChat is never installed here: sendReq hands nothing over and answers false.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class WXAPIFactory {

	public static IWXAPI createWXAPI(Context context, String appId) {
		return createWXAPI(context, appId, false);
	}

	public static IWXAPI createWXAPI(Context context, final String appId, boolean checkSignature) {
		return new IWXAPI() {
			private String registered;

			@Override
			public boolean registerApp(String id) {
				registered = id;
				return false;
			}

			@Override
			public void unregisterApp() {
				registered = null;
			}

			@Override
			public boolean isWXAppInstalled() {
				return false;
			}

			/** WeChat is not installed, so nothing is sent. */
			@Override
			public boolean sendReq(BaseReq req) {
				return false;
			}
		};
	}
}
