/*
 * Gives the add-bank-card event its own type over the unchanged base parameter map.
 */
package com.seltadex.sdk.data.eventargs;

import java.util.Map;

public class SeltadexSdkAddBankCardEventArgs extends SeltadexSdkEventArgs {
	private static final long serialVersionUID = 1L;

	public SeltadexSdkAddBankCardEventArgs(Map<String, String> params) {
		super(params);
	}
}
