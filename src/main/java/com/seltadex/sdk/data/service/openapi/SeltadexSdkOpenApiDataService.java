/*
 * Runs one signed Open API call per subclass: init reads the subclass's
 * SeltadexSdkOpenApiDataRequestTag into server address, resource URI, user level, bean type and
 * array flag. get and post build the URL from those fields, add an OAuth signature query through
 * the data bridge proxy, and send the request with the service itself as the response handler.
 * onSuccess parses the JSON reply into the annotated bean. onFailure and any parse error go to the
 * callback's onGetError as a numeric code.
 */
package com.seltadex.sdk.data.service.openapi;

import android.content.Context;
import android.util.Log;

import com.fund123.sdk.b.FundDataBridge;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.seltadex.sdk.ISeltadexSdkDataBridge;
import com.seltadex.sdk.annotation.SeltadexSdkOpenApiDataRequestTag;
import com.seltadex.sdk.bridge.SeltadexSdkDataBridgeProxy;
import com.seltadex.sdk.data.bean.SeltadexSdkCodeMessageBean;
import com.seltadex.sdk.env.SeltadexSdkEnv;
import com.seltadex.sdk.logging.SeltadexSdkLogger;
import com.seltadex.sdk.oauth.SeltadexSdkOAuthHelper;
import com.seltadex.sdk.utils.SeltadexSdkObjectParamUtil;

import java.net.SocketTimeoutException;
import java.util.Map;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.client.HttpResponseException;
import cz.msebera.android.httpclient.conn.ConnectTimeoutException;

/**
 * Subclasses describe their endpoint with a SeltadexSdkOpenApiDataRequestTag annotation. The
 * OAuth-signed query goes in the URL, and the JSON reply is parsed into the annotated bean type.
 */
public abstract class SeltadexSdkOpenApiDataService extends SeltadexSdkOpenApiDataServiceBase {

	private static final String LogTag = SeltadexSdkOpenApiDataService.class.getName();

	/**
	 * Set only by init from the class annotation; without the annotation these keep their null and
	 * false defaults.
	 */
	private String serverAddr = null;
	private String requestUri = null;
	private Class<?> beanClass = null;
	private boolean isArrayBean = false;

	/**
	 * Handed to the OAuth signing helper on every get and post as its user-level argument.
	 */
	private boolean mIsUserLevel = false;
	
	protected void setUserLevel(boolean isUser) {
		mIsUserLevel = isUser;
	}
	protected boolean isUserLevel() {
		return mIsUserLevel;
	}

	/**
	 * Data Bridge Proxy
	 */
	private SeltadexSdkDataBridgeProxy mDataBridgeProxy;
	
	/**
	 * Both constructors differ only in which bridge type the proxy wraps; the proxy is what the
	 * signing helper reads.
	 */
	public SeltadexSdkOpenApiDataService(Context context,
			FundDataBridge fundDataBridge) {
		super(context);
		this.mDataBridgeProxy = new SeltadexSdkDataBridgeProxy(fundDataBridge);
		init();
	}

	public SeltadexSdkOpenApiDataService(Context context,
			ISeltadexSdkDataBridge seltadexSdkDataBridge) {
		super(context);
		this.mDataBridgeProxy = new SeltadexSdkDataBridgeProxy(seltadexSdkDataBridge);
		init();
	}

	/**
	 * Reads server, URI, user level and bean type from the class annotation
	 */
	private void init() {
		SeltadexSdkOpenApiDataRequestTag ta = getClass().getAnnotation(
				SeltadexSdkOpenApiDataRequestTag.class);
		if (ta != null) {
			// A service type of 1 picks the MyFund Open API base address; any other value uses the
			// general Open API URL.
			switch (ta.serviceType()) {
			case 1: // MyFund Open API
				this.serverAddr = SeltadexSdkEnv.getMyFundOpenApi();
				break;

			default:
				this.serverAddr = SeltadexSdkEnv.getOpenApiURL();
				break;
			}
			this.requestUri = ta.uri();
			
			setUserLevel(ta.userLevel());
			this.beanClass = ta.bean();
			this.isArrayBean = ta.isArrayBean();
		}
	}
	
	/**
	 * Returns null when the content does not parse, since the Gson exception is swallowed.
	 */
	public static SeltadexSdkCodeMessageBean getCodeMessage(String content){
  	  SeltadexSdkCodeMessageBean instance = null;
  	  Gson server = new Gson();
  	  try {
  		  instance = server.fromJson(content, SeltadexSdkCodeMessageBean.class);
  	  } catch(Exception ex){
  	  }
  	  return instance;
    }
	
