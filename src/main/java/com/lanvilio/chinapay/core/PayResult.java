package com.lanvilio.chinapay.core;

/**
 * Code and text of a payment server reply; 0000 is success.
 */
public class PayResult {
	private final String respCode;
	private final String respDesc;

	public PayResult(String respCode, String respDesc) {
		this.respCode = respCode;
		this.respDesc = respDesc;
	}

	public PayResult(ParseError2 error) {
		this(error.code, error.desc);
	}

	public String getRespCode() {
		return respCode;
	}

	public String getRespDesc() {
		return respDesc;
	}
}
