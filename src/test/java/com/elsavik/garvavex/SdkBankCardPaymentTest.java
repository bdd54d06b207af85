/*
 * Exercises the bank-card payment plugin that a trading page starts through the SDK's JavaScript
 * bridge, following the intents it fires from screen to screen under Robolectric. setUp starts the
 * stub servers before every test, and openTradingScreen and lastScreen come from
 * SdkTradingScreenTest. Each flow pauses the trading screen while the payment activities run, then
 * resumes it so the page receives the result as a loaded URL. The unpaid case talks to the payment
 * stub server, while the paid case runs inside SdkTestSupport.paid, which points the plugin at a
 * local server that answers success until its action returns.
 */
package com.elsavik.garvavex;

import static com.elsavik.garvavex.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;

import com.lanvilio.chinapay.activity.InfoMain;
import com.lanvilio.chinapay.activity.Initialize;
import com.lanvilio.chinapay.activity.SustainBankList;
import com.lanvilio.chinapay.b.b;
import com.lanvilio.chinapay.core.AppConfig;
import com.lanvilio.chinapaystub.ChinaPayStubServer;
import com.seltadex.sdk.SeltadexSdkFundTradingFunction;
import com.seltadex.sdk.data.param.SeltadexSdkChinaPayResult;
import com.seltadex.sdk.data.param.trade.general.SeltadexSdkPurchaseFundParam;
import com.seltadex.sdk.javascript.SeltadexSdkHtmlProxy;
import com.seltadex.sdk.widget.SeltadexSdkWebView;

