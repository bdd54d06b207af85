package com.lanvilio.chinapay.core;

/**
 * The reply of the payment server could not be understood.
 */
public class ParseError2 {
	final String code = "9903";
	final String desc = "\u62a5\u6587\u89e3\u6790\u5931\u8d25";
}
