/*
 * A Volley request that sends a string body as UTF-8 JSON and parses the reply with Gson into the
 * class given at construction. parseNetworkResponse decodes the bytes and rewrites empty values
 * under known keys to null. It reads the text as JYBBaseBean to act on codes 106 and 109, then
 * parses it into the target class. A failed parse stores the readable base bean, or null, in
 * JYBErrorListener and returns a ParseError. deliverResponse hands successes to the listener.
 */
package com.garvavex.jyb.http;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.garvavex.jyb.beans.JYBBaseBean;
import com.garvavex.jyb.beans.JYBJhCircleIndexBean;
import com.garvavex.jyb.beans.JYBOrderCQGBean;
import com.garvavex.jyb.beans.JYBZanBean;
import com.garvavex.jyb.beans.Retbasicdochannel;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.event.LoginConflictEvent;
import com.elsavik.garvavex.JYBApplication;
import com.elsavik.garvavex.SysApplication;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * Volley适配Json
 */
public class JYBGsonRequest<T> extends Request<T> {
	/**
	 * The volley directory under the application's cache directory; the constructor empties it.
	 */
	File cacheFile = new File(JYBApplication.getInstance().getCacheDir(),"volley");
	private Gson mGson;
	private Class<T> mJavaClass;
	
	private Map<String, String> headers = new HashMap<String, String>();
	private final String mRequestBody;
    private final Response.Listener<T> mListener;
    private static final String PROTOCOL_CHARSET = "utf-8";
    private static final String PROTOCOL_CONTENT_TYPE = String.format("application/json; charset=%s", PROTOCOL_CHARSET);
    /**
     * In milliseconds; with zero retries and backoff multiplier 1.0 in DefaultRetryPolicy, each
     * request gets one 50-second attempt.
     */
    private static final int SOCKET_TIMEOUT = 50000;
    private Context context;
    
    /** 异步请求队列 */
	protected RequestQueue gsonDataQueue;
    
	public JYBGsonRequest(int method, String url, Class<T> clazz, String requestBody, Response.Listener<T> listener, Response.ErrorListener errorListener){
		super(method, url, errorListener);
		this.mJavaClass = clazz;
		this.mGson = new Gson();
		this.mListener = listener;
		this.mRequestBody = requestBody;
		// Every new request deletes the entries directly inside the volley directory. A delete
		// that fails, such as on a non-empty subdirectory, is ignored.
		if(cacheFile != null){
			if(cacheFile.isDirectory()){
				String[] fileNames = cacheFile.list();
				if(fileNames != null){
					for(int i = 0;i < fileNames.length;i++){
						File file = new File(cacheFile,fileNames[i]);
						file.delete();
					}
				}
			}			
		}
		this.setRetryPolicy(new DefaultRetryPolicy(SOCKET_TIMEOUT, 0, 1.0f));
	}

	@Override
	protected void deliverResponse(T response) {
		if(mListener != null){
			mListener.onResponse(response);
		}
	}

	@Override
	public byte[] getBody() {
		try {
			return mRequestBody == null ? null : mRequestBody.getBytes("utf-8");
		} catch (UnsupportedEncodingException uee) {
			VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", mRequestBody, "utf-8");
			return null;
		}
	}
	
	@Override
	public String getBodyContentType() {
		return PROTOCOL_CONTENT_TYPE;
	}
	@Override
	public Map<String, String> getHeaders() {
		return headers;
	}
    
