package com.seltadex.sdk.oauth.seltadex;

import com.google.gson.annotations.SerializedName;

/**
 * The login fields that are signed.
 */
class SeltadexLoginParam {
	@SerializedName("token")
	String Token;
	@SerializedName("consumerkey")
	String ConsumerKey;
	@SerializedName("nonce")
	String Nonce;
	@SerializedName("timestamp")
	String TimeStamp;
}
