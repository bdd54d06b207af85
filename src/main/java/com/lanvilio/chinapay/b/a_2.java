package com.lanvilio.chinapay.b;

import com.lanvilio.chinapay.util.PayUtils;

/**
 * Forgets the result of the last payment once the host has read it.
 */
public class a_2 {

	public static void a() {
		PayUtils.resultXml = null;
	}
}
