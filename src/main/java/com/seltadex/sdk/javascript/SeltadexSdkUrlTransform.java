/*
 * Rewrites request URLs coming from WebView JavaScript into real service addresses and returns the
 * string form of a SeltadexSdkAjaxParam describing the request. Each exposed method logs the call
 * and wraps url and param. Only when the URL starts with one of four virtual prefixes does it swap
 * that prefix for a base URL from SeltadexSdkEnv. The GET and POST paths also collect the
 * parameters into a map, pull out any token and secret pair, and prepend an OAuth signature query
 * built with the data bridge.
 */
package com.seltadex.sdk.javascript;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.seltadex.sdk.ISeltadexSdkDataBridge;
import com.seltadex.sdk.env.SeltadexSdkEnv;
import com.seltadex.sdk.javascript.param.SeltadexSdkAjaxParam;
import com.seltadex.sdk.logging.SeltadexSdkLogger;
import com.seltadex.sdk.oauth.SeltadexSdkOAuthHelper;
import com.seltadex.sdk.utils.SeltadexSdkObjectParamUtil;
import com.seltadex.sdk.utils.SeltadexSdkStringUtil;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 地址转换为标准地址
 * 
 */
public class SeltadexSdkUrlTransform {
	/**
	 * Fully qualified class name, used as the tag of every log entry written here.
	 */
	private static String LOG_TAG = SeltadexSdkUrlTransform.class.getName();
	/**
	 * Supplies the access token and is passed to every signature call.
	 */
	private ISeltadexSdkDataBridge dataBridge;

	/**
	 * 
	 * @param dataBridge
	 *            数据桥接
	 */
	public SeltadexSdkUrlTransform(ISeltadexSdkDataBridge dataBridge) {
		this.dataBridge = dataBridge;
	}

	/**
	 * Result of hasTokenAndSecretData; defaults are false and empty strings, so a map without both
	 * keys still gives non-null fields.
	 */
	class TokenAndSecret {
		final SeltadexSdkUrlTransform urlTransform;;
		public boolean hasTokenAndSecretData;
		public String token;
		public String secret;

		TokenAndSecret(SeltadexSdkUrlTransform urlTransform) {
			this.urlTransform = urlTransform;
			hasTokenAndSecretData = false;
			token = "";
			secret = "";
		}
	}

	/**
	 * 提取参数中的 token 与 secret，并将其从参数中移除
	 * 
	 * @param dic
	 * @return
	 */
	private TokenAndSecret hasTokenAndSecretData(Map<String, String> dic) {
		// Both keys must be present; if only one is, nothing is removed and that key stays in the
		// map with the other parameters.
		TokenAndSecret ts = new TokenAndSecret(this);
		// 判断是否包含 secrete;token
		if (dic.containsKey("fund123_oauth_token")
				&& dic.containsKey("fund123_oauth_secret")) {
			ts.hasTokenAndSecretData = true;
			// 如果包含，则从参数中移除，并得到相应值
			String token = dic.get("fund123_oauth_token");
			String secret = dic.get("fund123_oauth_secret");
			// Removing them here keeps them out of the later toContent output, so they only feed
			// the signature.
			dic.remove("fund123_oauth_token");
			dic.remove("fund123_oauth_secret");
			ts.token = token;
			ts.secret = secret;
		}
		return ts;
	}

	/**
	 * 是否为一键授权地址
	 * 
	 * @param url
	 * @return
	 */
	@SuppressLint("DefaultLocale")
	private boolean isQuickOauth(String url) {
		// Case-insensitive, unlike isSupportToTransform, which matches case exactly; Locale.CHINA
		// fixes the lowercasing rules whatever the device locale.
		return url.toLowerCase(Locale.CHINA).startsWith(
				"http://smbclient.oauth/quick-oauth.aspx");
	}

	/**
	 * 地址是否是支持转化的
	 * 
	 * @param url
	 * @return
	 */
	private boolean isSupportToTransform(String url) {
		return url.startsWith("https://smbclient.fundapi/")
				|| url.startsWith("http://smbclient.openapi/")
				|| url.startsWith("http://smbclient.oauth/")
				|| url.startsWith("http://smbclient.financialdata/");
	}

