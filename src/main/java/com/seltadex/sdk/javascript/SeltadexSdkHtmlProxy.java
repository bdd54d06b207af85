package com.seltadex.sdk.javascript;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.seltadex.sdk.bridge.SeltadexSdkDataBridgeProxy;
import com.seltadex.sdk.data.eventargs.SeltadexSdkAddBankCardEventArgs;
import com.seltadex.sdk.data.eventargs.SeltadexSdkAuthorizedEventArgs;
import com.seltadex.sdk.data.eventargs.SeltadexSdkBuyFundEventArgs;
import com.seltadex.sdk.data.eventargs.SeltadexSdkCancelOrderEventArgs;
import com.seltadex.sdk.data.eventargs.SeltadexSdkChangeMobileEventArgs;
import com.seltadex.sdk.data.eventargs.SeltadexSdkCreateOrderEventArgs;
import com.seltadex.sdk.data.eventargs.SeltadexSdkEventArgs;
import com.seltadex.sdk.data.eventargs.SeltadexSdkRedeemFundEventArgs;
import com.seltadex.sdk.data.param.SeltadexSdkChinaPayParam;
import com.seltadex.sdk.data.param.SeltadexSdkConsumerUserInfo;
import com.seltadex.sdk.delegate.chinapay.IChinaPaySdkDelegate;
import com.seltadex.sdk.javascript.param.SeltadexSdkProxyParam;
import com.seltadex.sdk.javascript.param.smbproxy.SeltadexSdkProxyProvidedUserInfoParam;
import com.seltadex.sdk.logging.SeltadexSdkLogger;
import com.seltadex.sdk.widget.SeltadexSdkWebView;

import java.util.HashMap;
import java.util.Map;

/**
 * The "smbproxy" object of the trading pages: gives them the user's details, takes their trading
 * events to the host app's data bridge, and starts the bank-card payment.
 *
 * Page JavaScript calls these methods on a background thread; the bridge and the payment run on
 * the main thread.
 */
public class SeltadexSdkHtmlProxy {
	static final String LogTag = SeltadexSdkHtmlProxy.class.getName();

	public static final String EVT_AUTHORIZED = "authorized";
	public static final String EVT_BUY = "buy";
	public static final String EVT_REDEEM = "redeem";
	public static final String EVT_CANCEL_ORDER = "cancelOrder";
	public static final String EVT_CREATE_ORDER = "createOrder";
	public static final String EVT_ADD_BANK_CARD = "addBankCard";
	public static final String EVT_CHANGE_MOBILE = "changeMobile";
	public static final String EVT_REGULAR_INVEST = "regularInvest";
	public static final String EVT_MODIFY_REGULAR_INVEST = "modifyRegularInvest";
	public static final String EVT_TRANSFORM = "transform";

	private final SeltadexSdkDataBridgeProxy mBridgeProxy;
	private final SeltadexSdkWebView mWebView;
	private final IChinaPaySdkDelegate mChinaPaySdkDelegate;
	private final Handler mHandler = new Handler(Looper.getMainLooper());

	public SeltadexSdkHtmlProxy(SeltadexSdkDataBridgeProxy bridgeProxy, SeltadexSdkWebView webView,
			IChinaPaySdkDelegate chinaPaySdkDelegate) {
		this.mBridgeProxy = bridgeProxy;
		this.mWebView = webView;
		this.mChinaPaySdkDelegate = chinaPaySdkDelegate;
	}

	/**
	 * The user's details as JSON; {"successed":false} when the app has none.
	 */
	@JavascriptInterface
	public String getConsumerUserInfo() {
		SeltadexSdkConsumerUserInfo info = mBridgeProxy.getConsumerUserInfo();
		if (info == null) {
			return new Result(false).toString();
		}
		return new SeltadexSdkProxyProvidedUserInfoParam(info).toString();
	}

