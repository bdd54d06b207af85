/*
 * Own type for the cancel-order event, over the unchanged base parameter map.
 */
package com.seltadex.sdk.data.eventargs;

import java.util.Map;

public class SeltadexSdkCancelOrderEventArgs extends SeltadexSdkEventArgs {
	private static final long serialVersionUID = 1L;

	public SeltadexSdkCancelOrderEventArgs(Map<String, String> params) {
		super(params);
	}
}
