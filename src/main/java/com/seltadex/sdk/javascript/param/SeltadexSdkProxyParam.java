/*
 * Base for proxy results; toString gives the object's Gson JSON, with Successed under the key
 * "successed".
 */
package com.seltadex.sdk.javascript.param;

import com.google.gson.annotations.SerializedName;
import com.google.gson.Gson;

/**
 * 代理请求结果参数基类
 * 
 */
public abstract class SeltadexSdkProxyParam {
	@SerializedName("successed")
	public boolean Successed = false;

	@Override
	public String toString() {
		String str = new Gson().toJson(this);
		return str;
	}
}
