package com.seltadex.sdk.data.service;

/**
 * Receives the result of a data service request.
 */
public interface ISeltadexSdkDataServiceHandler {

	void onGetData(Object data, Object sender);

	void onGetError(int errorCode, String errorMessage, Throwable exception, Object sender);
}
