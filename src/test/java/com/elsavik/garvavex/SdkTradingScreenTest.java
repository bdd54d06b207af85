package com.elsavik.garvavex;

import static com.elsavik.garvavex.SdkTestSupport.find;
import static com.elsavik.garvavex.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.garvavex.jyb.seltadex.sdk.JYBSeltadexSdkBaseData;
import com.seltadex.sdk.SeltadexSdkFundTradingFunction;
import com.seltadex.sdk.business.SeltadexSdkFundTradingHelper;
import com.seltadex.sdk.data.param.trade.SeltadexSdkTradeParamBase;
import com.seltadex.sdk.data.param.trade.general.SeltadexSdkCancelOrderParam;
import com.seltadex.sdk.data.param.trade.general.SeltadexSdkPurchaseFundParam;
import com.seltadex.sdk.data.param.trade.general.SeltadexSdkRedeemParam;
import com.seltadex.sdk.javascript.SeltadexSdkHtmlProxy;
import com.seltadex.sdk.widget.SeltadexSdkWebView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/**
 * The Seltadex trading screen: it opens its page through the SDK web view with the app's bridge,
 * and the page's trading events reach the app's data bridge.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkTradingScreenTest {

	@Before
	public void setUp() throws Exception {
		SdkTestSupport.startStandIns();
	}

	static org.robolectric.android.controller.ActivityController<JYBSeltadexSdkFundTradingActivity> lastScreen;

	/** Opens the trading screen for the function and waits for its page; answers the update dialog if asked. */
	static SeltadexSdkWebView openTradingScreen(SeltadexSdkFundTradingFunction function, SeltadexSdkTradeParamBase param,
			final String page) throws Exception {
		Bundle bundle = new Bundle();
		SeltadexSdkFundTradingHelper.setupTradingBundle(bundle, function, param);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), JYBSeltadexSdkFundTradingActivity.class);
		intent.putExtras(bundle);
		lastScreen = Robolectric.buildActivity(JYBSeltadexSdkFundTradingActivity.class, intent).setup();
		final JYBSeltadexSdkFundTradingActivity activity = lastScreen.get();
		return await("the " + page + " page", () -> {
			AlertDialog dialog = SdkTestSupport.dialogOf(activity);
			if (dialog != null && dialog.isShowing()) {
				dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			}
			SeltadexSdkWebView webView = find(activity.getWindow().getDecorView(), SeltadexSdkWebView.class);
			String url = webView == null ? null : shadowOf(webView).getLastLoadedUrl();
			return url != null && url.startsWith("file://") && url.endsWith("/" + page) ? webView : null;
		});
	}

	@Test
	public void purchaseScreenLoadsItsPageWithTheAppsBridge() throws Exception {
		JYBSeltadexSdkBaseData.getInstance().setmRealName("\u5f20\u4e09");
		SeltadexSdkPurchaseFundParam param = new SeltadexSdkPurchaseFundParam();
		param.fundCode = "000001";

		SeltadexSdkWebView webView = openTradingScreen(SeltadexSdkFundTradingFunction.Purchase, param, "purchase.html");

		ShadowWebView shadow = shadowOf(webView);
		SeltadexSdkHtmlProxy proxy = (SeltadexSdkHtmlProxy) shadow.getJavascriptInterface("smbproxy");
		assertNotNull(proxy);
		assertNotNull(shadow.getJavascriptInterface("urloauth"));
		// the page reads the user from the app's JYBSeltadexSdkDataBridge
		assertTrue(proxy.getConsumerUserInfo().contains("\u5f20\u4e09"));
		// once loaded, the page is given the fund of the purchase
		shadow.getWebViewClient().onPageFinished(webView, shadow.getLastLoadedUrl());
		assertTrue(shadow.getLastLoadedUrl(), shadow.getLastLoadedUrl().contains("\"fundcode\":\"000001\""));
	}

	@Test
	public void buyEventFromThePageReachesTheAppsBridge() throws Exception {
		SeltadexSdkWebView webView = openTradingScreen(SeltadexSdkFundTradingFunction.Purchase,
				new SeltadexSdkPurchaseFundParam(), "purchase.html");
		SeltadexSdkHtmlProxy proxy = (SeltadexSdkHtmlProxy) shadowOf(webView).getJavascriptInterface("smbproxy");

		Uri uri = reportOf(proxy, "buy", "{\"fundcode\":\"000001\",\"amount\":\"1000\"}", "jh.order.realadd");
		assertEquals("000001", uri.getQueryParameter("fundcode"));
		assertEquals("1000", uri.getQueryParameter("amount"));
		// and the app opens the deal records
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		while (next != null && !JYBDealAllDetailsActivity.class.getName().equals(next.getComponent().getClassName())) {
			next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		}
		assertNotNull(next);
		assertEquals(2, next.getIntExtra("beginners_guide_isdoing", 0));
	}

	/** Sends the page event and returns the API report the app's bridge makes for it. */
	static Uri reportOf(SeltadexSdkHtmlProxy proxy, String tag, String json, final String method) throws Exception {
		final List<String> sent = new ArrayList<String>();
		JYBApplication.getInstance().gsonDataQueue.addRequestFinishedListener(new RequestQueue.RequestFinishedListener<Object>() {
			@Override
			public void onRequestFinished(Request<Object> request) {
				sent.add(request.getUrl());
			}
		});
		assertTrue(proxy.notifySdkEvent(tag, json).contains("\"successed\":true"));
		return Uri.parse(await(method + " report", () -> {
			for (String url : sent) {
				if (url.contains("method=" + method)) {
					return url;
				}
			}
			return null;
		}));
	}

	@Test
	public void redeemAndCancelEventsReachTheAppsBridge() throws Exception {
		SeltadexSdkWebView webView = openTradingScreen(SeltadexSdkFundTradingFunction.NormalRedeem,
				new SeltadexSdkRedeemParam(), "redeem.html");
		SeltadexSdkHtmlProxy proxy = (SeltadexSdkHtmlProxy) shadowOf(webView).getJavascriptInterface("smbproxy");

		Uri redeem = reportOf(proxy, "redeem", "{\"fundcode\":\"000001\",\"amount\":\"200\"}", "jh.order.realback");
		assertEquals("000001", redeem.getQueryParameter("fundcode"));
		assertEquals("200", redeem.getQueryParameter("amount"));

		Uri cancel = reportOf(proxy, "cancelOrder", "{\"applySerial\":\"A1\"}", "jh.order.cancel");
		assertEquals("A1", cancel.getQueryParameter("applySerial"));
	}

	@Test
	public void installedPagesOpenWithoutAskingToUpdate() throws Exception {
		openTradingScreen(SeltadexSdkFundTradingFunction.Purchase, new SeltadexSdkPurchaseFundParam(), "purchase.html");

		// the pages on disk match the server's manifest: the second screen loads them directly
		openTradingScreen(SeltadexSdkFundTradingFunction.CancelOrder, new SeltadexSdkCancelOrderParam(), "cancelorder.html");
		assertNull(SdkTestSupport.dialogOf(lastScreen.get()));
	}
}
