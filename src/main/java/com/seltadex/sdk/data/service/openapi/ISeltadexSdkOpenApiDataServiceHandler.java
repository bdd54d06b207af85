package com.seltadex.sdk.data.service.openapi;

/**
 * Receives the parsed reply of an open API data service.
 */
public interface ISeltadexSdkOpenApiDataServiceHandler {

	void onGetData(Object data, Object sender);

	void onGetError(int errorCode, String errorMessage, Throwable exception, Object sender);
}
