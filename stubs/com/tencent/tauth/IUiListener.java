/*
 * Stand-in for the QQ open SDK (com.tencent.tauth), which no registry serves. Written from the
 * app's calls. QQ is never installed here: sharing and sign-in report an error saying so.
 */
package com.tencent.tauth;

public interface IUiListener {
	void onComplete(Object response);

	void onError(UiError e);

	void onCancel();
}