	/**
	 * A trading event of the page: tag names it, params is a JSON object of its values.
	 */
	@JavascriptInterface
	public String notifySdkEvent(final String tag, String params) {
		final Map<String, String> map;
		try {
			map = parseParams(params);
		} catch (Exception e) {
			SeltadexSdkLogger.getInstance().logThrowable(Log.WARN, LogTag, e);
			return new Result(false).toString();
		}
		SeltadexSdkLogger.getInstance().log(Log.DEBUG, LogTag, "SDK event %s => %s", tag, map);
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				dispatch(tag, map);
			}
		});
		return new Result(true).toString();
	}

	void dispatch(String tag, Map<String, String> map) {
		try {
			if (EVT_AUTHORIZED.equals(tag)) {
				mBridgeProxy.onSdkEvtAuthorized(tagged(new SeltadexSdkAuthorizedEventArgs(map), tag));
			} else if (EVT_BUY.equals(tag)) {
				mBridgeProxy.onSdkEvtBuySuccessed(tagged(new SeltadexSdkBuyFundEventArgs(map), tag));
			} else if (EVT_REDEEM.equals(tag)) {
				mBridgeProxy.onSdkEvtRedeemSuccessed(tagged(new SeltadexSdkRedeemFundEventArgs(map), tag));
			} else if (EVT_CANCEL_ORDER.equals(tag)) {
				mBridgeProxy.onSdkEvtCancelOrderSuccessed(tagged(new SeltadexSdkCancelOrderEventArgs(map), tag));
			} else if (EVT_CREATE_ORDER.equals(tag)) {
				mBridgeProxy.onSdkEvtCreateOrderSuccessed(tagged(new SeltadexSdkCreateOrderEventArgs(map), tag));
			} else if (EVT_ADD_BANK_CARD.equals(tag)) {
				mBridgeProxy.onSdkEvtAddBankCardSuccessed(tagged(new SeltadexSdkAddBankCardEventArgs(map), tag));
			} else if (EVT_CHANGE_MOBILE.equals(tag)) {
				mBridgeProxy.onSdkEvtChangeMobileSuccessed(tagged(new SeltadexSdkChangeMobileEventArgs(map), tag));
			} else if (EVT_REGULAR_INVEST.equals(tag)) {
				mBridgeProxy.onSdkEvtRegularInvestFundSuccess(tagged(new SeltadexSdkEventArgs(map), tag));
			} else if (EVT_MODIFY_REGULAR_INVEST.equals(tag)) {
				mBridgeProxy.onSdkEvtModifyRegularInvestFundSuccess(tagged(new SeltadexSdkEventArgs(map), tag));
			} else if (EVT_TRANSFORM.equals(tag)) {
				mBridgeProxy.onSdkEvtTransformFundSuccess(tagged(new SeltadexSdkEventArgs(map), tag));
			} else {
				mBridgeProxy.onSdkEvent(tag, map);
			}
		} catch (Exception e) {
			SeltadexSdkLogger.getInstance().logThrowable(Log.ERROR, LogTag, e);
		}
	}

	private static <T extends SeltadexSdkEventArgs> T tagged(T e, String tag) {
		e.setNotificationTag(tag);
		return e;
	}

	static Map<String, String> parseParams(String params) {
		Map<String, String> map = new HashMap<String, String>();
		if (params == null || params.length() == 0 || "undefined".equals(params)) {
			return map;
		}
		JsonObject o = JsonParser.parseString(params).getAsJsonObject();
		for (Map.Entry<String, JsonElement> e : o.entrySet()) {
			JsonElement v = e.getValue();
			if (v == null || v.isJsonNull()) {
				continue;
			}
			map.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
		}
		return map;
	}

	/**
	 * Starts the bank-card payment of the order given as JSON.
	 */
	@JavascriptInterface
	public String callChinaPay(String orderJson) {
		final SeltadexSdkChinaPayParam param;
		try {
			param = new Gson().fromJson(orderJson, SeltadexSdkChinaPayParam.class);
		} catch (Exception e) {
			SeltadexSdkLogger.getInstance().logThrowable(Log.WARN, LogTag, e);
			return new Result(false).toString();
		}
		if (param == null || mChinaPaySdkDelegate == null) {
			return new Result(false).toString();
		}
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				mChinaPaySdkDelegate.callChinaPayPlugin(param);
			}
		});
		return new Result(true).toString();
	}

	static class Result extends SeltadexSdkProxyParam {
		Result(boolean successed) {
			Successed = successed;
		}
	}
}
