/*
 * A subclass builds URLs in getRequestURL and sends post or get through this object's own client;
 * because the service is its own response handler, it reports results to the callback from
 * getCallBack.
 */
package com.seltadex.sdk.data.service;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

/**
 * A data service is the response handler of its own requests; results go to the callback set
 * with setDataServiceCallback.
 */
public abstract class SeltadexSdkDataServiceBase extends AsyncHttpResponseHandler {

	/**
	 * One client for each service instance, so cancel touches only this service's requests.
	 */
	private final AsyncHttpClient mAsyncHttpClient = new AsyncHttpClient();
	private ISeltadexSdkDataServiceHandler mCallBack;
	private final Context mContext;

	protected SeltadexSdkDataServiceBase(Context context) {
		mContext = context;
	}

	public abstract void post(Object request);

	public abstract void get(Object request);

	protected abstract String getRequestURL(String requestURI);

	protected Context getContext() {
		return mContext;
	}

	public AsyncHttpClient getAsyncHttpClient() {
		return mAsyncHttpClient;
	}

	public void setDataServiceCallback(ISeltadexSdkDataServiceHandler callBack) {
		mCallBack = callBack;
	}

	protected final ISeltadexSdkDataServiceHandler getCallBack() {
		return mCallBack;
	}

	/**
	 * Cancels the requests made with this service's context, and interrupts those already running.
	 */
	public void cancel() {
		mAsyncHttpClient.cancelRequests(mContext, true);
	}
}
