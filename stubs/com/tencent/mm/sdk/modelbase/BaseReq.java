/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.sdk), which no registry serves. Written from
 * the app's calls. WeChat is never installed here: sendReq hands nothing over and answers false.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
	public String transaction;
	public String openId;

	public abstract int getType();

	public boolean checkArgs() {
		return true;
	}
}
