package com.seltadex.sdk.javascript.param;

import com.google.gson.annotations.SerializedName;

/**
 * How a page's request is to be sent: the (possibly rewritten and signed) address, the body, and
 * whether to send it at all.
 */
public class SeltadexSdkAjaxParam extends SeltadexSdkProxyParam {
	@SerializedName("url")
	public String url;
	@SerializedName("data")
	public String data;
	@SerializedName("send")
	public boolean send = false;

	public SeltadexSdkAjaxParam(String url, String data) {
		this.url = url;
		this.data = data;
		this.Successed = true;
	}
}
