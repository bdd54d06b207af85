/*
 * Parameter of the cancel-order function: the applySerial of the order, serialized to JSON by the
 * base class.
 */
package com.seltadex.sdk.data.param.trade.general;

import com.seltadex.sdk.data.param.trade.SeltadexSdkTradeParamBase;

/**
 * The order to cancel.
 */
public class SeltadexSdkCancelOrderParam extends SeltadexSdkTradeParamBase {
	private static final long serialVersionUID = 1L;

	public String applySerial;
}
