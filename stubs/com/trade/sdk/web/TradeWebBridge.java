/*
 * Stand-in for the trading web SDK (com.trade.sdk.web), which no registry serves. Written from
 * the app's calls. No trading service here: nothing is bought or paid; the stand-in page only
 * hands the host back the result it is given (see loadParams).
 */
package com.trade.sdk.web;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.WebView;

import java.util.WeakHashMap;

public class TradeWebBridge {
	private static final WeakHashMap<WebView, TradeWebCallback> CALLBACKS = new WeakHashMap<WebView, TradeWebCallback>();
	private static String baseUrl;

	/** Ties the web view to the host's callback. */
	public static void init(Activity activity, WebView webView, TradeWebCallback callback) {
		webView.getSettings().setJavaScriptEnabled(true);
		CALLBACKS.put(webView, callback);
		webView.addJavascriptInterface(callback, "tradeCallback");
	}

	public static void setBaseUrl(String url) {
		baseUrl = url;
	}

	public static String getBaseUrl() {
		return baseUrl;
	}

	/** Shows the trading page for the given parameters: here, a local page saying it is unavailable. */
	public static void loadParams(WebView webView, String json) {
		String page = "<html><body><p>Trading is not available.</p><pre id=\"params\">"
				+ TextUtils.htmlEncode(json == null ? "" : json) + "</pre>"
				// a plain page: its button hands the parameters (with the amount typed in) back as the
				// result, as the trading page does once an operation is done
				+ "<p><input id=\"amount\" placeholder=\"amount\"></p>"
				+ "<p><button onclick=\"done()\">OK</button> <button onclick=\"tradeCallback.quitMsg('')\">Quit</button></p>"
				+ "<script>function done() { var p = JSON.parse(document.getElementById('params').textContent || '{}');"
				+ " var r = {functionCode: p.functionCode, userId: p.userId, fundcode: p.fundCode,"
				+ " amount: document.getElementById('amount').value};"
				+ " tradeCallback.callbackMsg(JSON.stringify(r)); }</script></body></html>";
		webView.loadDataWithBaseURL(null, page, "text/html", "UTF-8", null);
	}
}
