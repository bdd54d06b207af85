package com.seltadex.sdk.oauth;

import com.google.gson.annotations.SerializedName;

/**
 * The OAuth 1.0 parameters of one request. The two secrets sign the request and are never sent.
 */
public class OAuthParamBase {
	@SerializedName("oauth_consumer_key")
	public String OAuthConsumerKey;
	public transient String OAuthConsumerKeySecret;
	@SerializedName("oauth_token")
	public String OAuthToken;
	public transient String OAuthTokenSecret;
	@SerializedName("oauth_nonce")
	public String OAuthNonce;
	@SerializedName("oauth_timestamp")
	public String OAuthTimestamp;
	@SerializedName("oauth_signature_method")
	public String OAuthSignatureMethod;
	@SerializedName("oauth_version")
	public String OAuthVersion;
	@SerializedName("oauth_signature")
	public String OAuthSignature;
}
