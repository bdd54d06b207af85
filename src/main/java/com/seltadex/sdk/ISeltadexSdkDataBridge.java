/*
 * Contract the host app implements for the trading SDK. The getters supply the OAuth consumer and
 * access token pairs and the user's details, and each onSdkEvt method takes the args of one
 * trading event, typed per event.
 */
package com.seltadex.sdk;

import com.seltadex.sdk.data.eventargs.SeltadexSdkAddBankCardEventArgs;
import com.seltadex.sdk.data.eventargs.SeltadexSdkAuthorizedEventArgs;
import com.seltadex.sdk.data.eventargs.SeltadexSdkBuyFundEventArgs;
import com.seltadex.sdk.data.eventargs.SeltadexSdkCancelOrderEventArgs;
import com.seltadex.sdk.data.eventargs.SeltadexSdkChangeMobileEventArgs;
import com.seltadex.sdk.data.eventargs.SeltadexSdkCreateOrderEventArgs;
import com.seltadex.sdk.data.eventargs.SeltadexSdkEventArgs;
import com.seltadex.sdk.data.eventargs.SeltadexSdkRedeemFundEventArgs;
import com.seltadex.sdk.data.param.SeltadexSdkConsumerUserInfo;

/**
 * What the host app gives the trading SDK: its OAuth credentials and user details, and the
 * callbacks that receive the trading events of the pages.
 */
public interface ISeltadexSdkDataBridge {

	String getAccessToken();

	String getAccessTokenSecret();

	String getConsumerKey();

	String getConsumerSecret();

	SeltadexSdkConsumerUserInfo getConsumerUserInfo();

	void onSdkEvtAddBankCardSuccessed(SeltadexSdkAddBankCardEventArgs e);

	/**
	 * The args carry the access token pair and the user's real name, id number, user id and user
	 * name.
	 */
	void onSdkEvtAuthorized(SeltadexSdkAuthorizedEventArgs e);

	void onSdkEvtBuySuccessed(SeltadexSdkBuyFundEventArgs e);

	void onSdkEvtCancelOrderSuccessed(SeltadexSdkCancelOrderEventArgs e);

	void onSdkEvtChangeMobileSuccessed(SeltadexSdkChangeMobileEventArgs e);

	/**
	 * The args give the order's applySerial, which is empty when absent.
	 */
	void onSdkEvtCreateOrderSuccessed(SeltadexSdkCreateOrderEventArgs e);

	void onSdkEvtNotHandled(SeltadexSdkEventArgs e);

	void onSdkEvtRedeemSuccessed(SeltadexSdkRedeemFundEventArgs e);
}
