/*
 * Abstract base that is itself the text response handler passed to its own AsyncHttpClient,
 * holding the context and the callback that subclasses report to. Subclasses supply get, post and
 * URL building.
 */
package com.seltadex.sdk.data.service.openapi;

import android.content.Context;

import com.google.gson.internal.Primitives;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.TextHttpResponseHandler;

public abstract class SeltadexSdkOpenApiDataServiceBase extends TextHttpResponseHandler {
	protected SeltadexSdkOpenApiDataServiceBase(Context context) {
		mContext = context;
	}
	
	public abstract void post(Object request);
	
	public abstract void get(Object request);
	
	protected abstract String getRequestURL(String requestURI);
	
	protected Context getContext(){
		return mContext;
	}
	
	public AsyncHttpClient getAsyncHttpClient() {
		return mAsyncHttpClient;
	}

	public void setDataServiceCallback(ISeltadexSdkOpenApiDataServiceHandler callBack){
		mCallBack = callBack;
	}

	/**
	 * Cancels every request this client sent with the stored context, allowing running ones to be
	 * interrupted.
	 */
	public void cancel() {
		if (this.mAsyncHttpClient != null) {
			this.mAsyncHttpClient.cancelRequests(mContext, true);
		}
	}
	
	/**
	 * 类型转换
	 */
	protected <T> T cast(Object from, Class<T> toClazz) {
		// Primitives.wrap turns a primitive class into its wrapper, so cast(5, int.class) works
		// through Integer; a mismatched value throws ClassCastException.
		return Primitives.wrap(toClazz).cast(from);
	}   
	
	/**
	 * Each service instance has its own client, so headers a subclass adds stay with that
	 * instance.
	 */
	private AsyncHttpClient mAsyncHttpClient = new AsyncHttpClient();  
	private ISeltadexSdkOpenApiDataServiceHandler mCallBack;

	private Context mContext;
	
	
	protected final ISeltadexSdkOpenApiDataServiceHandler getCallBack(){
		return this.mCallBack;
	}
		
}
