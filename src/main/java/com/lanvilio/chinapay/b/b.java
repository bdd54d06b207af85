package com.lanvilio.chinapay.b;

import com.lanvilio.chinapay.util.PayConfig;
import com.lanvilio.chinapay.util.PayUtils;

/**
 * Entry of the payment plugin for its host: which app hosts it, and the result of the last
 * payment.
 */
public class b {

	/**
	 * Sets the package of the host app, whose resources the plugin's screens use.
	 */
	public static void a(String hostPackageName) {
		PayConfig.hostPackageName = hostPackageName;
	}

	/**
	 * The result message of the last payment ("<respCode>..</respCode><respDesc>..</respDesc>"),
	 * null when none has ended since the last reset.
	 */
	public static String a() {
		return PayUtils.resultXml;
	}
}
