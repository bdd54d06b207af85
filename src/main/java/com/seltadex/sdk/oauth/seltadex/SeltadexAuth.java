package com.seltadex.sdk.oauth.seltadex;

import com.google.gson.annotations.SerializedName;

/**
 * The signed login fields posted to the trading server.
 */
public class SeltadexAuth {
	@SerializedName("oauth_token")
	public String OAuthToken;
	@SerializedName("oauth_consumer_key")
	public String OAuthConsumerKey;
	@SerializedName("oauth_nonce")
	public String OAuthNonce;
	@SerializedName("oauth_timestamp")
	public String OAuthTimestamp;
	@SerializedName("oauth_signature")
	public String OAuthSignature;
}
