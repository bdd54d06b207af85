package com.seltadex.sdk.delegate.chinapay;

import com.seltadex.sdk.data.param.SeltadexSdkChinaPayParam;

/**
 * Starts the ChinaPay bank-card payment for an order of a trading page.
 */
public interface IChinaPaySdkDelegate {

	void callChinaPayPlugin(SeltadexSdkChinaPayParam payParam);
}
