/*
 * Tests the SDK trading screen the app hosts in JYBSeltadexSdkFundTradingActivity: the page loads
 * from local files in the SDK web view with the app's JavaScript interfaces, and events the page
 * sends through smbproxy become API requests on the app's Volley queue. Other test classes also
 * use openTradingScreen, reportOf, fragmentOf and dialogCountOf. lastScreen is static state that
 * each openTradingScreen call overwrites and callers read right after. Later tests drive the
 * fragment's update-check and failure dialogs, the payment callback after a separate page is
 * closed, and a details dialog that survives recreation.
 */
package com.elsavik.garvavex;

import static com.elsavik.garvavex.SdkTestSupport.find;
import static com.elsavik.garvavex.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.widget.EditText;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.garvavex.jyb.seltadex.sdk.JYBSeltadexSdkBaseData;
import com.lanvilio.chinapay.activity.Initialize;
import com.seltadex.sdk.SeltadexSdkFundTradingFunction;
import com.seltadex.sdk.business.SeltadexSdkFundTradingHelper;
import com.seltadex.sdk.data.bean.report.SeltadexSdkReportRecord;
import com.seltadex.sdk.data.param.trade.SeltadexSdkTradeParamBase;
import com.seltadex.sdk.data.param.trade.general.SeltadexSdkCancelOrderParam;
import com.seltadex.sdk.data.param.trade.general.SeltadexSdkPurchaseFundParam;
import com.seltadex.sdk.data.param.trade.general.SeltadexSdkRedeemParam;
import com.seltadex.sdk.data.service.report.SeltadexSdkReportDataService;
import com.seltadex.sdk.env.SeltadexSdkEnv;
import com.seltadex.sdk.fragment.SeltadexSdkFundTradingFragment;
import com.seltadex.sdk.javascript.SeltadexSdkHtmlProxy;
import com.seltadex.sdk.update.SeltadexSdkWbPluginVerification.CheckAssetsResult;
import com.seltadex.sdk.update.SeltadexSdkWbPluginVerification.ISeltadexCheckUpdateListener;
import com.seltadex.sdk.widget.SeltadexSdkWebView;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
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

	/**
	 * Controller of the screen most recently opened by openTradingScreen; callers use it to pause,
	 * resume or recreate that screen.
	 */
	static org.robolectric.android.controller.ActivityController<JYBSeltadexSdkFundTradingActivity> lastScreen;

	/** Opens the trading screen for the function and waits for its page; answers the update dialog if asked. */
	static SeltadexSdkWebView openTradingScreen(SeltadexSdkFundTradingFunction function, SeltadexSdkTradeParamBase param,
			final String page) throws Exception {
		// The SDK helper writes the trading function and its parameters into the bundle, which
		// becomes the intent's extras.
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
		// The real name set on the app's base data is what the proxy's user info must contain.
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
		// Robolectric runs no page, so onPageFinished is called by hand; the screen's next loaded
		// URL must then carry the purchase fund code as JSON.
		assertTrue(shadow.getLastLoadedUrl(), shadow.getLastLoadedUrl().contains("\"fundcode\":\"000001\""));
	}

	@Test
	public void buyEventFromThePageReachesTheAppsBridge() throws Exception {
		SeltadexSdkWebView webView = openTradingScreen(SeltadexSdkFundTradingFunction.Purchase,
				new SeltadexSdkPurchaseFundParam(), "purchase.html");
		SeltadexSdkHtmlProxy proxy = (SeltadexSdkHtmlProxy) shadowOf(webView).getJavascriptInterface("smbproxy");

		// The buy event must lead to a jh.order.realadd request whose query carries the event's
		// fund code and amount.
		Uri uri = reportOf(proxy, "buy", "{\"fundcode\":\"000001\",\"amount\":\"1000\"}", "jh.order.realadd");
		assertEquals("000001", uri.getQueryParameter("fundcode"));
		assertEquals("1000", uri.getQueryParameter("amount"));
		// and the app opens the deal records
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// Started activities are taken one by one until the deal records screen is found, since
		// others may have been started first.
		while (next != null && !JYBDealAllDetailsActivity.class.getName().equals(next.getComponent().getClassName())) {
			next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		}
		assertNotNull(next);
		// The default 0 differs from the expected 2, so a missing extra fails this check.
		assertEquals(2, next.getIntExtra("beginners_guide_isdoing", 0));
	}

	/** Sends the page event and returns the API report the app's bridge makes for it. */
	static Uri reportOf(SeltadexSdkHtmlProxy proxy, String tag, String json, final String method) throws Exception {
		// URLs are collected only from requests that finish after this listener is added, and the
		// search below returns the first one with the wanted method.
		final List<String> sent = new ArrayList<String>();
		JYBApplication.getInstance().gsonDataQueue.addRequestFinishedListener(new RequestQueue.RequestFinishedListener<Object>() {
			@Override
			public void onRequestFinished(Request<Object> request) {
				sent.add(request.getUrl());
			}
		});
		// notifySdkEvent answers at once with JSON that must report successed true; the request it
		// causes is awaited afterwards.
		assertTrue(proxy.notifySdkEvent(tag, json).contains("\"successed\":true"));
		// The poll looks for "method=" plus the method name, e.g. method=jh.order.realback for a
		// redeem event.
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

		// Both redeem and cancel events on one screen produce their own request, and the
		// cancellation carries its applySerial.
		Uri redeem = reportOf(proxy, "redeem", "{\"fundcode\":\"000001\",\"amount\":\"200\"}", "jh.order.realback");
		assertEquals("000001", redeem.getQueryParameter("fundcode"));
		assertEquals("200", redeem.getQueryParameter("amount"));

		Uri cancel = reportOf(proxy, "cancelOrder", "{\"applySerial\":\"A1\"}", "jh.order.cancel");
		assertEquals("A1", cancel.getQueryParameter("applySerial"));
	}

	@Test
	public void installedPagesOpenWithoutAskingToUpdate() throws Exception {
		// The first screen may show the update offer, which openTradingScreen accepts.
		openTradingScreen(SeltadexSdkFundTradingFunction.Purchase, new SeltadexSdkPurchaseFundParam(), "purchase.html");

		// the pages on disk match the server's manifest: the second screen loads them directly
		openTradingScreen(SeltadexSdkFundTradingFunction.CancelOrder, new SeltadexSdkCancelOrderParam(), "cancelorder.html");
		// dialogOf returns null only when the second screen showed no alert dialog at all.
		assertNull(SdkTestSupport.dialogOf(lastScreen.get()));
	}

	@Test
	public void reportSentFromTheMainThreadEndsWithItsReply() throws Exception {
		// The record is filled with plain values; only how long the send takes is checked.
		SeltadexSdkReportRecord record = new SeltadexSdkReportRecord();
		record.level = "INFO";
		record.tag = "trading";
		record.message = "opened";
		record.time = System.currentTimeMillis();

		// The synchronous send is timed on the test's thread; finishing in under 20000 ms shows it
		// ended with the reply rather than waiting out its timeout.
		long start = System.currentTimeMillis();
		SeltadexSdkReportDataService.create(RuntimeEnvironment.getApplication()).synchronizeSend(record);
		// the stand-in answers at once; the send does not wait out its 20 seconds
		assertTrue(System.currentTimeMillis() - start < 20000);
	}

	/** The trading screen's fragment. */
	static SeltadexSdkFundTradingFragment fragmentOf(JYBSeltadexSdkFundTradingActivity activity) {
		// The fragment is looked up in the support fragment manager by the container id
		// R.id.content.
		return (SeltadexSdkFundTradingFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content);
	}

	/** The alert dialogs that owner has shown. */
	static int dialogCountOf(Activity owner) {
		// Matches owners the way SdkTestSupport.dialogOf does, unwrapping each dialog's context
		// through ContextWrapper layers until it is the owner or no longer a wrapper, but counts
		// every match instead of keeping the last.
		int count = 0;
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			Context context = dialog.getContext();
			while (context != owner && context instanceof ContextWrapper) {
				context = ((ContextWrapper) context).getBaseContext();
			}
			if (context == owner && dialog instanceof AlertDialog) {
				count++;
			}
		}
		return count;
	}

	@Test
	public void updateOfferWithoutManifestTellsTheServerFailed() throws Exception {
		openTradingScreen(SeltadexSdkFundTradingFunction.Purchase, new SeltadexSdkPurchaseFundParam(), "purchase.html");
		JYBSeltadexSdkFundTradingActivity activity = lastScreen.get();
		SeltadexSdkFundTradingFragment fragment = fragmentOf(activity);
		// the screen's own update check listener
		ISeltadexCheckUpdateListener listener = null;
		// The fragment's anonymous classes are named with $1, $2 and onward. They are loaded in
		// that order until one implements the listener, whose first declared constructor is then
		// called with the fragment as its enclosing instance. If none matches, Class.forName
		// throws and the test fails.
		for (int i = 1; listener == null; i++) {
			Class<?> type = Class.forName(SeltadexSdkFundTradingFragment.class.getName() + "$" + i);
			if (ISeltadexCheckUpdateListener.class.isAssignableFrom(type)) {
				Constructor<?> constructor = type.getDeclaredConstructors()[0];
				constructor.setAccessible(true);
				listener = (ISeltadexCheckUpdateListener) constructor.newInstance(fragment);
			}
		}

		// An MD5 mismatch with no manifest or other data (both null) makes the fragment show its
		// update offer once the looper is idled.
		listener.onCheckNeedUpdate(CheckAssetsResult.CR_MD5_NOT_MATCHED, null, null);
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog offer = SdkTestSupport.dialogOf(activity);
		// Accepting the offer then leads to a second, different dialog carrying the failure
		// message.
		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		AlertDialog shown = SdkTestSupport.dialogOf(activity);
		assertTrue(shown != offer && shown.isShowing());
		assertEquals("\u670d\u52a1\u5668\u901a\u8fc5\u5f02\u5e38\uff0c\u8bf7\u7a0d\u5019\u91cd\u8bd5",
				shadowOf(shown).getMessage().toString());
	}

	@Test
	public void failedUpdateShowsOneDialogAndNoneOnceTheScreenCloses() throws Exception {
		openTradingScreen(SeltadexSdkFundTradingFunction.Purchase, new SeltadexSdkPurchaseFundParam(), "purchase.html");
		JYBSeltadexSdkFundTradingActivity activity = lastScreen.get();
		// Counting from before leaves out dialogs shown while the screen opened, such as an
		// accepted update offer.
		int before = dialogCountOf(activity);

		// A failure while the screen is up must add exactly one dialog.
		fragmentOf(activity).onUpdateFailed("\u6587\u4ef6\u4e0b\u8f7d\u51fa\u9519", new Exception(), null);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(before + 1, dialogCountOf(activity));

		// After finish, the same failure must add none, so the count stays at before + 1.
		activity.finish();
		fragmentOf(activity).onUpdateFailed("\u6587\u4ef6\u4e0b\u8f7d\u51fa\u9519", new Exception(), null);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(before + 1, dialogCountOf(activity));
	}

	@Test
	public void payResultReachesThePageLeftAfterGoingBackFromAPageOfItsOwn() throws Exception {
		SeltadexSdkWebView first = openTradingScreen(SeltadexSdkFundTradingFunction.Purchase,
				new SeltadexSdkPurchaseFundParam(), "purchase.html");
		// The controller is kept in a local for the later pause and resume of this screen.
		ActivityController<JYBSeltadexSdkFundTradingActivity> screen = lastScreen;
		// the plugin opens each local page in a web view of its own; the user opens one and goes back
		SeltadexSdkEnv.setSeperateWebView(true);
		// The separate web view setting is global SDK state, so finally switches it back for later
		// tests.
		try {
			// Loading a local-page URL through the first view's client makes the screen add a
			// second SDK web view. find walks children from last to first, so it returns the newer
			// view.
			shadowOf(first).getWebViewClient().shouldOverrideUrlLoading(first, "http://smbclient.localpage/redeem.html");
			SeltadexSdkWebView second = find(screen.get().getWindow().getDecorView(), SeltadexSdkWebView.class);
			assertTrue(second != first);
			// Back removes the second view from its parent, which leaves the first view as the
			// page that pays.
			screen.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			assertNull(second.getParent());
		} finally {
			SeltadexSdkEnv.setSeperateWebView(false);
		}

		// the first page pays; the payment stand-in leaves it unpaid
		SeltadexSdkHtmlProxy proxy = (SeltadexSdkHtmlProxy) shadowOf(first).getJavascriptInterface("smbproxy");
		proxy.callChinaPay("{\"merchantId\":\"m1\",\"merchantOrderId\":\"o3\",\"merchantOrderTime\":\"20261217\"}");
		// As in the bank-card test, only an intent for Initialize is accepted; the payment stub
		// server's unpaid answer then shows an error dialog.
		Intent payIntent = await("the payment screen", () -> {
			Intent next = shadowOf(screen.get()).getNextStartedActivity();
			return next != null && Initialize.class.getName().equals(next.getComponent().getClassName()) ? next : null;
		});
		screen.pause();
		Initialize pay = Robolectric.buildActivity(Initialize.class, payIntent).setup().get();
		AlertDialog error = await("the payment server's answer", () -> {
			AlertDialog d = SdkTestSupport.dialogOf(pay);
			return d != null && d.isShowing() ? d : null;
		});
		error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		// back on the screen, the page on it hears the result
		screen.resume();
		shadowOf(Looper.getMainLooper()).idle();
		// The false callback must reach the first view even though a second view was opened and
		// removed in between.
		assertEquals("javascript:chinaPayCallBack(false);", shadowOf(first).getLastLoadedUrl());
	}

	@Test
	public void errorDetailsShownAgainAfterTheScreenTurnsCloseIt() throws Exception {
		openTradingScreen(SeltadexSdkFundTradingFunction.Purchase, new SeltadexSdkPurchaseFundParam(), "purchase.html");
		JYBSeltadexSdkFundTradingActivity activity = lastScreen.get();
		SeltadexSdkFundTradingFragment fragment = fragmentOf(activity);
		// With error display enabled, the failure dialog offers the details, and its negative
		// button opens them.
		fragment.setDisableShowError(false);
		fragment.onUpdateFailed("\u6587\u4ef6\u4e0b\u8f7d\u51fa\u9519", new Exception("broken bundle"), null);
		shadowOf(Looper.getMainLooper()).idle();
		// the failure's details
		SdkTestSupport.dialogOf(activity).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		// the screen turns; the details are shown again and their button closes the screen
		lastScreen.recreate();
		// recreate destroys and rebuilds the activity, so the new instance is read again and the
		// details dialog fragment is found by its tag in the new fragment manager.
		JYBSeltadexSdkFundTradingActivity turned = lastScreen.get();
		DialogFragment details = (DialogFragment) turned.getSupportFragmentManager()
				.findFragmentByTag("ExceptionAlertDialogFragment");
		AlertDialog shown = (AlertDialog) details.getDialog();
		// The details dialog shows the exception text in an EditText, so the message passed above
		// must appear in it.
		assertTrue(find(shown.getWindow().getDecorView(), EditText.class).getText().toString().contains("broken bundle"));
		shown.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The positive button of the re-shown details closes the recreated screen.
		assertTrue(turned.isFinishing());
	}
}