	/**
	 * Replaces the virtual prefix in getURI's result with the matching SeltadexSdkEnv base. For
	 * openapi with method "post" in any case and base B, the prefix becomes B + "post.json/". An
	 * empty or other method adds no segment.
	 */
	private String transformURL(String url, String method) {
		String uri = SeltadexSdkStringUtil.getURI(url);

		if (url.startsWith("https://smbclient.fundapi/")) {

			uri = uri.replace("https://smbclient.fundapi/",
					SeltadexSdkEnv.getFundApiURL());

		} else if (url.startsWith("http://smbclient.openapi/")) {

			String methodString = "";
			if (!TextUtils.isEmpty(method)) {
				if (method.equalsIgnoreCase("GET"))
					methodString = "get.json/";
				else if (method.equalsIgnoreCase("POST"))
					methodString = "post.json/";
			}

			uri = uri.replace("http://smbclient.openapi/", SeltadexSdkEnv
					.getOpenApiURL() + methodString);
		} else if (url.startsWith("http://smbclient.oauth/")) {
			uri = uri.replace("http://smbclient.oauth/",
					SeltadexSdkEnv.getOauthApiURL());
		} else if (url.startsWith("http://smbclient.financialdata/")) {
			uri = uri.replace("http://smbclient.financialdata/",
					SeltadexSdkEnv.getFinancialDataUrl());
		}

		return uri;
	}

	/**
	 * 创建一个对应的金融数据请求的响应对象（for javascript）
	 * 
	 * @param method
	 *            请求方式
	 * @param url
	 *            地址
	 * @param param
	 *            参数
	 * @return
	 */
	@JavascriptInterface
	public String createFinancialData(String method, String url, String param) {
		try {
			// Logging failures are swallowed so they never stop building the request.
			String msg = String.format(Locale.CHINA,
					"%s => URL:%s Data:%s", method, url, param);
			SeltadexSdkLogger.getInstance().log(Log.DEBUG, LOG_TAG, msg);
		} catch (Exception e) {
		}

		SeltadexSdkAjaxParam ajax = new SeltadexSdkAjaxParam(url, param);

		try {
			// 判断是否需要转化
			if (this.isSupportToTransform(url)) {
				// 转换URL
				String transformedUrl = this.transformURL(url, method);
				// With consumer X and query a=1, the result is the transformed URL followed by
				// ?client=android.X&a=1.
				String client = "client=android."
						+ SeltadexSdkEnv.getSdkConsumer() + "&";
				ajax.url = transformedUrl + "?" + client
						+ SeltadexSdkStringUtil.getQueryString(url);

			}

			// Runs whether or not the URL was rewritten, but is skipped if transformation throws;
			// param is never changed here.
			ajax.send = true;
		} catch (Exception ex) {
			SeltadexSdkLogger.getInstance().log(Log.ERROR, LOG_TAG,ex.toString());
		}

		return ajax.toString();
	}

	/**
	 * 创建一个对应的get类型的请求的响应对象（for javascript）
	 * 
	 * @param url
	 *            地址
	 * @param param
	 *            参数
	 * @return -result： 操作结果，true为操作成功，false为操作失败。 -url：请求的URL地址
	 *         -success： 成功后的回调函数。 -error： 失败后的回调函数。 -send：
	 *         是否发起请求，true，发起请求；false，不发送请求。
	 */
	@JavascriptInterface
	public String createGetData(String url, String param) {

		try {
			String msg = String.format(Locale.CHINA,
					"GET Data => URL:%s Data:%s", url, param);
			SeltadexSdkLogger.getInstance().log(Log.DEBUG, LOG_TAG, msg);
		} catch (Exception e) {
		}

		SeltadexSdkAjaxParam ajax = new SeltadexSdkAjaxParam(url, param);

		try {
			// 判断是否需要转化
			if (this.isSupportToTransform(url)) {

				boolean quickOauth = this.isQuickOauth(url);
				// 转换URL
				String transformedUrl = this.transformURL(url, "GET");

				// 初始化参数
				Map<String, String> reqparm = new HashMap<String, String>();

				// 初始化原来的参数
				String reqparmStr = SeltadexSdkStringUtil.getQueryString(url);
				// GET parameters come from the URL's own query string; the param argument only
				// reaches the ajax constructor.
				if (!TextUtils.isEmpty(reqparmStr))
					SeltadexSdkStringUtil.transformStrToMap(reqparmStr, reqparm);

				// 处理掉处理对象，返回处理结果
				TokenAndSecret tokenAndSecret = this.hasTokenAndSecretData(reqparm);

				if (tokenAndSecret.hasTokenAndSecretData) {
					String token = tokenAndSecret.token;
					String secret = tokenAndSecret.secret;

					// The signature is computed over the bare transformed URL and goes first. For
					// base B, signature S and remaining params a=1, the result is B?S&a=1.
					transformedUrl = String.format(
							"%s?%s",
							transformedUrl,
							SeltadexSdkOAuthHelper.getSignatureQueryStr(
									dataBridge, token, secret, transformedUrl,
									"GET", reqparm));

					String strPs = SeltadexSdkObjectParamUtil.toContent(reqparm);
					if (!TextUtils.isEmpty(strPs))
						transformedUrl += "&" + strPs;

				} else {

					// The final flag becomes true only for a non-quick-oauth URL when the bridge
					// holds a non-empty access token; otherwise it is false.
					int allowAnonymous = 1;

					if (quickOauth)
						allowAnonymous = 1;
					else if (!TextUtils.isEmpty(dataBridge
							.getAccessToken()))
						allowAnonymous = 0;

					transformedUrl = String.format(
							"%s?%s",
							transformedUrl,
							SeltadexSdkOAuthHelper.getSignatureQueryStr(
									dataBridge, transformedUrl, "GET", reqparm,
									allowAnonymous == 0 ? true : false));

					String strPs = SeltadexSdkObjectParamUtil.toContent(reqparm);
					if (!TextUtils.isEmpty(strPs))
						transformedUrl += "&" + strPs;
					
				}

				ajax.url = transformedUrl;
				// All parameters now sit in the URL, so the body is cleared.
				ajax.data = "";
				// send is set only in this branch; an unsupported URL keeps whatever the
				// constructor gave it.
				ajax.send = true;
			}

		} catch (Exception ex) {
			SeltadexSdkLogger.getInstance().log(Log.ERROR, LOG_TAG,ex.toString());
		}

		return ajax.toString();
	}