	@Override
	protected Response<T> parseNetworkResponse(NetworkResponse response) {
		String statusCode = "";
		try {
			// The charset comes from the reply's Content-Type header, and parseCharset falls back
			// to Volley's default when none is given.
			statusCode = new String(response.data,HttpHeaderParser.parseCharset(response.headers));
			// Turning "" or [] into null lets Gson set the field to null whatever its declared
			// type. These class-specific rewrites run before the general ones below.
			if (mJavaClass.equals(JYBJhCircleIndexBean.class) || mJavaClass.equals(JYBJhCircleIndexBean.Item.class)) {
				statusCode = statusCode.replaceAll("\"note\":\"\"", "\"note\":null");
			}
			if (mJavaClass.equals(JYBZanBean.class)) {
				statusCode = statusCode.replaceAll("\"data\":\"\"", "\"data\":null");
			}
			if (mJavaClass.equals(Retbasicdochannel.class)) {
				statusCode = statusCode.replaceAll("\"data\":\"\"", "\"data\":null");
				statusCode = statusCode.replaceAll("\"data\":\\[\\]", "\"data\":null");
			}
			if (mJavaClass.equals(JYBOrderCQGBean.class)) {
				statusCode = statusCode.replaceAll("\"data\":\"\"", "\"data\":null");
			}
      		// Keys here lack their opening quote, so longer keys ending in the same letters are
      		// rewritten too. For example, "texts":[] becomes "texts":null.
      		statusCode = statusCode.replaceAll("exts\":\\[\\]", "exts\":null");
			statusCode = statusCode.replaceAll("note\":\"\"", "note\":null");
			statusCode = statusCode.replaceAll("note\":\\[\\]", "note\":null");
			statusCode = statusCode.replaceAll("\"data\":\"\"", "\"data\":null");
			statusCode = statusCode.replaceAll("forward_list\":\\[\\]", "forward_list\":null");
			statusCode = statusCode.replaceAll("info\":\\[\\]", "info\":null");
			statusCode = statusCode.replaceAll("tokens\":\\[\\]", "tokens\":null");
			statusCode = statusCode.replaceAll("cat_list\":\\[\\]", "cat_list\":null");
			statusCode = statusCode.replaceAll("banklist\":\\[\\]", "banklist\":null");
			
			
			// A separate parse reads code whatever the target class is. If this parse throws,
			// control goes straight to the JsonSyntaxException branch and the target parse never
			// runs.
			JYBBaseBean baseBean = mGson.fromJson(statusCode, JYBBaseBean.class);
			if(baseBean != null){
				if(baseBean.code == 106){
					String sessID = JYBConversionUtils.getDataFromSharedPrefer("sess_id");
					// Log in again only when a saved session id exists and this request was sent with it
					// (a late 106 of a request sent before the last renewal needs no second one).
					if(sessID.length() > 0 && getUrl().contains("sess_id=" + sessID)){
						JYBConversionUtils.login(false, sessID);
					}
				}
				
				// Code 109 brings the app back to its main activity and posts a LoginConflictEvent
				// whose message asks whether to log in again.
				if(baseBean.code == 109){
					SysApplication.getInstance().returnMainActivity();
					EventBus.getDefault().post(new LoginConflictEvent("您的账号已在其他设备登录\n需要重新登录吗?"));
				}
				
			}
			
			// Only this parse trims the text, and the cache entry is built from the reply's cache
			// headers.
			return Response.success(mGson.fromJson(statusCode.trim(), mJavaClass),HttpHeaderParser.parseCacheHeaders(response));
		} catch (UnsupportedEncodingException e) {
			// Reached when new String rejects the reply's charset, before statusCode is assigned.
			JYBBaseBean baseBean = mGson.fromJson(statusCode, JYBBaseBean.class);
			JYBErrorListener.setJYBBaseBean(baseBean);
			return Response.error(new ParseError(e));
		} catch (JsonSyntaxException e) {
			JYBBaseBean baseBean = null;
			// The inner try keeps a reply that is not even a JYBBaseBean on the ParseError path.
			// It stores null, so JYBErrorListener sends code 4 rather than 7.
			try {
				baseBean = mGson.fromJson(statusCode, JYBBaseBean.class);
			} catch (JsonSyntaxException ignored) {
			}
			JYBErrorListener.setJYBBaseBean(baseBean);
			return Response.error(new ParseError(e));
		}
	}


}
