/*
 * Checks the trading screen that JYBLiantaiTradingHelper launches. doPurchase on a plain host
 * activity starts JYBLiantaiFundTradingActivity, whose web view receives page data containing the
 * fund code. A result message passed to the page's tradeCallback interface then makes the app send
 * a purchase report through its Volley queue. setUp starts the stub servers, including the API one
 * that answers that report.
 */
package com.elsavik.garvavex;

import static com.elsavik.garvavex.SdkTestSupport.find;
import static com.elsavik.garvavex.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.altalia.android.html.AbstractJavaScript;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.garvavex.jyb.liantai.JYBLiantaiFundTradingActivity;
import com.garvavex.jyb.liantai.JYBLiantaiTradingHelper;
import com.garvavex.jyb.view.JYBWebView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The Liantai trading screen: it opens its page with the launch parameters, and the page's result
 * reaches the app's callback listener.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkLiantaiTradingTest {

	@Before
	public void setUp() throws Exception {
		SdkTestSupport.startStandIns();
	}

	@Test
	public void purchaseResultReachesTheAppsListener() throws Exception {
		// A bare Activity is enough as the host; the intent doPurchase starts is read back from
		// its shadow and launched by hand, since Robolectric only records it.
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		JYBLiantaiTradingHelper.doPurchase(host, "u1", "000001");
		Intent intent = shadowOf(host).getNextStartedActivity();
		assertEquals(JYBLiantaiFundTradingActivity.class.getName(), intent.getComponent().getClassName());

		JYBLiantaiFundTradingActivity screen = Robolectric.buildActivity(JYBLiantaiFundTradingActivity.class, intent)
				.setup().get();
		JYBWebView webView = find(screen.getWindow().getDecorView(), JYBWebView.class);
		assertNotNull(webView);
		assertTrue(shadowOf(webView).getLastLoadDataWithBaseURL().data.contains("000001"));

		final List<String> sent = new ArrayList<String>();
		// The listener is added before the page callback, so the report request is recorded when
		// it finishes; the await below polls the collected URLs.
		JYBApplication.getInstance().gsonDataQueue.addRequestFinishedListener(new RequestQueue.RequestFinishedListener<Object>() {
			@Override
			public void onRequestFinished(Request<Object> request) {
				sent.add(request.getUrl());
			}
		});
		// the page's OK button
		AbstractJavaScript page = (AbstractJavaScript) shadowOf(webView).getJavascriptInterface("tradeCallback");
		// The app turns this message into a jh.order.realadd request whose query carries the
		// message's fund code and amount.
		page.callbackMsg("{\"functionCode\":\"2\",\"userId\":\"u1\",\"fundcode\":\"000001\",\"amount\":\"500\"}");

		Uri report = Uri.parse(await("the purchase report", () -> {
			for (String url : sent) {
				if (url.contains("method=jh.order.realadd")) {
					return url;
				}
			}
			return null;
		}));
		// The report is tagged with source=liantai alongside the page's fund code and amount.
		assertEquals("liantai", report.getQueryParameter("source"));
		assertEquals("000001", report.getQueryParameter("fundcode"));
		assertEquals("500", report.getQueryParameter("amount"));
	}
}
