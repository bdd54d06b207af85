/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.sdk), which no registry serves. Written from
 * the app's calls. WeChat is never installed here: sendReq hands nothing over and answers false.
 */
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {
	boolean registerApp(String appId);

	void unregisterApp();

	boolean isWXAppInstalled();

	boolean sendReq(BaseReq req);
}
