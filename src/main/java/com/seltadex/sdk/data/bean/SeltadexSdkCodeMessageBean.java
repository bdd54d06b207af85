package com.seltadex.sdk.data.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The code and message of an open API error reply.
 */
public class SeltadexSdkCodeMessageBean {
	@SerializedName("Code")
	public int Code;
	@SerializedName("Message")
	public String Message;
}