	/**
	 * 创建一个对应的Post型的请求的响应对象（for javascript）
	 * 
	 * @param url
	 *            地址
	 * @param param
	 *            参数
	 * @return -result： 操作结果，true为操作成功，false为操作失败。 -url：请求的URL地址
	 *         -success： 成功后的回调函数。 -error： 失败后的回调函数。 -send：
	 *         是否发起请求，true，发起请求；false，不发送请求。
	 */
	@JavascriptInterface
	public String createPostData(String url, String param) {

		try {
			String msg = String.format(Locale.CHINA,
					"POST Data => URL:%s Data:%s", url, param);
			SeltadexSdkLogger.getInstance().log(Log.DEBUG, LOG_TAG, msg);
		} catch (Exception e) {
		}

		SeltadexSdkAjaxParam ajax = new SeltadexSdkAjaxParam(url, param);

		// POST parameters come from param, which is skipped when empty or the literal "undefined"
		// that a JavaScript undefined becomes; they go in the body, not the URL.
		try {
			// 判断是否需要转化
			if (this.isSupportToTransform(url)) {

				// 判断是否是一键授权
				boolean quickOauth = this.isQuickOauth(url);
				// 转换URL
				String transformedUrl = this.transformURL(url, "POST");

				// 初始化参数
				Map<String, String> reqparm = new HashMap<String, String>();

				// 初始化原来的参数
				if (!TextUtils.isEmpty(param) && !param.equals("undefined"))
					SeltadexSdkStringUtil.transformStrToMap(param, reqparm);

				// 处理掉处理对象，返回处理结果
				TokenAndSecret result = this.hasTokenAndSecretData(reqparm);

				if (result.hasTokenAndSecretData) {
					String token = result.token;
					String secret = result.secret;

					transformedUrl = String.format(
							"%s?%s",
							transformedUrl,
							SeltadexSdkOAuthHelper.getSignatureQueryStr(
									dataBridge, token, secret, transformedUrl,
									"POST", reqparm));

					// The body holds the parameters left after token and secret were removed; the
					// signature stays in the URL query.
					ajax.data = SeltadexSdkObjectParamUtil.toContent(reqparm);
				} else {

					int allowAnonymous = 1;

					if (quickOauth)
						allowAnonymous = 1;
					else if (!TextUtils.isEmpty(dataBridge
							.getAccessToken()))
						allowAnonymous = 0;

					transformedUrl = String.format(
							"%s?%s",
							transformedUrl,
							SeltadexSdkOAuthHelper.getSignatureQueryStr(
									dataBridge, transformedUrl, "POST", reqparm,
									allowAnonymous == 0 ? true : false));
					ajax.data = SeltadexSdkObjectParamUtil.toContent(reqparm);
				}

				ajax.url = transformedUrl;
				ajax.send = true;
			}
		} catch (Exception ex) {
			// On failure the ajax object is returned as it stood, with only the fields set before
			// the exception.
			SeltadexSdkLogger.getInstance().log(Log.ERROR, LOG_TAG,ex.toString());
		}

		return ajax.toString();
	}
}
