/*
 * Stand-in for the Fund123 trading SDK internals (com.fund123.sdk), which no registry serves.
 * Written from the calls of the app's com.seltadex.sdk code: the host-side bridge that gives the
 * SDK the OAuth keys and user and hears of trading events.
 */
package com.fund123.sdk.oauth;

import com.fund123.sdk.oauth.model.ConsumerUserInfo;

import java.util.Map;

/** Implemented by the host app: OAuth keys and user info in, trading events out. */
public interface IFund123OauthInterface {
	String returnOauthConsumerKey();

	String returnOauthConsumerSecret();

	String returnOauthToken();

	String returnOauthTokenSecret();

	@Deprecated
	String returnUserPhoneNum();

	ConsumerUserInfo readConsumerUserInfo();

	/** The SDK hands over a new access token (oauth_token, oauth_token_secret...). */
	void getAouthToken(Map<String, String> params);

	void onSdkEvent(String notificationTag, Map<String, String> params);

	void userAddBankCardSuccess(Map<String, String> params);

	void userCancelOrderSuccess(Map<String, String> params);

	void userPurchaseFundSuccess(Map<String, String> params);

	void userRedeemFundSuccess(Map<String, String> params);
}
