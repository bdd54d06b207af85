/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.sdk), which no registry serves. Written from
 * the app's calls. WeChat is never installed here: sendReq hands nothing over and answers false.
 */
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class SendMessageToWX {

	public static class Req extends BaseReq {
		public static final int WXSceneSession = 0;
		public static final int WXSceneTimeline = 1;
		public static final int WXSceneFavorite = 2;

		public WXMediaMessage message;
		public int scene;

		@Override
		public int getType() {
			return 2;
		}

		@Override
		public boolean checkArgs() {
			return message != null && message.mediaObject != null && message.mediaObject.checkArgs();
		}
	}
}