import java.net.InetAddress;
import java.net.ServerSocket;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The bank-card payment a trading page's purchase starts: the payment stand-in never confirms a
 * payment, so the plugin reports unpaid and the page is told so; paid (from this test code only),
 * the page hears it and the purchase it then reports reaches the holdings.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkBankCardPaymentTest {

	@Before
	public void setUp() throws Exception {
		// Starts the stub servers once per run and points the static AppConfig.serverUrl back at
		// the payment stub, whatever an earlier test left in it.
		SdkTestSupport.startStandIns();
	}

	@Test
	public void bankCardPaymentReportsUnpaid() throws Exception {
		SeltadexSdkWebView webView = SdkTradingScreenTest.openTradingScreen(SeltadexSdkFundTradingFunction.Purchase,
				new SeltadexSdkPurchaseFundParam(), "purchase.html");
		ActivityController<JYBSeltadexSdkFundTradingActivity> screen = SdkTradingScreenTest.lastScreen;
		SeltadexSdkHtmlProxy proxy = (SeltadexSdkHtmlProxy) shadowOf(webView).getJavascriptInterface("smbproxy");

		// the page's pay button
		proxy.callChinaPay("{\"merchantId\":\"m1\",\"merchantOrderId\":\"o1\",\"merchantOrderTime\":\"20261217\"}");
		// Started intents are polled until one targets the plugin's Initialize activity;
		// getNextStartedActivity consumes each intent it returns, so intents for other screens are
		// skipped along the way.
		final Intent payIntent = await("the payment screen", () -> {
			Intent next = shadowOf(screen.get()).getNextStartedActivity();
			return next != null && Initialize.class.getName().equals(next.getComponent().getClassName()) ? next : null;
		});
		// The order fields from the page's JSON reach the plugin as XML in the xml extra.
		assertTrue(payIntent.getStringExtra("xml").contains("<merchantOrderId>o1</merchantOrderId>"));

		// Robolectric does not launch started activities itself, so the trading screen is paused
		// by hand and Initialize is built from the captured intent.
		screen.pause();
		final ActivityController<Initialize> pay = Robolectric.buildActivity(Initialize.class, payIntent).setup();
		AlertDialog error = await("the payment server's answer", () -> {
			AlertDialog d = SdkTestSupport.dialogOf(pay.get());
			return d != null && d.isShowing() ? d : null;
		});
		// Acknowledging the server's error dialog finishes the payment activity; idling the main
		// looper runs any posted work before isFinishing is checked.
		error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(pay.get().isFinishing());

		// The string is parsed with parseChinaPayResult and must give a result that is not
		// successful and carries the stub server's UNPAID_CODE.
		String result = b.a();
		assertNotNull(result);
		SeltadexSdkChinaPayResult payResult = SeltadexSdkChinaPayResult.parseChinaPayResult(result);
		assertFalse(payResult.isSuccessed());
		assertEquals(ChinaPayStubServer.UNPAID_CODE, payResult.getRespCode());

		// back on the trading screen, the page hears it is unpaid
		screen.resume();
		// The looper is idled after resume so that work posted on resume runs before the web
		// view's last loaded URL is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("javascript:chinaPayCallBack(false);", shadowOf(webView).getLastLoadedUrl());
	}

	@Test
	public void theOrderScreenListsTheSupportedBanks() throws Exception {
		// the payment starts with its first screen (here with no order), then shows the order
		Robolectric.buildActivity(Initialize.class).setup();
		// InfoMain is built without an intent, so it has no order; the third child of its content
		// root starts the bank list.
		InfoMain order = Robolectric.buildActivity(InfoMain.class).setup().get();
		((ViewGroup) ((ViewGroup) order.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(2).performClick();
		// The started SustainBankList intent is replayed into a fresh activity, since Robolectric
		// only records it.
		Intent next = shadowOf(order).getNextStartedActivity();
		SustainBankList banks = Robolectric.buildActivity(SustainBankList.class, next).setup().get();
		// The adapter is set once the bank list reply arrives; the payment stub server offers two
		// banks, so a count of 2 shows its reply was used.
		await("the banks of the payment stand-in", () -> SustainBankList.getListView(banks).getAdapter() != null
				&& SustainBankList.getListView(banks).getAdapter().getCount() == 2);
	}

	@Test
	public void theBankListSaysSoWhenThePaymentServerCannotBeReached() throws Exception {
		// AppConfig.serverUrl is static and shared by every test, so it is saved here and restored
		// in finally even when an assertion fails.
		String server = AppConfig.serverUrl;
		// Binding port 0 on loopback and closing the socket at once gives a port that was free a
		// moment ago, so a connection to it is expected to be refused.
		ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		closed.close();
		AppConfig.serverUrl = "http://127.0.0.1:" + closed.getLocalPort();
		try {
			Robolectric.buildActivity(Initialize.class).setup();
			SustainBankList banks = Robolectric.buildActivity(SustainBankList.class).setup().get();
			// ProgressDialog extends AlertDialog, so the bank list's progress dialog is skipped
			// and only the error dialog ends the wait.
			AlertDialog error = await("the payment plugin's answer", () -> {
				AlertDialog d = SdkTestSupport.dialogOf(banks);
				return d != null && !(d instanceof ProgressDialog) ? d : null;
			});
			assertTrue(error.isShowing());
			// Every dialog shown so far is checked, so a progress dialog still showing after the
			// failed load fails the test.
			for (Dialog dialog : ShadowDialog.getShownDialogs()) {
				assertFalse("the bank list's progress stays on screen", dialog instanceof ProgressDialog && dialog.isShowing());
			}
		} finally {
			AppConfig.serverUrl = server;
		}
	}

	@Test
	public void aPaidPurchaseIsReportedAndBooked() throws Exception {
		// The whole flow runs inside paid, so the plugin and the API talk to the server that
		// answers success, and both are switched back afterwards even if the flow throws.
		FundTestSupport.signUp();
		SdkTestSupport.paid(() -> {
			SeltadexSdkWebView webView = SdkTradingScreenTest.openTradingScreen(SeltadexSdkFundTradingFunction.Purchase,
					new SeltadexSdkPurchaseFundParam(), "purchase.html");
			ActivityController<JYBSeltadexSdkFundTradingActivity> screen = SdkTradingScreenTest.lastScreen;
			SeltadexSdkHtmlProxy proxy = (SeltadexSdkHtmlProxy) shadowOf(webView).getJavascriptInterface("smbproxy");
			proxy.callChinaPay("{\"merchantId\":\"m1\",\"merchantOrderId\":\"o2\",\"merchantOrderTime\":\"20261217\"}");
			// The first started activity is taken as the payment intent here, without the class
			// filter the unpaid test uses.
			Intent payIntent = await("the payment screen", () -> shadowOf(screen.get()).getNextStartedActivity());
			screen.pause();
			Initialize pay = Robolectric.buildActivity(Initialize.class, payIntent).setup().get();
			// Given the paid answer, Initialize goes on to start the order screen, whose intent is
			// awaited and replayed.
			Intent orderIntent = await("the checked order", () -> shadowOf(pay).getNextStartedActivity());
			InfoMain order = Robolectric.buildActivity(InfoMain.class, orderIntent).setup().get();
			// The confirm button is found by position, as the second child of the content root's
			// first view, and its label is checked before clicking.
			Button confirm = (Button) ((ViewGroup) ((ViewGroup) order.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
			assertEquals("\u786e\u8ba4\u652f\u4ed8", confirm.getText().toString());
			confirm.performClick();
			AlertDialog done = await("the payment", () -> {
				AlertDialog d = SdkTestSupport.dialogOf(order);
				return d != null && d.isShowing() ? d : null;
			});
			done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertTrue(order.isFinishing());

			screen.resume();
			shadowOf(Looper.getMainLooper()).idle();
			// The true callback shows that the page was told the payment succeeded.
			assertEquals("javascript:chinaPayCallBack(true);", shadowOf(webView).getLastLoadedUrl());
			// the page reports the purchase with the paid order; the API stand-in books it
			SdkTradingScreenTest.reportOf(proxy, "buy", "{\"fundcode\":\"000001\",\"amount\":\"1000\",\"applySerial\":\"o2\"}",
					"jh.order.realadd");
			// The value returned here is what paid returns; the booking shows up as a toast with
			// the expected text.
			return await("the booking", () -> ShadowToast.showedToast("\u7533\u8d2d\u6210\u529f"));
		});
	}
}
