/*
 * Stand-in for the QQ open SDK (com.tencent.tauth), which no registry serves. Written from the
 * app's calls. QQ is never installed here: sharing and sign-in report an error saying so.
 */
package com.tencent.tauth;

public class UiError {
	public int errorCode;
	public String errorMessage;
	public String errorDetail;

	public UiError(int errorCode, String errorMessage, String errorDetail) {
		this.errorCode = errorCode;
		this.errorMessage = errorMessage;
		this.errorDetail = errorDetail;
	}
}
