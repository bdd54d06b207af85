/*
 * Own type for the change-mobile event, over the unchanged base parameter map.
 */
package com.seltadex.sdk.data.eventargs;

import java.util.Map;

public class SeltadexSdkChangeMobileEventArgs extends SeltadexSdkEventArgs {
	private static final long serialVersionUID = 1L;

	public SeltadexSdkChangeMobileEventArgs(Map<String, String> params) {
		super(params);
	}
}
