/*
 * Fetches the update manifest JSON from the update URL and caches the last parsed bean together
 * with its ETag. get sends that ETag as If-None-Match, and a 304 reply, which arrives through
 * onFailure, is answered from the cache instead of as an error. post clears the cache before
 * requesting, so its reply is never answered from the cache. Other failures become numeric codes
 * through HandleError.
 */
package com.seltadex.sdk.data.service.update;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.seltadex.sdk.data.bean.UpdateManifestBean;
import com.seltadex.sdk.data.service.SeltadexSdkDataServiceBase;
import com.seltadex.sdk.env.SeltadexSdkEnv;
import com.seltadex.sdk.logging.SeltadexSdkLogger;

import java.net.SocketTimeoutException;
import java.util.concurrent.atomic.AtomicReference;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.client.HttpResponseException;
import cz.msebera.android.httpclient.conn.ConnectTimeoutException;

public class SeltadexSdkGetUpdateManifestDataService extends SeltadexSdkDataServiceBase {
	private static final String LogTag = SeltadexSdkGetUpdateManifestDataService.class.getName();
	/**
	 * The last successful manifest; an AtomicReference because the request methods and the
	 * response callbacks may run on different threads.
	 */
	private AtomicReference<UpdateManifestBean> cache = new AtomicReference<UpdateManifestBean>(null);
	
	protected SeltadexSdkGetUpdateManifestDataService(Context context) {
		super(context);
	}
	
	
	public static SeltadexSdkGetUpdateManifestDataService create(Context context){
		return new SeltadexSdkGetUpdateManifestDataService(context);
	}
	
	
	public void HandleError(int errorCode, String msg, Throwable err) {
		if(getCallBack() != null) {
			try {
				getCallBack().onGetError(errorCode, msg, err, this);
			} catch(Exception ex) {
				SeltadexSdkLogger.getInstance().logThrowable(Log.ERROR, LogTag, ex);
			}
		}
	}

	@Override
	public void get(Object request) {
		 String serviceURL = this.getRequestURL(null); 
		 UpdateManifestBean mf = cache.get();
		 // The conditional header is added only when a cached bean has a non-empty ETag; the first
		 // request is always unconditional.
		 if (mf != null && !TextUtils.isEmpty(mf.getEtag())) {
			 getAsyncHttpClient().addHeader("If-None-Match", mf.getEtag());
		 }
		 getAsyncHttpClient().get(getContext(), serviceURL, this);
	}
	
	@Override
	public void post(Object request) {
		String serviceURL = this.getRequestURL(null); 
		// Clearing the cache means a 304 reply to this request finds nothing cached and is
		// reported as an error.
		cache.set(null);
		getAsyncHttpClient().post(getContext(), serviceURL, null, this);
	}
	
	@Override
	protected String getRequestURL(String requestURI) {
		return SeltadexSdkEnv.getUpdateURL();
	}


	@Override
	public void onFailure(int statusCode, Header[] headers,
			byte[] responseBody, Throwable error) {
		 //处理 304 Http Response
		 if(statusCode == 304){
			 SeltadexSdkLogger.getInstance().log(Log.DEBUG, LogTag, "304 Not Modified");
			 // With an empty cache a 304 falls through to the error path below, with code 304 when
			 // the error is an HttpResponseException.
			 if (cache.get() != null) {
				 UpdateManifestBean cacheData = cache.get();
				 SeltadexSdkLogger.getInstance().log(Log.DEBUG, LogTag, "Cache UpdateManifest => " + cacheData.toString());
				 
				 if(getCallBack() != null){
					 getCallBack().onGetData(cacheData, this);
				 }
				 return;
			 }
		 }
		
		
		 int errorCode = -98;  
         if (error instanceof HttpResponseException){  
        	errorCode = ((HttpResponseException) error).getStatusCode();
         } else if (error instanceof SocketTimeoutException){  
        	errorCode = -97;
         } else if (error instanceof ConnectTimeoutException){ 
        	errorCode = -96;
         } else {
        	errorCode = -98;
         }
         
         try {
			 // A null response body makes this constructor throw, so the fixed fallback message is
			 // sent instead.
			 String responseStringText = new String(responseBody);
			 SeltadexSdkLogger.getInstance().log(Log.WARN, LogTag, error.toString());
			 HandleError(errorCode, responseStringText == null ? "" : responseStringText , error);
		 } catch(Exception ex){
			 SeltadexSdkLogger.getInstance().log(Log.WARN, LogTag, error.toString());
			 HandleError(errorCode, "网络连接连接错误", error);
		 }
	}
	
	
	@SuppressLint("DefaultLocale")
	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] binaryData) {
		try {
			// The body is decoded as UTF-8 before Gson parses it.
			String jsonStringText = new String(binaryData, "utf-8");
			Gson gson = new Gson();
			UpdateManifestBean bean = gson.fromJson(jsonStringText, UpdateManifestBean.class);
			
			//Etag
			for(Header h : headers){
				// Header names are matched case-insensitively, and only the first ETag header is
				// stored on the bean.
				if (h.getName().equalsIgnoreCase("etag")){
					bean.setEtag(h.getValue());
					break;
				}
			}
			
			// The bean is cached before the callback runs, so a later 304 can return it even if
			// the callback throws.
			cache.set(bean);
			
			if(getCallBack() != null){
				getCallBack().onGetData(bean, this);
			}
			
		} catch(Exception ex){
			SeltadexSdkLogger.getInstance().logThrowable(Log.ERROR, LogTag, ex);
			// Decoding, parsing and callback exceptions are all reported as code -100.
			HandleError(-100, ex.getMessage(), ex);
		}
	}
	

}
