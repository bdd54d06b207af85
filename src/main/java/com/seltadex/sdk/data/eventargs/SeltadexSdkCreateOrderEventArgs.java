/*
 * Created-order event args; getApplySerial gives the applySerial parameter, or an empty string
 * when it is absent.
 */
package com.seltadex.sdk.data.eventargs;

import java.util.Map;

public class SeltadexSdkCreateOrderEventArgs extends SeltadexSdkEventArgs {
	private static final long serialVersionUID = 1L;

	public SeltadexSdkCreateOrderEventArgs(Map<String, String> params) {
		super(params);
	}

	public String getApplySerial() {
		return getValue("applySerial", "");
	}
}