	/**
	 * Exceptions thrown by the callback are logged and not rethrown, so they do not propagate back
	 * into the HTTP client's handler.
	 */
	public void HandleError(int statecode, String message, Throwable err) {
		try {
			if (getCallBack() != null) {
				getCallBack().onGetError(statecode, message, err, this);
			}
		} catch (Exception ex) {
			SeltadexSdkLogger.getInstance().logThrowable(Log.ERROR, LogTag, ex);
		}
	}

	
	/**
	 * 发送 GET 请求 (基于 OAUTH)
	 * 
	 * @param request
	 *            查询的参数
	 */
	public void get(Object request) {
		SeltadexSdkLogger.getInstance().log(Log.DEBUG, LogTag, "GET =>" + this.getResouceURI());

		String apiURL = this.getRequestURL("get.json/");
		// The signature covers the full URL, the HTTP method and the request object's fields.
		String signStr = SeltadexSdkOAuthHelper.getSignatureQueryStr(
				this.mDataBridgeProxy, 
				apiURL, "GET", request, isUserLevel());
		StringBuilder urlBulider = new StringBuilder();
		urlBulider.append(apiURL);
		// Adds the separator only when the URL does not already end with '?', so the signed query
		// always follows exactly one '?'.
		if (!apiURL.endsWith("?")) {
			urlBulider.append("?");
		}
		urlBulider.append(signStr);

		String url = urlBulider.toString();
		// The request's fields are also sent as RequestParams; a null request sends only the
		// signed URL.
		if (request != null) {
			SeltadexSdkLogger.getInstance().log(Log.DEBUG, LogTag, "param =>" + SeltadexSdkObjectParamUtil.toContent(request));
			Map<String, String> ps = SeltadexSdkObjectParamUtil.toMap(request);
			RequestParams params = new RequestParams(ps);
			this.getAsyncHttpClient().get(getContext(), url, params, this);
		} else {
			this.getAsyncHttpClient().get(getContext(), url, this);
		}
	}

	protected String getApiURL(String requestURI) {
		StringBuilder sb = new StringBuilder();
		sb.append(this.serverAddr).append(requestURI);
		return sb.toString();
	}

	@Override
	protected String getRequestURL(String requestURI) {
		StringBuilder sb = new StringBuilder();
		String serverAddress = getApiURL(requestURI);
		String resouceUri = getResouceURI();
		if (serverAddress.endsWith("/")) {
			sb.append(serverAddress.substring(0, serverAddress.length() - 1));
		} else {
			sb.append(serverAddress);
		}
		if (!resouceUri.startsWith("/")) {
			sb.append("/");
		}
		sb.append(resouceUri);
		return sb.toString();
	}

	protected String getResouceURI() {
		return this.requestUri;
	}

	
	@Override
	public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
        // Maps the failure to a code: an HttpResponseException keeps its HTTP status (404 stays
        // 404), a socket timeout gives -97, a connect timeout -96, anything else -98.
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
        
        SeltadexSdkLogger.getInstance().log(Log.WARN, LogTag, error.toString());
		// A null body is passed on as an empty string.
		this.HandleError(errorCode, content == null ? "" : content, error);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		SeltadexSdkLogger.getInstance().log(Log.DEBUG, LogTag, "content =>" + content);
		if (getCallBack() != null) {
			String dataJsonString;
			try {
				// A top-level JSON array such as [1,2] becomes {"datatable":[1,2]}, so a bean
				// class with a datatable member can hold it.
				if (isArrayBean) {
					dataJsonString = String.format("{\"datatable\":%s}",
							content);
				} else {
					dataJsonString = content;
				}

				Gson gson = new Gson();
				Object bean = gson.fromJson(dataJsonString, beanClass);
				getCallBack().onGetData(bean, this);

			} catch (Exception e) {
				HandleError(-100,
						e.getMessage(), e);
			}
		}
	}

	@Override
	public void post(final Object request) {
		SeltadexSdkLogger.getInstance().log(Log.DEBUG, LogTag, "GET =>" + this.getResouceURI());
		// Same URL and signing scheme as get, with "post.json/" and method "POST" instead.
		String requestURL = this.getRequestURL("post.json/");
		String signStr = SeltadexSdkOAuthHelper.getSignatureQueryStr(
				this.mDataBridgeProxy, 
				requestURL, "POST", request, isUserLevel());

		StringBuilder urlBulider = new StringBuilder();
		urlBulider.append(requestURL);
		if (!requestURL.endsWith("?")) {
			urlBulider.append("?");
		}
		urlBulider.append(signStr);
		String url = urlBulider.toString();
		if (request != null) {
			SeltadexSdkLogger.getInstance().log(Log.DEBUG, LogTag, "param =>" + SeltadexSdkObjectParamUtil.toContent(request));
			Map<String, String> map = SeltadexSdkObjectParamUtil.toMap(request);
			RequestParams params = new RequestParams(map);
			// The request fields travel as a form-encoded body while the signature stays in the
			// URL query.
			getAsyncHttpClient().post(getContext(), url, null, params,
					"application/x-www-form-urlencoded", this);
		} else {
			getAsyncHttpClient().post(getContext(), url, null, this);
		}
	}
}
