/*
 * Names the holding to redeem; toJsonString turns it into the trading page's JSON.
 */
package com.seltadex.sdk.data.param.trade.general;

import com.google.gson.annotations.SerializedName;
import com.seltadex.sdk.data.param.trade.SeltadexSdkTradeParamBase;

/**
 * The holding to redeem.
 */
public class SeltadexSdkRedeemParam extends SeltadexSdkTradeParamBase {
	private static final long serialVersionUID = 1L;

	/**
	 * Sent under key fundcode; Gson drops the key while this is null.
	 */
	@SerializedName("fundcode")
	public String fundCode;
}
