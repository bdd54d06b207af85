/*
 * Downloads the bytes at a URL set with setDownloadUrl and hands the whole body to the callback's
 * onGetData as a byte array, without saving it to a file. get and post ignore their request
 * argument and use only that URL. Start, progress and finish events are forwarded only when the
 * callback also implements ISeltadexSdkDownloadBinaryDataServiceHandler. Failures become numeric
 * codes through HandleError, and exceptions from the callback are logged rather than rethrown.
 */
package com.seltadex.sdk.data.service.update;

import android.content.Context;
import android.util.Log;

import com.seltadex.sdk.data.service.SeltadexSdkDataServiceBase;
import com.seltadex.sdk.logging.SeltadexSdkLogger;

import java.net.SocketTimeoutException;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.client.HttpResponseException;
import cz.msebera.android.httpclient.conn.ConnectTimeoutException;

/**
 * 二进制文件下载 非 保存本地文件所有数据 放到 返回数据里头
 */
public class SeltadexSdkDownloadBinaryDataService extends SeltadexSdkDataServiceBase {
	private static final String LogTag = SeltadexSdkDownloadBinaryDataService.class.getName();
	private String mDownloadingUrl;
	
	protected SeltadexSdkDownloadBinaryDataService(Context context) {
		super(context);
		// Both headers are added once per instance and go with every request this client sends.
		getAsyncHttpClient().addHeader("Cache-control", "private");
		getAsyncHttpClient().addHeader("Pragma", "private");
	}
	
	
	public static SeltadexSdkDownloadBinaryDataService create(Context context){
		return new SeltadexSdkDownloadBinaryDataService(context);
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
		// setDownloadUrl must be called first, since the URL comes only from that field.
		String serviceURL = this.getRequestURL(null); 
		getAsyncHttpClient().get(getContext(), serviceURL, this);
	}
	
	@Override
	public void post(Object request) {
		String serviceURL = this.getRequestURL(null); 
		getAsyncHttpClient().post(getContext(), serviceURL, null, this);
	}
	
	@Override
	protected String getRequestURL(String requestURI) {
		return mDownloadingUrl;
	}


	@Override
	public void onFailure(int statusCode, Header[] headers,
			byte[] responseBody, Throwable error) {
		
		// Same code mapping as the other services: the HTTP status for an HttpResponseException,
		// -97 for a socket timeout, -96 for a connect timeout, otherwise -98.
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
			 // A null response body makes this constructor throw, which sends the error with the
			 // fixed fallback message in the catch block instead of the body text.
			 String responseStringText = new String(responseBody);
			 SeltadexSdkLogger.getInstance().log(Log.WARN, LogTag, error.toString());
			 HandleError(errorCode, responseStringText == null ? "" : responseStringText , error);
		 } catch(Exception ex){
			 SeltadexSdkLogger.getInstance().log(Log.WARN, LogTag, error.toString());
			 HandleError(errorCode, "网络连接连接错误", error);
		 }
	}
	
	@Override
	public void onFinish() {
		// The super call runs before the callback is notified.
		super.onFinish();
		SeltadexSdkLogger.getInstance().log(Log.DEBUG, LogTag, "Downloading Finished..");
		if(this.getCallBack() != null){
			// Lifecycle events reach only callbacks implementing
			// ISeltadexSdkDownloadBinaryDataServiceHandler. Plain callbacks get just data or errors.
			if (ISeltadexSdkDownloadBinaryDataServiceHandler.class.isAssignableFrom(this.getCallBack().getClass())) {
				((ISeltadexSdkDownloadBinaryDataServiceHandler)this.getCallBack()).onFinish(this);
			}
		}
	}

	@Override
	public void onProgress(long bytesWritten, long totalSize) {
		super.onProgress(bytesWritten, totalSize);
		SeltadexSdkLogger.getInstance().log(Log.DEBUG, LogTag, "bytesWritten:%d, totalSize:%d", bytesWritten, totalSize);
		if(this.getCallBack() != null){
			// Progress is narrowed to int for the handler, so byte counts above Integer.MAX_VALUE
			// do not survive the cast.
			if (ISeltadexSdkDownloadBinaryDataServiceHandler.class.isAssignableFrom(this.getCallBack().getClass())) {
				((ISeltadexSdkDownloadBinaryDataServiceHandler)this.getCallBack()).onProgress((int) bytesWritten, (int) totalSize, this);
			}
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		SeltadexSdkLogger.getInstance().log(Log.DEBUG, LogTag, "Starting Downloading..");
		if(this.getCallBack() != null){
			if (ISeltadexSdkDownloadBinaryDataServiceHandler.class.isAssignableFrom(this.getCallBack().getClass())) {
				((ISeltadexSdkDownloadBinaryDataServiceHandler)this.getCallBack()).onStart(this);
			}
		}
	}
	
	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] binaryData) {
		try {
			if (getCallBack() != null) {
	            getCallBack().onGetData(binaryData, this);
			}
		} catch(Exception ex){
			SeltadexSdkLogger.getInstance().logThrowable(Log.ERROR, LogTag, ex);
			// An exception from the callback's own onGetData is reported back to the same callback
			// as code -100.
			HandleError(-100, ex.getMessage(), ex);
		}
	}
	
	public void setDownloadUrl(String urlString){
		this.mDownloadingUrl = urlString;
	}
}
