/*
 * Serializes a report record to JSON and posts it as the form field "data" to the log server URL.
 * send returns at once, while synchronizeSend blocks its caller until SendHandler signals that the
 * request completed or twenty seconds pass. The service and its SendHandler share the mutex field
 * for that signal.
 */
package com.seltadex.sdk.data.service.report;

import android.content.Context;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.seltadex.sdk.data.bean.report.SeltadexSdkReportRecord;
import com.seltadex.sdk.env.SeltadexSdkEnv;

import cz.msebera.android.httpclient.Header;

public class SeltadexSdkReportDataService extends AsyncHttpResponseHandler {
	private AsyncHttpClient httpClient;
	private Context context;
	
	/**
	 * Shared lock: synchronizeSend waits on it and SendHandler notifies it.
	 */
	Object mutex;
	
	public SeltadexSdkReportDataService(Context context){
		this.context = context;
		mutex = new Object();
		this.httpClient = new AsyncHttpClient();
	}
	
	public static SeltadexSdkReportDataService create(Context context){
		return new SeltadexSdkReportDataService(context);
	}
	
	public void send(SeltadexSdkReportRecord seltadexRecord) {
		// A null record sends nothing.
		if (seltadexRecord != null) {
          Gson gson = new Gson();
          String jsonStr = gson.toJson(seltadexRecord);
          RequestParams params = new RequestParams("data", jsonStr);
          System.err.println(jsonStr);
          httpClient.post(context,
        		  SeltadexSdkEnv.getSeltadexLogServerURL(), 
        		  null,
        		  params,
        		  "application/x-www-form-urlencoded;charset=UTF-8",
        		  new SendHandler(this));
		}
	}
	
	public void synchronizeSend(SeltadexSdkReportRecord seltadexRecord) {
		// send is called while holding the mutex, and the handler must take the same mutex to
		// notify, so the notify cannot happen before wait releases the lock.
		synchronized (mutex) {
			send(seltadexRecord);
          try {
			// Returns after 20000 ms even without a reply, and the caller cannot tell a timeout
			// from a completed send; a null record always waits the full time.
			mutex.wait(20000);
          } catch (InterruptedException e) {
			e.printStackTrace();
          }
		}
	}

	/**
	 * Wakes up a waiting synchronizeSend once the report request completes
	 */
	static class SendHandler extends AsyncHttpResponseHandler{
		final SeltadexSdkReportDataService service;
		
		SendHandler(SeltadexSdkReportDataService service) {
			// Passing true runs callbacks on the request's pool thread instead of posting them to
			// a Looper, so the notify can arrive while the sending thread is blocked in wait.
			super(true);
			this.service = service;
		}
		
		@Override
		public void onFailure(int statusCode, Header[] headers,
				byte[] responseBody, Throwable error) {
			synchronized (service.mutex) {
				service.mutex.notify();
			}
		}
		
		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			synchronized (service.mutex) {
				service.mutex.notify();
			}
		}
	}

	// Replies go to SendHandler; the service itself receives none.
	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
	}

	/**
	 * Both outcomes are ignored here because send always passes a separate SendHandler.
	 */
	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
	}
}
