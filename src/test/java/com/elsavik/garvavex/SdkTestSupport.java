package com.elsavik.garvavex;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;

import com.lanvilio.chinapay.core.AppConfig;
import com.lanvilio.chinapaystub.ChinaPayStubServer;
import com.seltadex.tradingstub.TradingStubServer;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import org.robolectric.shadows.ShadowDialog;

/**
 * Shared by the sdk and fund tests: the trading and payment stand-ins (started once, on 127.0.0.1),
 * a payment answered paid, and finding a screen's views and dialogs.
 */
public final class SdkTestSupport {
	private static TradingStubServer trading;
	private static ChinaPayStubServer chinaPay;
	private static HttpServer paying;

	private SdkTestSupport() {
	}

	/**
	 * Starts the stand-ins once per run: trading and payment servers (they set seltadex.server and
	 * chinapay.server) and, unless one runs already, the app's API stand-in (jyb.api).
	 */
	static synchronized void startStandIns() throws IOException {
		if (System.getProperty("jyb.api") == null) {
			TestSupport.startApi("sdk");
		}
		if (trading == null) {
			trading = TradingStubServer.start(0);
		}
		if (chinaPay == null) {
			chinaPay = ChinaPayStubServer.start(0);
		}
		// the plugin reads its server once: point it at the stand-in, whatever ran before
		AppConfig.serverUrl = chinaPay.getBaseUrl();
	}

	/**
	 * Runs action with every bank-card payment paid: the API stand-in and the payment plugin
	 * (chinapay.server, AppConfig.serverUrl) talk to a payment server of this test code that
	 * answers each request 0000 with the test card; afterwards they talk to what they did before.
	 */
	public static synchronized <T> T paid(Callable<T> action) throws Exception {
		if (paying == null) {
			paying = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
			paying.createContext("/cpServer", exchange -> {
				exchange.getRequestBody().readAllBytes();
				byte[] reply = ("<?xml version=\"1.0\" encoding=\"UTF-8\" ?><CpPay><respCode>0000</respCode>"
						+ "<respDesc>\u6210\u529f</respDesc><cardNo>" + FundTestSupport.CARD + "</cardNo>"
						+ "<cardInfo>\u5de5\u5546\u94f6\u884c 1234</cardInfo></CpPay>").getBytes(StandardCharsets.UTF_8);
				exchange.sendResponseHeaders(200, reply.length);
				try (OutputStream out = exchange.getResponseBody()) {
					out.write(reply);
				}
			});
			paying.start();
		}
		String server = System.getProperty("chinapay.server");
		String plugin = AppConfig.serverUrl;
		System.setProperty("chinapay.server", "http://127.0.0.1:" + paying.getAddress().getPort());
		AppConfig.serverUrl = System.getProperty("chinapay.server");
		try {
			return action.call();
		} finally {
			if (server == null) {
				System.clearProperty("chinapay.server");
			} else {
				System.setProperty("chinapay.server", server);
			}
			AppConfig.serverUrl = plugin;
		}
	}

	/**
	 * The last alert dialog that owner has shown, or null; a late reply of an earlier screen (the
	 * version check's offer) may show its own dialog after it.
	 */
	static AlertDialog dialogOf(Activity owner) {
		AlertDialog last = null;
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			Context context = dialog.getContext();
			while (context != owner && context instanceof ContextWrapper) {
				context = ((ContextWrapper) context).getBaseContext();
			}
			if (context == owner && dialog instanceof AlertDialog) {
				last = (AlertDialog) dialog;
			}
		}
		return last;
	}

	/** The first view of type in the tree under root, or null. */
	static <T extends View> T find(View root, Class<T> type) {
		if (type.isInstance(root)) {
			return type.cast(root);
		}
		if (root instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) root;
			for (int i = group.getChildCount() - 1; i >= 0; i--) {
				T found = find(group.getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
