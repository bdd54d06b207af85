/*
 * Own type for the fund redeem event, over the unchanged base parameter map.
 */
package com.seltadex.sdk.data.eventargs;

import java.util.Map;

public class SeltadexSdkRedeemFundEventArgs extends SeltadexSdkEventArgs {
	private static final long serialVersionUID = 1L;

	public SeltadexSdkRedeemFundEventArgs(Map<String, String> params) {
		super(params);
	}
}
