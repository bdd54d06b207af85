package com.seltadex.sdk.data.service.report;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

/**
 * Wakes up a waiting synchronizeSend once the report request completes
 */
class SendHandler extends AsyncHttpResponseHandler{
	final SeltadexSdkReportDataService service;
	
	SendHandler(SeltadexSdkReportDataService service) {
		this.service = service;
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers,
			byte[] responseBody, Throwable error) {
		// notify must run while holding the monitor, or it throws IllegalMonitorStateException. It
		// wakes a single waiter on success and failure alike, so synchronizeSend never waits out
		// the timeout when a reply arrives.
		synchronized (service.mutex) {
			service.mutex.notify();
		}
		super.onFailure(statusCode, headers, responseBody, error);
	}
	
	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		synchronized (service.mutex) {
			service.mutex.notify();
		}
		super.onSuccess(statusCode, headers, responseBody);
	}
}
