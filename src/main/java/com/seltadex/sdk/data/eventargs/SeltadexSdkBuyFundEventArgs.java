/*
 * Own type for the fund buy event, over the unchanged base parameter map.
 */
package com.seltadex.sdk.data.eventargs;

import java.util.Map;

public class SeltadexSdkBuyFundEventArgs extends SeltadexSdkEventArgs {
	private static final long serialVersionUID = 1L;

	public SeltadexSdkBuyFundEventArgs(Map<String, String> params) {
		super(params);
	}
}
