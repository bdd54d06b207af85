/*
 * Bank card check parameters; with no instance fields, toJsonString yields the empty object {}.
 */
package com.seltadex.sdk.data.param.trade.general;

import com.seltadex.sdk.data.param.trade.SeltadexSdkTradeParamBase;

/**
 * The bank card to verify.
 */
public class SeltadexSdkCardValidationParam extends SeltadexSdkTradeParamBase {
	private static final long serialVersionUID = 1L;
}
