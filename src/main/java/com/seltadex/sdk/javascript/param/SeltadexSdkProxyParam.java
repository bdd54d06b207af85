package com.seltadex.sdk.javascript.param;

import com.google.myjson.annotations.SerializedName;
import com.google.myjson.d;

/**
 * 代理请求结果参数基类
 * 
 */
public abstract class SeltadexSdkProxyParam {
	@SerializedName("successed")
	public boolean Successed = false;

	@Override
	public String toString() {
		String str = new d().a(this);
		return str;
	}
}
