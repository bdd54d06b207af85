package com.seltadex.sdk.data.param.trade.general;

import com.seltadex.sdk.data.param.trade.SeltadexSdkTradeParamBase;

/**
 * The holding whose dividend method changes.
 */
public class SeltadexSdkModifyDividendParam extends SeltadexSdkTradeParamBase {
	private static final long serialVersionUID = 1L;
}
